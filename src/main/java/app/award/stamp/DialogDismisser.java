package app.award.stamp;

import d.j.a.d_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DialogDismisser extends Lambda implements Function1 {
    public static final DialogDismisser INSTANCE = new DialogDismisser();

    public DialogDismisser() {
        super(1);
    }

    /**
     * There is no null check, so a null argument throws before anything runs.
     */
    public final void dismiss(d_2 it) {
        it.f();
    }

    @Override
    public Object invoke(Object o) {
        dismiss((d_2) o);
        return Unit.INSTANCE;
    }
}
