/*
 * Error handler for the fragment's combined changed-and-valid subscription that prints the stack
 * trace; INSTANCE is the shared instance created statically.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.Consumer;

public final class CombinedValidationErrorLogger<T> implements Consumer<Throwable> {
    public static final CombinedValidationErrorLogger INSTANCE;

    @Override
    public final void accept(Throwable it) {
        it.printStackTrace();
    }

    static {
        CombinedValidationErrorLogger logger = new CombinedValidationErrorLogger();
        INSTANCE = logger;
    }
}
