/*
 * Holds lookup tables that turn an enum constant's ordinal into a fixed case number from 1 to 3,
 * so a switch can branch on those numbers instead of on ordinals. One table covers SignUpStep, and
 * three identical tables cover CredentialValidator.CredentialType. Each array is sized to its
 * enum's constant count, so any ordinal is in range. A constant that is not assigned keeps the
 * default 0.
 */
package app.signup.presenter;

import app.ui.anim.CredentialValidator;

public final class SignUpSwitchMaps {
    /**
     * Sized at declaration. The declaration runs before the static block below, so the block can
     * fill the array directly.
     */
    public static final int[] $SwitchMap$app$signup$presenter$SignUpStep = new int[SignUpStep.values().length];
    public static final int[] $SwitchMap$app$ui$anim$CredentialValidator$CredentialType;
    public static final int[] $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$;
    public static final int[] $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$$;

    static {
        $SwitchMap$app$signup$presenter$SignUpStep[SignUpStep.MAIN_FORM.ordinal()] = 1;
        $SwitchMap$app$signup$presenter$SignUpStep[SignUpStep.ACTIVATION.ordinal()] = 2;
        $SwitchMap$app$signup$presenter$SignUpStep[SignUpStep.DOB_CAPTURE.ordinal()] = 3;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType = new int[CredentialValidator.CredentialType.values().length];
        CredentialValidator.CredentialType both = CredentialValidator.CredentialType.BOTH;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType[both.ordinal()] = 1;
        CredentialValidator.CredentialType email = CredentialValidator.CredentialType.EMAIL;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType[email.ordinal()] = 2;
        CredentialValidator.CredentialType phone = CredentialValidator.CredentialType.PHONE;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType[phone.ordinal()] = 3;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$ = new int[CredentialValidator.CredentialType.values().length];
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$[both.ordinal()] = 1;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$[email.ordinal()] = 2;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$[phone.ordinal()] = 3;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$$ = new int[CredentialValidator.CredentialType.values().length];
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$$[both.ordinal()] = 1;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$$[email.ordinal()] = 2;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType$$[phone.ordinal()] = 3;
    }
}
