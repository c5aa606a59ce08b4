/*
 * Prints the stack trace of an error and returns Unit. Its single INSTANCE is the error callback
 * for the 200 ms timer that clears the category header's outgoing text.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryHeaderErrorPrinter extends Lambda implements Function1 {
    public static final CategoryHeaderErrorPrinter INSTANCE
            = new CategoryHeaderErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public CategoryHeaderErrorPrinter() {
        super(1);
    }
}
