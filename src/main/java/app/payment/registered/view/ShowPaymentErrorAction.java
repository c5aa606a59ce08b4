/*
 * Callback that holds one failure and shows it through showPaymentError, which can receive null
 * for exceptions built without a message.
 */
package app.payment.registered.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowPaymentErrorAction extends Lambda<Unit> implements Function1<TopUpDialogView, Unit> {
    public final Throwable error;

    @Override
    public Unit invoke(TopUpDialogView receiver) {
        receiver.showPaymentError(error.getMessage());
        return Unit.INSTANCE;
    }

    public ShowPaymentErrorAction(Throwable error) {
        // The arity of 1 matches the single receiver parameter of invoke.
        super(1);
        this.error = error;
    }
}
