/*
 * Singleton function that calls pauseTimer on the TimeoutView it receives; IdleTimeoutPresenter
 * passes it to runOnView on a pause request.
 */
package app.session.timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PauseTimerAction extends Lambda implements Function1 {

    public static final PauseTimerAction INSTANCE = new PauseTimerAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.pauseTimer();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to TimeoutView and returns Unit, because Function1 must return a
        // value.
        invoke2((TimeoutView) o);
        return Unit.INSTANCE;
    }

    public PauseTimerAction() {
        super(1);
    }
}
