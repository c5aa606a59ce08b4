/*
 * A Kotlin Function1 whose invoke prints the Throwable's stack trace to standard error and returns
 * Unit; the shared INSTANCE holds no state.
 */
package app.award.stamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrowableTracePrinter extends Lambda implements Function1 {
    public static final ThrowableTracePrinter INSTANCE = new ThrowableTracePrinter();

    public ThrowableTracePrinter() {
        super(1);
    }

    public final void report(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        // The cast comes first, so any argument that is not a Throwable throws ClassCastException.
        report((Throwable) o);
        return Unit.INSTANCE;
    }
}
