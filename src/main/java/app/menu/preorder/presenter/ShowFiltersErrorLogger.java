/*
 * Error callback for the fragment's filter-visibility subscription; the shared instance casts the
 * incoming Throwable, prints its stack trace and returns Unit, so errors are reported and not
 * rethrown.
 */
package app.menu.preorder.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowFiltersErrorLogger extends Lambda implements Function1 {
    public static final ShowFiltersErrorLogger INSTANCE = new ShowFiltersErrorLogger();

    @Override
    public Object invoke(Object o) {
        this.printError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void printError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    public ShowFiltersErrorLogger() {
        super(1);
    }
}
