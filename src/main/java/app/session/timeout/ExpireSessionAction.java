/*
 * Singleton function that calls expireSession on the TimeoutView it receives; IdleTimeoutPresenter
 * passes it to runOnView when an expiry is requested.
 */
package app.session.timeout;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class ExpireSessionAction extends Lambda implements Function1 {

    public static final ExpireSessionAction INSTANCE = new ExpireSessionAction();

    public final void invoke2(TimeoutView $receiver) {
        $receiver.expireSession();
    }

    @Override
    public Object invoke(Object o) {
        // Casts the argument to TimeoutView and returns Unit, because Function1 must return a
        // value.
        invoke2((TimeoutView) o);
        return Unit.INSTANCE;
    }

    public ExpireSessionAction() {
        super(1);
    }
}
