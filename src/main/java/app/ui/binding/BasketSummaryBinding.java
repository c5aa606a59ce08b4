/*
 * Binds the basket summary strip: two counter views for item count and total, plus a view-basket
 * text. Only bind is offered, so callers pass a root inflated elsewhere. bind looks up each child
 * by id in a fixed order and either returns a binding holding all three or throws, naming the
 * first one missing.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.robinhood.ticker.TickerView;

public final class BasketSummaryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TickerView itemCount;

  @NonNull
  public final TickerView totalValue;

  @NonNull
  public final DefaultFontTextView viewBasketButton;

  public BasketSummaryBinding(@NonNull LinearLayout rootView, @NonNull TickerView itemCount,
      @NonNull TickerView totalValue, @NonNull DefaultFontTextView viewBasketButton) {
    this.rootView = rootView;
    this.itemCount = itemCount;
    this.totalValue = totalValue;
    this.viewBasketButton = viewBasketButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketSummaryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      id = R.id.itemCount;
      // The lookup's result is cast to the declared type on assignment. A view with this id but of
      // another class therefore throws ClassCastException rather than breaking out.
      TickerView itemCount = rootView.findViewById(id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.totalValue;
      TickerView totalValue = rootView.findViewById(id);
      if (totalValue == null) {
        break missingId;
      }

      id = R.id.viewBasketButton;
      DefaultFontTextView viewBasketButton = rootView.findViewById(id);
      if (viewBasketButton == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout.
      return new BasketSummaryBinding((LinearLayout) rootView, itemCount, totalValue,
          viewBasketButton);
    }
    // This line is reached only by a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
