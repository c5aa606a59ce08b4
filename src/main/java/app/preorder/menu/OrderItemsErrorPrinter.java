/*
 * Prints the stack trace of an error and returns Unit. Its single INSTANCE is the error callback
 * for the subscription that redraws menu rows when the basket order items change.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OrderItemsErrorPrinter
        extends Lambda
        implements Function1 {
    public static final OrderItemsErrorPrinter INSTANCE
            = new OrderItemsErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public OrderItemsErrorPrinter() {
        super(1);
    }
}
