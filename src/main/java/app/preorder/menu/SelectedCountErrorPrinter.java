/*
 * Prints the stack trace of an error and returns Unit. Its INSTANCE is the error callback for the
 * toolbar state subscription, which combines filters, mode and selected count.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SelectedCountErrorPrinter extends Lambda implements Function1 {
    public static final SelectedCountErrorPrinter INSTANCE
            = new SelectedCountErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public SelectedCountErrorPrinter() {
        super(1);
    }
}
