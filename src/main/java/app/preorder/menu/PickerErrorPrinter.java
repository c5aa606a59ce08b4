/*
 * Prints the stack trace of an error and returns Unit. Its INSTANCE is the error callback for the
 * layout-mode subscription that calls applyLayoutForMode.
 */
package app.preorder.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PickerErrorPrinter extends Lambda implements Function1 {

    public static final PickerErrorPrinter INSTANCE
            = new PickerErrorPrinter();

    public final void print(Throwable it) {
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        print((Throwable) o);
        return Unit.INSTANCE;
    }

    public PickerErrorPrinter() {
        super(1);
    }
}
