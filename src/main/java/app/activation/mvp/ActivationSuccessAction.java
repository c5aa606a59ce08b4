/*
 * Wraps the success callback as a stateless one-argument Kotlin function, so the presenter can
 * hand the single shared INSTANCE to withView each time; invoking it calls onActivationSuccess on
 * the given view.
 */
package app.activation.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ActivationSuccessAction extends Lambda<Unit> implements Function1<ActivationView, Unit> {
    public static final ActivationSuccessAction INSTANCE = new ActivationSuccessAction();

    public ActivationSuccessAction() {
        super(1);
    }

    public final void notifySuccess(ActivationView view) {
        view.onActivationSuccess();
    }

    @Override
    public Unit invoke(ActivationView view) {
        notifySuccess(view);
        return Unit.INSTANCE;
    }
}
