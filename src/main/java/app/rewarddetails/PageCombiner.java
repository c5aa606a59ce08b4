/*
 * Pairs the latest award with the latest page for Observable.combineLatest in the fragment's
 * initViews; both arguments must be non-null or the parameter check throws.
 */
package app.rewarddetails;

import com.ssmctech.peppersdk.model.awards.Award;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.BiFunction;

public final class PageCombiner<T1, T2, R> implements BiFunction<Award, RewardDetailsPage, Pair<? extends Award, ? extends RewardDetailsPage>> {
    public static final PageCombiner INSTANCE = new PageCombiner<>();

    @Override
    public final Pair<Award, RewardDetailsPage> apply(Award t1, RewardDetailsPage t2) {
        Intrinsics.checkNotNullParameter(t1, "t1");
        Intrinsics.checkNotNullParameter(t2, "t2");
        return TuplesKt.to(t1, t2);
    }
}
