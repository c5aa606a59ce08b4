/*
 * Stateless callback that makes a TopUpDialogView show its timeout state; the presenter uses the
 * shared INSTANCE only when a top-up fails with TopUpTimeoutError.
 */
package app.payment.registered.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowTopUpTimeoutAction extends Lambda<Unit> implements Function1<TopUpDialogView, Unit> {
    public static final ShowTopUpTimeoutAction INSTANCE = new ShowTopUpTimeoutAction();

    @Override
    public Unit invoke(TopUpDialogView receiver) {
        receiver.showTopUpTimeout();
        return Unit.INSTANCE;
    }

    public ShowTopUpTimeoutAction() {
        // The arity of 1 matches the single receiver parameter of invoke.
        super(1);
    }
}
