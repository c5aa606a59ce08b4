package app.rewarddetails;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Error handler for the loading stream. It prints the stack trace, so the loading view stays as
 * last set.
 */
public final class LoadingErrorLogger extends m_2 implements l_2 {
    public static final LoadingErrorLogger INSTANCE = new LoadingErrorLogger();

    public final void logError(Throwable it) {
        i.c0.d.l_2.g(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return v.a;
    }

    public LoadingErrorLogger() {
        super(1);
    }
}
