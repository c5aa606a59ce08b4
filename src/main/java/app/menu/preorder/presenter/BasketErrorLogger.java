/*
 * Error callback for the basket-summary subscription in the categories fragment: the shared
 * instance casts the Throwable it receives, prints its stack trace and returns Unit, so the error
 * is reported and not rethrown.
 */
package app.menu.preorder.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BasketErrorLogger extends Lambda implements Function1 {
    public static final BasketErrorLogger INSTANCE = new BasketErrorLogger();

    @Override
    public Object invoke(Object o) {
        this.printError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void printError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    public BasketErrorLogger() {
        super(1);
    }
}
