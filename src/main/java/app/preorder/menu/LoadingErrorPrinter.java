/*
 * Prints the stack trace of an error and returns Unit. Its single INSTANCE is the error callback
 * for the placeholder subscription, which combines menu items, selected filters and loading state.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LoadingErrorPrinter extends Lambda implements Function1 {
    public static final LoadingErrorPrinter INSTANCE
            = new LoadingErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public LoadingErrorPrinter() {
        super(1);
    }
}
