/*
 * Stateless callback that makes a TopUpDialogView open the add-payment-method screen; because it
 * holds no data, the presenter reuses the shared INSTANCE with runOnView.
 */
package app.payment.registered.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenAddPaymentMethodAction extends Lambda<Unit> implements Function1<TopUpDialogView, Unit> {
    public static final OpenAddPaymentMethodAction INSTANCE = new OpenAddPaymentMethodAction();

    @Override
    public Unit invoke(TopUpDialogView receiver) {
        receiver.openAddPaymentMethod();
        return Unit.INSTANCE;
    }

    public OpenAddPaymentMethodAction() {
        // The arity of 1 matches the single receiver parameter of invoke.
        super(1);
    }
}
