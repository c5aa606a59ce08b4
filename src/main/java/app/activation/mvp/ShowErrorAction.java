/*
 * Captures a failure and, when invoked with a view, passes the throwable's message to showError;
 * the presenter builds one per error and hands it to withView.
 */
package app.activation.mvp;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorAction extends Lambda<Unit> implements Function1<ActivationView, Unit> {
    private final Throwable error;

    public ShowErrorAction(final Throwable error) {
        super(1);
        this.error = error;
    }

    public final void showErrorOn(ActivationView view) {
        view.showError(error.getMessage());
    }

    @Override
    public Unit invoke(ActivationView view) {
        showErrorOn(view);
        return Unit.INSTANCE;
    }
}
