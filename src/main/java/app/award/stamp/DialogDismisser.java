/*
 * A Kotlin one-argument function that dismisses the DialogFragment it is given and returns Unit;
 * the shared INSTANCE holds no state.
 */
package app.award.stamp;

import androidx.fragment.app.DialogFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogDismisser extends Lambda implements Function1 {
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    public DialogDismisser() {
        super(1);
    }

    public final void dismiss(DialogFragment it) {
        it.dismiss();
    }

    @Override
    public Object invoke(Object o) {
        // The argument is cast first, so anything that is not a DialogFragment fails with
        // ClassCastException before any dismissal.
        dismiss((DialogFragment) o);
        return Unit.INSTANCE;
    }
}
