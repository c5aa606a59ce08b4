/*
 * Prints the stack trace of any error it receives and returns Unit. Its single shared INSTANCE is
 * the error callback for the basket summary subscription in PreOrderMainFragment, and super(1)
 * declares the Kotlin lambda's arity of one.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class BasketErrorPrinter extends Lambda implements Function1 {

    public static final BasketErrorPrinter INSTANCE
            = new BasketErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public BasketErrorPrinter() {
        super(1);
    }
}
