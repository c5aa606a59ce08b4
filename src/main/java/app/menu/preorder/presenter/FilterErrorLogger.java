/*
 * Error callback for the fragment's combined filter-state subscription; the shared instance casts
 * the incoming Throwable, prints its stack trace and returns Unit, so errors are reported but not
 * rethrown.
 */
package app.menu.preorder.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterErrorLogger extends Lambda implements Function1 {
    public static final FilterErrorLogger INSTANCE = new FilterErrorLogger();

    @Override
    public Object invoke(Object o) {
        this.printError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void printError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    public FilterErrorLogger() {
        super(1);
    }
}
