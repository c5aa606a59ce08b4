package app.session.timeout;

import i.c0.c.l_2;
import i.c0.d.m_2;
import i.v;

/**
 * Stateless singleton passed to runOnView that calls resumeTimer. Its argument must be a
 * TimeoutView.
 */
public final class ResumeTimerAction extends m_2 implements l_2 {

    public static final ResumeTimerAction INSTANCE = new ResumeTimerAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.resumeTimer();
    }

    @Override
    public Object invoke(Object o) {
        invoke2((TimeoutView) o);
        return v.a;
    }

    public ResumeTimerAction() {
        super(1);
    }
}
