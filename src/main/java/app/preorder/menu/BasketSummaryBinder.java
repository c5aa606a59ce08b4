/*
 * Binds each basket summary emission to the floating basket button. The sum of total and item
 * count sets the button's visibility, the count goes into one ticker, and the total goes into
 * another after formatting with the fragment's resources. The fragment builds one instance with
 * its binding and itself, and subscribes it to the presenter's basket summary stream.
 */
package app.preorder.menu;

import android.content.res.Resources;
import android.widget.LinearLayout;

import com.robinhood.ticker.TickerView;

import app.menu.filters.BasketSummary;
import app.ui.anim.PriceFormatter;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.BasketSummaryBinding;
import app.ui.binding.PreorderMenuBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the basket button with the item count and total while the basket isn't empty. */
public final class BasketSummaryBinder
        extends Lambda
        implements Function1 {
    public final PreorderMenuBinding binding;
    public final PreOrderMainFragment fragment;

    public final void bind(BasketSummary it) {
        BasketSummaryBinding basketButton = this.binding.incViewBasketButton;
        LinearLayout root = basketButton.getRoot();
        // The button shows when total plus item count is positive. For example, total 0 with 2
        // items gives 2 and shows it, while 0 and 0 hides it again.
        ViewUtils.setVisible(root, (it.getTotal() + it.getItemCount()) > 0);
        TickerView itemCount = this.binding.incViewBasketButton.itemCount;
        itemCount.setText(String.valueOf(it.getItemCount()));
        TickerView totalValue = this.binding.incViewBasketButton.totalValue;
        // Resources are read from the fragment on every emission, so an emission must arrive while
        // the fragment is attached; Fragment.getResources throws otherwise.
        Resources resources = this.fragment.getResources();
        totalValue.setText(PriceFormatter.format(resources, it.getTotal()));
    }

    @Override
    public Object invoke(Object o) {
        bind((BasketSummary) o);
        return Unit.INSTANCE;
    }

    public BasketSummaryBinder(PreorderMenuBinding binding, PreOrderMainFragment fragment) {
        super(1);
        this.binding = binding;
        this.fragment = fragment;
    }
}
