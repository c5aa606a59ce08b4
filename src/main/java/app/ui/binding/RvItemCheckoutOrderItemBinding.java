/*
 * Binds one row of rv_item_checkout_order_item: a counter, a price, a product name and its
 * modifiers, all text views under a LinearLayout. inflate inflates the row, adds it to parent only
 * when attachToParent is true, and returns bind's result. bind resolves the four ids in order and
 * throws on the first one missing.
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

public final class RvItemCheckoutOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final DefaultFontTextView counterText;

  /**
   * Resolved from R.id.priceTv, the same id name that SummarisedOrderItemBinding uses for its
   * price.
   */
  @NonNull
  public final DefaultFontTextView priceText;

  @NonNull
  public final DefaultFontTextView productModifiersText;

  @NonNull
  public final DefaultFontTextView productNameText;

  public RvItemCheckoutOrderItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView counterText, @NonNull DefaultFontTextView priceText,
      @NonNull DefaultFontTextView productModifiersText,
      @NonNull DefaultFontTextView productNameText) {
    this.root = rootView;
    this.counterText = counterText;
    this.priceText = priceText;
    this.productModifiersText = productModifiersText;
    this.productNameText = productNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static RvItemCheckoutOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, supplies layout params only. The row is added only when attachToParent is
    // true, which also requires a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_checkout_order_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemCheckoutOrderItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The four lookups run in the constructor's order. All expect the same text view type, so a
      // mixed-up id still casts and only shows up as the wrong text.
      id = R.id.counterTv;
      DefaultFontTextView counterText = (DefaultFontTextView) rootView.findViewById(id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.priceTv;
      DefaultFontTextView priceText = (DefaultFontTextView) rootView.findViewById(id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.productModifiersTv;
      DefaultFontTextView productModifiersText = (DefaultFontTextView) rootView.findViewById(id);
      if (productModifiersText == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      DefaultFontTextView productNameText = (DefaultFontTextView) rootView.findViewById(id);
      if (productNameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the row's top view is not a LinearLayout.
      return new RvItemCheckoutOrderItemBinding((LinearLayout) rootView, counterText, priceText,
          productModifiersText, productNameText);
    }
    // id is the first lookup that returned null, expanded to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
