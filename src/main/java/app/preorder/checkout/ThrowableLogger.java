/*
 * Error consumer that prints a throwable's stack trace; the presenter uses its shared instance for
 * basket-stream errors.
 */
package app.preorder.checkout;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger<T> implements Consumer<Throwable> {
    public static final ThrowableLogger INSTANCE = new ThrowableLogger();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
