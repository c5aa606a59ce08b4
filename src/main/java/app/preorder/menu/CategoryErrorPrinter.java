/*
 * Prints the stack trace of an error and returns Unit. Its single INSTANCE is the error callback
 * for the fragment's selected-category subscription, which drives the animated category header.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoryErrorPrinter
        extends Lambda
        implements Function1 {
    public static final CategoryErrorPrinter INSTANCE
            = new CategoryErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public CategoryErrorPrinter() {
        super(1);
    }
}
