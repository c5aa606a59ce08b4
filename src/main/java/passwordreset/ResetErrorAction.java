/*
 * A lambda created for each failure and carrying the throwable from a reset call. When it runs
 * against the view it shows the error's message, or the throwable's toString when the message is
 * null, and returns Unit.
 */
package passwordreset;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResetErrorAction extends Lambda implements Function1 {
    public final Throwable error;

    public ResetErrorAction(Throwable error) {
        super(1);
        this.error = error;
    }

    public final void callShowError(PasswordResetView $receiver) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // For example, a throwable with no message shows its class name, since that is what
        // Throwable.toString returns when the message is null.
        String message = this.error.getMessage() != null ? this.error.getMessage() : this.error.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNull(message);
        $receiver.showError(message);
    }

    @Override
    public Object invoke(Object p1) {
        callShowError((PasswordResetView) p1);
        return Unit.INSTANCE;
    }
}
