package app.rewarddetails;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Error handler for the award and page stream. It prints the stack trace and does nothing more.
 */
public final class ErrorLogger extends m_2 implements l_2 {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    public final void logError(Throwable it) {
        i.c0.d.l_2.g(it, "it");
        it.printStackTrace();
    }

    @Override
    public Object invoke(Object o) {
        logError((Throwable) o);
        return v.a;
    }

    public ErrorLogger() {
        super(1);
    }
}
