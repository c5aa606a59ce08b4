/*
 * Singleton function that calls hideIdleDialog on the TimeoutView it receives;
 * IdleTimeoutPresenter passes it to runOnView on a hide request.
 */
package app.session.timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class HideIdleDialogAction extends Lambda implements Function1 {

    public static final HideIdleDialogAction INSTANCE = new HideIdleDialogAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.hideIdleDialog();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to TimeoutView and returns Unit, because Function1 must return a
        // value.
        invoke2((TimeoutView) o);
        return Unit.INSTANCE;
    }

    public HideIdleDialogAction() {
        super(1);
    }
}
