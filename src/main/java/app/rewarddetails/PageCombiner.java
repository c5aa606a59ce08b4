package app.rewarddetails;

import com.ssmctech.peppersdk.model.awards.Award;

import i.c0.d.l_2;
import i.n_2;
import i.t;

import io.reactivex.functions.c_2;

/**
 * Pairs an award with a page into one value for the page observer. Stateless, so one INSTANCE is
 * shared.
 */
public final class PageCombiner<T1, T2, R> implements c_2<Award, RewardDetailsPage, n_2<? extends Award, ? extends RewardDetailsPage>> {
    public static final PageCombiner INSTANCE = new PageCombiner<>();

    @Override
    public final n_2<Award, RewardDetailsPage> a(Award t1, RewardDetailsPage t2) {
        l_2.g(t1, "t1");
        l_2.g(t2, "t2");
        return t.a(t1, t2);
    }
}
