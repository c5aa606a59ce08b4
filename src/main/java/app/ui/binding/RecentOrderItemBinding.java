/*
 * Holds the views of one recent-order row under a linear root: title, subtitle, date and price
 * texts, an add-to-basket image button and a bottom divider. inflate creates the row detached,
 * adds it to the parent only when asked and passes it to bind. bind resolves the six children in a
 * fixed order, addToBasketBtn first and titleTv last, and throws on the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class RecentOrderItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageButton addToBasketBtn;

  /**
   * Kept as a plain View, so bind accepts any view type under this id with no cast.
   */
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final DefaultFontTextView dateTv;

  @NonNull
  public final DefaultFontTextView priceTv;

  @NonNull
  public final DefaultFontTextView subtitleTv;

  @NonNull
  public final DefaultFontTextView titleTv;

  public RecentOrderItemBinding(@NonNull LinearLayout rootView, @NonNull ImageButton addToBasketBtn,
      @NonNull View bottomDivider, @NonNull DefaultFontTextView dateTv,
      @NonNull DefaultFontTextView priceTv, @NonNull DefaultFontTextView subtitleTv,
      @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addToBasketBtn = addToBasketBtn;
    this.bottomDivider = bottomDivider;
    this.dateTv = dateTv;
    this.priceTv = priceTv;
    this.subtitleTv = subtitleTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentOrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_menu_recent_orders, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentOrderItemBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // Order matters for error messages: if both this view and titleTv are absent, the exception
      // names addToBasketBtn, because the block is left at the first failed lookup.
      id = R.id.addToBasketBtn;
      ImageButton addToBasketBtn = rootView.findViewById(id);
      if (addToBasketBtn == null) {
        break missingId;
      }

      id = R.id.bottomDivider;
      View bottomDivider = rootView.findViewById(id);
      if (bottomDivider == null) {
        break missingId;
      }

      id = R.id.dateTv;
      DefaultFontTextView dateTv = rootView.findViewById(id);
      if (dateTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      DefaultFontTextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.subtitleTv;
      DefaultFontTextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // Only after all six lookups succeed is the root cast to LinearLayout; other root types
      // throw ClassCastException here.
      return new RecentOrderItemBinding((LinearLayout) rootView, addToBasketBtn, bottomDivider,
          dateTv, priceTv, subtitleTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
