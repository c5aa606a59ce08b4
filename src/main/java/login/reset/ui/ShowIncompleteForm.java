/*
 * Stateless view action that opens the incomplete-form dialog; ResetPresenterImpl passes the
 * shared INSTANCE to withView when the trimmed credential fails validation.
 */
package login.reset.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowIncompleteForm extends Lambda implements Function1 {

    public static final ShowIncompleteForm INSTANCE = new ShowIncompleteForm();

    public final void apply(ResetView it) {
        Intrinsics.checkNotNullParameter(it, "$receiver");

        it.showIncompleteForm();
    }

    @Override
    public Object invoke(Object p1) {
        // The cast means any argument that is not a ResetView throws ClassCastException.
        apply((ResetView) p1);
        return Unit.INSTANCE;
    }

    public ShowIncompleteForm() {
        super(1);
    }
}
