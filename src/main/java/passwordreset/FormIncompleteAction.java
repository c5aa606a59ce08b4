/*
 * A single shared lambda that the reset presenter passes to withView when the code is blank or the
 * validator rejects the password. It tells the attached PasswordResetView to show the
 * form-incomplete dialog and returns Unit.
 */
package passwordreset;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FormIncompleteAction extends Lambda implements Function1 {
    public static final FormIncompleteAction INSTANCE = new FormIncompleteAction();

    public FormIncompleteAction() {
        super(1);
    }

    public final void callShowFormIncomplete(PasswordResetView $receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.showFormIncompleteDialog();
    }

    @Override
    public Object invoke(Object p1) {
        callShowFormIncomplete((PasswordResetView) p1);
        return Unit.INSTANCE;
    }
}
