/*
 * Holds final references to the views of the rv_item_recent_order_item layout: a checkbox, a
 * divider and four text views under a LinearLayout root. inflate builds that layout and passes its
 * root to bind, which resolves the six children in order and throws naming the first missing id.
 * Resource ids come from two R classes: the imported R is sqip.cardentry.R, while the layout and
 * most ids are qualified with the app package.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import sqip.cardentry.R;

public final class RecentOrderItemBinding2 implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Held as a plain View, so bind looks it up without any cast.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final DefaultFontTextView priceTv;

  @NonNull
  public final DefaultFontTextView productModifiersTv;

  @NonNull
  public final DefaultFontTextView productTitleTv;

  @NonNull
  public final DefaultFontTextView quantityTv;

  public RecentOrderItemBinding2(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull View divider, @NonNull DefaultFontTextView priceTv,
      @NonNull DefaultFontTextView productModifiersTv,
      @NonNull DefaultFontTextView productTitleTv, @NonNull DefaultFontTextView quantityTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.divider = divider;
    this.priceTv = priceTv;
    this.productModifiersTv = productModifiersTv;
    this.productTitleTv = productTitleTv;
    this.quantityTv = quantityTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentOrderItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, with parent only supplying layout params. The root is added to parent
    // below only if attachToParent is true.
    View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.rv_item_recent_order_item,
        parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentOrderItemBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      // R here is the imported sqip.cardentry.R, so this id constant comes from that class. Every
      // following lookup names the app's R explicitly.
      id = R.id.checkbox;
      CheckBox checkBox = (CheckBox) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.priceTv;
      DefaultFontTextView priceTv = (DefaultFontTextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.productModifiersTv;
      DefaultFontTextView productModifiersTv = (DefaultFontTextView) rootView.findViewById(id);
      if (productModifiersTv == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.productTitleTv;
      DefaultFontTextView productTitleTv = (DefaultFontTextView) rootView.findViewById(id);
      if (productTitleTv == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.quantityTv;
      DefaultFontTextView quantityTv = (DefaultFontTextView) rootView.findViewById(id);
      if (quantityTv == null) {
        break missingId;
      }

      return new RecentOrderItemBinding2((LinearLayout) rootView, checkBox, divider, priceTv,
          productModifiersTv, productTitleTv, quantityTv);
    }
    // Reached only by a break. id then holds the constant of the view that was absent, and
    // getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
