/*
 * Binds summarised_order_item: an item name, its extras, a price and a selection count, as four
 * text views under a LinearLayout. inflate inflates the layout, attaches it to parent on request,
 * and calls bind. bind resolves the four ids in order and reports the first one missing by its
 * resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class SummarisedOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Resolved from R.id.itemExtras.
   */
  @NonNull
  public final DefaultFontTextView itemExtrasText;

  @NonNull
  public final DefaultFontTextView itemNameText;

  @NonNull
  public final DefaultFontTextView priceText;

  /**
   * Resolved from R.id.selectionCount.
   */
  @NonNull
  public final DefaultFontTextView selectionCountText;

  public SummarisedOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView itemExtrasText, @NonNull DefaultFontTextView itemNameText,
      @NonNull DefaultFontTextView priceText,
      @NonNull DefaultFontTextView selectionCountText) {
    this.root = rootView;
    this.itemExtrasText = itemExtrasText;
    this.itemNameText = itemNameText;
    this.priceText = priceText;
    this.selectionCountText = selectionCountText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static SummarisedOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params, and a true flag needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.summarised_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummarisedOrderItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // All four lookups expect the same text view type, so a mix-up of ids still casts without
      // error and only shows as the wrong text.
      id = R.id.itemExtras;
      DefaultFontTextView itemExtrasText = (DefaultFontTextView) rootView.findViewById(id);
      if (itemExtrasText == null) {
        break missingId;
      }

      id = R.id.itemName;
      DefaultFontTextView itemNameText = (DefaultFontTextView) rootView.findViewById(id);
      if (itemNameText == null) {
        break missingId;
      }

      // Shares the priceTv id name with the checkout order item row. Lookups search only inside
      // rootView, so both layouts can use it.
      id = R.id.priceTv;
      DefaultFontTextView priceText = (DefaultFontTextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.selectionCount;
      DefaultFontTextView selectionCountText = (DefaultFontTextView) rootView.findViewById(id);
      if (selectionCountText == null) {
        break missingId;
      }

      return new SummarisedOrderItemBinding((LinearLayout) rootView, itemExtrasText, itemNameText,
          priceText, selectionCountText);
    }
    // For example, if itemExtras and itemName are found but priceTv is not, the message names
    // priceTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
