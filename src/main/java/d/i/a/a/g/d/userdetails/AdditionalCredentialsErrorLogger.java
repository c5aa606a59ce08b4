/*
 * Error handler for the fragment's additional-credentials subscription that prints the throwable's
 * stack trace; INSTANCE is the one shared instance, created in the static block.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.Consumer;

public final class AdditionalCredentialsErrorLogger<T> implements Consumer<Throwable> {
    public static final AdditionalCredentialsErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }

    static {
        AdditionalCredentialsErrorLogger logger = new AdditionalCredentialsErrorLogger();
        INSTANCE = logger;
    }
}
