/*
 * Error handler for the fragment's user subscription that prints the stack trace; INSTANCE is the
 * shared instance created statically.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.Consumer;

public final class UserLoadErrorLogger<T> implements Consumer<Throwable> {
    public static final UserLoadErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }

    static {
        UserLoadErrorLogger logger = new UserLoadErrorLogger();
        INSTANCE = logger;
    }
}
