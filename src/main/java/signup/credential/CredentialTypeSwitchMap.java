/*
 * Maps each CredentialValidator.CredentialType ordinal to a case number so switches can branch on
 * fixed numbers: 1 for BOTH, 2 for EMAIL and 3 for PHONE. Any other constant keeps 0.
 */
package signup.credential;

import app.ui.anim.CredentialValidator;

public final class CredentialTypeSwitchMap {
    public static final int[] $SwitchMap$app$ui$anim$CredentialValidator$CredentialType = new int[CredentialValidator.CredentialType.values().length];

    static {
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType[CredentialValidator.CredentialType.BOTH.ordinal()] = 1;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType[CredentialValidator.CredentialType.EMAIL.ordinal()] = 2;
        $SwitchMap$app$ui$anim$CredentialValidator$CredentialType[CredentialValidator.CredentialType.PHONE.ordinal()] = 3;
    }
}
