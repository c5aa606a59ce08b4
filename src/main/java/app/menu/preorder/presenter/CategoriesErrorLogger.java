/*
 * Error callback for the category-groups subscription in the categories fragment: the singleton
 * casts the Throwable it gets, prints its stack trace and returns Unit to satisfy Kotlin's
 * one-argument function type.
 */
package app.menu.preorder.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CategoriesErrorLogger extends Lambda implements Function1 {
    public static final CategoriesErrorLogger INSTANCE = new CategoriesErrorLogger();

    @Override
    public Object invoke(Object o) {
        this.printError((Throwable) o);
        return Unit.INSTANCE;
    }

    public final void printError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        it.printStackTrace();
    }

    public CategoriesErrorLogger() {
        super(1);
    }
}
