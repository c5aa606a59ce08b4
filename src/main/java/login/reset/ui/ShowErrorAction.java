/*
 * View action that shows a failure's message on a ResetView; ResetPresenterImpl creates one for
 * each failed reset request that is not a pending-account error.
 */
package login.reset.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowErrorAction extends Lambda implements Function1 {

    /**
     * Captured at construction; its message is read only when apply runs.
     */
    public final Throwable $error;

    public final void apply(ResetView it) {
        Intrinsics.checkNotNullParameter(it, "$receiver");

        String message = $error.getMessage();
        if (message == null) {
            message = $error.toString();
        }
        // A throwable without a message is shown by its description instead.
        Intrinsics.checkNotNull(message);
        it.showError(message);
    }

    @Override
    public Object invoke(Object p1) {
        // invoke casts its argument to ResetView and returns Unit, as Function1 callers expect.
        apply((ResetView) p1);
        return Unit.INSTANCE;
    }

    public ShowErrorAction(Throwable $receiverParameter) {
        super(1);
        this.$error = $receiverParameter;
    }
}
