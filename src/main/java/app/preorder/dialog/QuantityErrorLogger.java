/*
 * Error consumer that prints a throwable's stack trace; the dialog uses it for the combined
 * product and quantity subscription.
 */
package app.preorder.dialog;

import io.reactivex.functions.Consumer;

public final class QuantityErrorLogger<T> implements Consumer<Throwable> {
    public static final QuantityErrorLogger INSTANCE = new QuantityErrorLogger();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
