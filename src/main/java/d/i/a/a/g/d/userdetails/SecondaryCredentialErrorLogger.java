/*
 * Error handler for the fragment's show-secondary-credential subscription that prints the stack
 * trace; INSTANCE is the one shared instance.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.Consumer;

public final class SecondaryCredentialErrorLogger<T> implements Consumer<Throwable> {
    public static final SecondaryCredentialErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }

    static {
        SecondaryCredentialErrorLogger logger = new SecondaryCredentialErrorLogger();
        INSTANCE = logger;
    }
}
