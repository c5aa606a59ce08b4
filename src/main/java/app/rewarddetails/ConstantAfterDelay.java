package app.rewarddetails;

import io.reactivex.functions.l_2;

/**
 * Ignores the timer tick and emits the loading flag captured at construction.
 */
public final class ConstantAfterDelay<T, R> implements l_2<Long, Boolean> {
    public final Boolean value;

    @Override
    public final Boolean apply(Long it) {
        i.c0.d.l_2.g(it, "it");
        return value;
    }

    public ConstantAfterDelay(Boolean value) {
        this.value = value;
    }
}
