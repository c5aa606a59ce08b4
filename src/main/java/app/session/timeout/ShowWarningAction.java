/*
 * Singleton function that calls showWarning on the TimeoutView it receives; IdleTimeoutPresenter
 * passes it to runOnView after six rapid taps.
 */
package app.session.timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowWarningAction extends Lambda implements Function1 {

    public static final ShowWarningAction INSTANCE = new ShowWarningAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.showWarning();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to TimeoutView and returns Unit, because Function1 must return a
        // value.
        invoke2((TimeoutView) o);
        return Unit.INSTANCE;
    }

    public ShowWarningAction() {
        super(1);
    }
}
