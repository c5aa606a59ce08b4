/*
 * Reacts to each basket summary the presenter emits by updating the floating basket button of the
 * pre-order categories screen. The fragment builds one instance in setupViews and passes it its
 * view binding and itself. invoke casts the emitted value and hands it to updateBasketSummary,
 * which shows or hides the button card, writes the item count and writes the formatted total.
 */
package app.menu.preorder.presenter;

import android.content.res.Resources;

import com.google.android.material.card.MaterialCardView;
import com.robinhood.ticker.TickerView;

import app.menu.filters.BasketSummary;
import app.ui.anim.PriceFormatter;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.PreorderMenuCategoriesBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BasketSummaryConsumer extends Lambda implements Function1 {
    public final PreorderMenuCategoriesBinding binding;
    public final PreOrderMenuCategoriesFragment fragment;

    @Override
    public Object invoke(Object o) {
        this.updateBasketSummary((BasketSummary) o);
        return Unit.INSTANCE;
    }

    public final void updateBasketSummary(BasketSummary it) {
        Intrinsics.checkNotNullParameter(it, "it");
        MaterialCardView viewBasketButtonParent = this.binding.viewBasketButtonParent;
        Intrinsics.checkNotNullExpressionValue(viewBasketButtonParent, "viewBasketButtonParent");
        // The card shows when total plus item count is positive: a total of 0 with 2 items gives 2
        // > 0, so it shows, while 0 and 0 hides it.
        ViewUtils.setVisible(viewBasketButtonParent, it.getTotal() + it.getItemCount() > 0);
        TickerView itemCount = this.binding.viewBasketButton.itemCount;
        Intrinsics.checkNotNullExpressionValue(itemCount, "incViewBasketButton.itemCount");
        itemCount.setText(String.valueOf(it.getItemCount()));
        TickerView totalValue = this.binding.viewBasketButton.totalValue;
        Intrinsics.checkNotNullExpressionValue(totalValue, "incViewBasketButton.totalValue");
        // Resources are read from the fragment on every summary, not captured when this consumer
        // is built.
        Resources resources = this.fragment.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        totalValue.setText(PriceFormatter.format(resources, it.getTotal()));
    }

    /**
     * Both references are kept for the consumer's lifetime, which is as long as the basket
     * subscription it serves.
     */
    public BasketSummaryConsumer(PreorderMenuCategoriesBinding binding, PreOrderMenuCategoriesFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }
}
