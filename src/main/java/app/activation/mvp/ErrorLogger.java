/*
 * An RxJava error consumer that only prints the stack trace; the activation countdown subscription
 * uses its shared INSTANCE.
 */
package app.activation.mvp;

import io.reactivex.functions.Consumer;

public final class ErrorLogger<T> implements Consumer<Throwable> {
    public static final ErrorLogger INSTANCE = new ErrorLogger();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
