/*
 * Combines the form's changed and valid flags for combineLatest in UserDetailsFragment, giving
 * true only when both are true; both values are unboxed, so neither may be null.
 */
package d.i.a.a.g.d.userdetails;

import io.reactivex.functions.BiFunction;

public final class ChangedAndValidCombiner<T1, T2, R> implements BiFunction<Boolean, Boolean, Boolean> {
    public static final ChangedAndValidCombiner INSTANCE;

    @Override
    public final Boolean apply(Boolean changed, Boolean valid) {
        return changed && valid;
    }

    static {
        ChangedAndValidCombiner combiner = new ChangedAndValidCombiner();
        INSTANCE = combiner;
    }
}
