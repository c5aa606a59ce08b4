/*
 * View action that carries a placed order and, when invoked with a CheckoutView, shows the order
 * confirmation using that order's id. invoke casts its argument to CheckoutView and returns Unit.
 */
package app.preorder.checkout;

import com.ssmctech.peppersdk.model.order.OrderV4;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderConfirmedAction extends Lambda implements Function1 {
    public final OrderV4 order;

    public final void showOrderConfirmation(CheckoutView $receiver) {
        String orderId = order.getId();

        $receiver.showOrderConfirmed(orderId);
    }

    @Override
    public Object invoke(Object p1) {
        showOrderConfirmation((CheckoutView) p1);
        return Unit.INSTANCE;
    }

    public OrderConfirmedAction(OrderV4 order) {
        super(1);
        this.order = order;
    }
}
