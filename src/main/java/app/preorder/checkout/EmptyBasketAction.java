/*
 * Stateless view action that, when invoked with a CheckoutView, calls its hideEmpty method. The
 * presenter passes the shared instance to withView when the basket list is empty.
 */
package app.preorder.checkout;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyBasketAction extends Lambda implements Function1 {
    public static final EmptyBasketAction INSTANCE = new EmptyBasketAction();

    public EmptyBasketAction() {
        super(1);
    }

    public final void hideEmpty(CheckoutView $receiver) {
        $receiver.hideEmpty();
    }

    @Override
    public Object invoke(Object p1) {
        hideEmpty((CheckoutView) p1);
        return Unit.INSTANCE;
    }
}
