/*
 * Error consumer that prints a throwable's stack trace; the dialog attaches it to its product
 * title subscription.
 */
package app.preorder.dialog;

import io.reactivex.functions.Consumer;

public final class DialogErrorLogger<T> implements Consumer<Throwable> {
    public static final DialogErrorLogger INSTANCE = new DialogErrorLogger();

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }
}
