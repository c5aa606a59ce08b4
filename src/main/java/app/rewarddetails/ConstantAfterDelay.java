/*
 * Maps every tick of a timer to the Boolean it was built with, ignoring the tick;
 * LoadingDelayMapper uses it after its 200 ms timer.
 */
package app.rewarddetails;

import io.reactivex.functions.Function;

public final class ConstantAfterDelay<T, R> implements Function<Long, Boolean> {
    public final Boolean value;

    @Override
    public final Boolean apply(Long it) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
        return value;
    }

    public ConstantAfterDelay(Boolean value) {
        this.value = value;
    }
}
