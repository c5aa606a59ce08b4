/*
 * A Kotlin one-argument function that prints a Throwable's stack trace to standard error, shared
 * through a stateless INSTANCE.
 */
package app.award.stamp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ErrorPrinter extends Lambda implements Function1 {
    public static final ErrorPrinter INSTANCE = new ErrorPrinter();

    public ErrorPrinter() {
        super(1);
    }

    public final void report(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        // Unit is returned because a Function1 must yield a value.
        report((Throwable) o);
        return Unit.INSTANCE;
    }
}
