/*
 * Error callback for the award-and-page subscription in the fragment's initViews; it prints the
 * throwable's stack trace and returns Unit.
 */
package app.rewarddetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ErrorLogger extends Lambda implements Function1 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public ErrorLogger() {
        super(1);
    }
}
