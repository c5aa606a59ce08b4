/*
 * Stateless callback that makes a TopUpDialogView show its low-balance warning; the presenter
 * passes the shared INSTANCE to runOnView after enabling auto top-up.
 */
package app.payment.registered.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowLowBalanceAction extends Lambda<Unit> implements Function1<TopUpDialogView, Unit> {
    public static final ShowLowBalanceAction INSTANCE = new ShowLowBalanceAction();

    @Override
    public Unit invoke(TopUpDialogView receiver) {
        receiver.showLowBalanceWarning();
        return Unit.INSTANCE;
    }

    public ShowLowBalanceAction() {
        // The arity of 1 matches the single receiver parameter of invoke.
        super(1);
    }
}
