/*
 * Reduces three validity flags to one Boolean that is true only when all three are true, so the
 * dialog can gate its add-card button on it.
 */
package app.payment.torbetix.cardentry;

import io.reactivex.functions.Function3;

final class AllTrueCombiner<T1, T2, T3, R> implements Function3<Boolean, Boolean, Boolean, Boolean> {
    public static final AllTrueCombiner INSTANCE = new AllTrueCombiner();

    AllTrueCombiner() {
    }

    @Override
    public final Boolean apply(Boolean b1, Boolean b2, Boolean b3) {
        return b1.booleanValue() && b2.booleanValue() && b3.booleanValue();
    }
}
