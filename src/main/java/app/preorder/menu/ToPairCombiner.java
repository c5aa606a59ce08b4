/*
 * Pairs the has-categories flag with the display mode for combineLatest. The fragment's
 * OnLayoutModeChanged unpacks both and calls applyLayoutForMode whenever either stream emits.
 */
package app.preorder.menu;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

public final class ToPairCombiner<T1, T2, R>
        implements BiFunction<Boolean, PreOrderMainFragment.DisplayMode, Pair<? extends Boolean, ? extends PreOrderMainFragment.DisplayMode>> {
    public static final ToPairCombiner INSTANCE
            = new ToPairCombiner<>();

    @Override
    public final Pair<Boolean, PreOrderMainFragment.DisplayMode> apply(Boolean t1, PreOrderMainFragment.DisplayMode t2) {
        return TuplesKt.to(t1, t2);
    }
}
