/*
 * Prints the stack trace of an error and returns Unit. Its single INSTANCE is the error callback
 * for the categories sheet items subscription, so a failure there is only logged and the sheet
 * keeps its last items.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CategoriesErrorPrinter extends Lambda implements Function1 {

    public static final CategoriesErrorPrinter INSTANCE
            = new CategoriesErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public CategoriesErrorPrinter() {
        super(1);
    }
}
