/*
 * Singleton function that calls resumeTimer on the TimeoutView it receives; IdleTimeoutPresenter
 * passes it to runOnView on a resume request.
 */
package app.session.timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ResumeTimerAction extends Lambda implements Function1 {

    public static final ResumeTimerAction INSTANCE = new ResumeTimerAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.resumeTimer();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to TimeoutView and returns Unit, because Function1 must return a
        // value.
        invoke2((TimeoutView) o);
        return Unit.INSTANCE;
    }

    public ResumeTimerAction() {
        super(1);
    }
}
