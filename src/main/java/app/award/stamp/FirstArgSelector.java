/*
 * An RxJava BiFunction that pairs an AwardViewModel with a Long and passes the view model through
 * unchanged, dropping the Long.
 */
package app.award.stamp;

import app.award.view.AwardViewModel;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class FirstArgSelector<T1, T2, R> implements BiFunction<AwardViewModel, Long, AwardViewModel> {
    public static final FirstArgSelector INSTANCE = new FirstArgSelector();

    @Override
    public final AwardViewModel apply(AwardViewModel t1, Long t2) {
        // Both arguments are checked for null, even though only t1 is returned.
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        return t1;

    }
}
