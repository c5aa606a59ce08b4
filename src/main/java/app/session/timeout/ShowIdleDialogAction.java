/*
 * Singleton function that calls showIdleDialog on the TimeoutView it receives;
 * IdleTimeoutPresenter passes it to runOnView when the idle warning fires.
 */
package app.session.timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ShowIdleDialogAction extends Lambda implements Function1 {

    public static final ShowIdleDialogAction INSTANCE = new ShowIdleDialogAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.showIdleDialog();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to TimeoutView and returns Unit, because Function1 must return a
        // value.
        invoke2((TimeoutView) o);
        return Unit.INSTANCE;
    }

    public ShowIdleDialogAction() {
        super(1);
    }
}
