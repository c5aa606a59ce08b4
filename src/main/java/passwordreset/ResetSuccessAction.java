/*
 * A single shared lambda that the reset presenter sends through withView after saving the login
 * response. It calls onResetSuccess on the attached view, which navigates to the boot screen, and
 * returns Unit.
 */
package passwordreset;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetSuccessAction extends Lambda implements Function1 {
    public static final ResetSuccessAction INSTANCE = new ResetSuccessAction();

    public ResetSuccessAction() {
        super(1);
    }

    public final void callOnResetSuccess(PasswordResetView $receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
        $receiver.onResetSuccess();
    }

    @Override
    public Object invoke(Object p1) {
        callOnResetSuccess((PasswordResetView) p1);
        return Unit.INSTANCE;
    }
}
