/*
 * Callback that holds a failed payment-method removal and shows its message through the view's
 * general showMessage, not a dedicated error method.
 */
package app.payment.registered.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowRemoveErrorAction extends Lambda<Unit> implements Function1<TopUpDialogView, Unit> {
    public final Throwable error;

    @Override
    public Unit invoke(TopUpDialogView receiver) {
        receiver.showMessage(error.getMessage());
        return Unit.INSTANCE;
    }

    public ShowRemoveErrorAction(Throwable error) {
        // The arity of 1 matches the single receiver parameter of invoke.
        super(1);
        this.error = error;
    }
}
