package app.ui.base;

import common.callbacks.ViewAction;

import kotlin.jvm.functions.Function1;

/** Adapts a Kotlin function to a {@link ViewAction}. */
public final class FunctionConsumer implements ViewAction {
    public final Function1 function;

    public FunctionConsumer(Function1 function) {
        this.function = function;
    }

    /**
     * The function's return value is discarded, because call returns nothing.
     */
    @Override
    public final void call(Object obj) {
        this.function.invoke(obj);
    }
}
