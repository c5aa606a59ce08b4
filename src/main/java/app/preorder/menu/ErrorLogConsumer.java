/*
 * RxJava error consumer that prints the stack trace. Its INSTANCE ends the fragment's one-time
 * categories auto-open subscription.
 */
package app.preorder.menu;

import io.reactivex.functions.Consumer;

public final class ErrorLogConsumer<T> implements Consumer<Throwable> {

    public static final ErrorLogConsumer INSTANCE
            = new ErrorLogConsumer<>();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }

}
