/*
 * Callback that holds a failed top-up and shows its message through showTopUpError; timeouts are
 * routed to ShowTopUpTimeoutAction instead.
 */
package app.payment.registered.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowTopUpErrorAction extends Lambda<Unit> implements Function1<TopUpDialogView, Unit> {
    public final Throwable error;

    @Override
    public Unit invoke(TopUpDialogView receiver) {
        receiver.showTopUpError(error.getMessage());
        return Unit.INSTANCE;
    }

    public ShowTopUpErrorAction(Throwable error) {
        // The arity of 1 matches the single receiver parameter of invoke.
        super(1);
        this.error = error;
    }
}
