/*
 * Error callback for the loading-state subscription in the fragment's initViews, printing the
 * stack trace; it has the same body as ErrorLogger but is a separate instance.
 */
package app.rewarddetails;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class LoadingErrorLogger extends Lambda implements Function1 {
    public static final LoadingErrorLogger INSTANCE = new LoadingErrorLogger();

    public final void logError(Throwable it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return Unit.INSTANCE;
    }

    public LoadingErrorLogger() {
        super(1);
    }
}
