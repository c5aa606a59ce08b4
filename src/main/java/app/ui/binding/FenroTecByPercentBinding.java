/*
 * Holds typed references to the seventeen child views of the fragment_bill_split_by_percent
 * layout, whose root is a LinearLayout. inflate builds the view tree without attaching it, adds it
 * to the parent only on request, then hands the root to bind. bind looks up each child by ID in a
 * fixed order inside a labeled block, and the first lookup that returns null breaks out to a throw
 * that names that ID. Only a complete set of found views reaches the constructor, so every field
 * of a binding returned by bind is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;
import com.robinhood.ticker.TickerView;

import androidx.viewbinding.ViewBinding;

public final class FenroTecByPercentBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ImageView decSplitCountBtn;

  public final ImageView decSplitCoversBtn;

  public final ImageView incSplitCountBtn;

  public final ImageView incSplitCoversBtn;

  public final DefaultFontTextView orderPriceTv;

  public final PepperButton payBtn;

  public final DefaultFontTextView perGuestContainerTitleTv;

  public final MaterialCardView perGuestPriceContainer;

  public final DefaultFontTextView perGuestPriceTv;

  public final LinearLayout splitCountSelectorContainer;

  public final PepperTextView splitCountSelectorTitleTv;

  public final TickerView splitCountTv;

  public final PepperTextView splitCoversLabelTv;

  public final LinearLayout splitCoversSelectorContainer;

  public final PepperTextView splitCoversSelectorTitleTv;

  public final TickerView splitCoversTv;

  public final CustomFontTextView titleTv;

  /**
   * Only stores the references, with no lookup or check, so the fields hold exactly what is
   * passed, null included when a caller other than bind passes null.
   */
  public FenroTecByPercentBinding(LinearLayout rootView,
      ImageView decSplitCountBtn, ImageView decSplitCoversBtn,
      ImageView incSplitCountBtn, ImageView incSplitCoversBtn,
      DefaultFontTextView orderPriceTv, PepperButton payBtn,
      DefaultFontTextView perGuestContainerTitleTv,
      MaterialCardView perGuestPriceContainer, DefaultFontTextView perGuestPriceTv,
      LinearLayout splitCountSelectorContainer,
      PepperTextView splitCountSelectorTitleTv, TickerView splitCountTv,
      PepperTextView splitCoversLabelTv,
      LinearLayout splitCoversSelectorContainer,
      PepperTextView splitCoversSelectorTitleTv, TickerView splitCoversTv,
      CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.decSplitCountBtn = decSplitCountBtn;
    this.decSplitCoversBtn = decSplitCoversBtn;
    this.incSplitCountBtn = incSplitCountBtn;
    this.incSplitCoversBtn = incSplitCoversBtn;
    this.orderPriceTv = orderPriceTv;
    this.payBtn = payBtn;
    this.perGuestContainerTitleTv = perGuestContainerTitleTv;
    this.perGuestPriceContainer = perGuestPriceContainer;
    this.perGuestPriceTv = perGuestPriceTv;
    this.splitCountSelectorContainer = splitCountSelectorContainer;
    this.splitCountSelectorTitleTv = splitCountSelectorTitleTv;
    this.splitCountTv = splitCountTv;
    this.splitCoversLabelTv = splitCoversLabelTv;
    this.splitCoversSelectorContainer = splitCoversSelectorContainer;
    this.splitCoversSelectorTitleTv = splitCoversSelectorTitleTv;
    this.splitCoversTv = splitCoversTv;
    this.titleTv = titleTv;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FenroTecByPercentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes parent with attachToRoot false, so the inflater can use the parent to build the
    // root's layout params yet still return the root itself; with true it would return the parent
    // instead.
    View root = inflater.inflate(R.layout.fragment_bill_split_by_percent, parent, false);
    // attachToParent true with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FenroTecByPercentBinding bind(View rootView) {
    // Holds the ID of the lookup in progress, so after any break it still names the view that was
    // not found.
    int id;
    // Every break leaves this block and skips the return at its end, landing on the throw below.
    missingId: {
      // Lookups run in this fixed order, so when several views are absent only the first one in
      // this order is reported, and a null rootView throws NullPointerException at the first
      // findViewById.
      id = R.id.decSplitCountBtn;
      ImageView decSplitCountBtn = rootView.findViewById(id);
      if (decSplitCountBtn == null) {
        break missingId;
      }

      id = R.id.decSplitCoversBtn;
      ImageView decSplitCoversBtn = rootView.findViewById(id);
      if (decSplitCoversBtn == null) {
        break missingId;
      }

      id = R.id.incSplitCountBtn;
      ImageView incSplitCountBtn = rootView.findViewById(id);
      if (incSplitCountBtn == null) {
        break missingId;
      }

      id = R.id.incSplitCoversBtn;
      ImageView incSplitCoversBtn = rootView.findViewById(id);
      if (incSplitCoversBtn == null) {
        break missingId;
      }

      id = R.id.orderPriceTv;
      DefaultFontTextView orderPriceTv = rootView.findViewById(id);
      if (orderPriceTv == null) {
        break missingId;
      }

      id = R.id.payBtn;
      PepperButton payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      id = R.id.perGuestContainerTitleTv;
      DefaultFontTextView perGuestContainerTitleTv = rootView.findViewById(id);
      if (perGuestContainerTitleTv == null) {
        break missingId;
      }

      id = R.id.perGuestPriceContainer;
      MaterialCardView perGuestPriceContainer = rootView.findViewById(id);
      if (perGuestPriceContainer == null) {
        break missingId;
      }

      id = R.id.perGuestPriceTv;
      DefaultFontTextView perGuestPriceTv = rootView.findViewById(id);
      if (perGuestPriceTv == null) {
        break missingId;
      }

      id = R.id.splitCountSelectorContainer;
      LinearLayout splitCountSelectorContainer = rootView.findViewById(id);
      if (splitCountSelectorContainer == null) {
        break missingId;
      }

      id = R.id.splitCountSelectorTitleTv;
      PepperTextView splitCountSelectorTitleTv = rootView.findViewById(id);
      if (splitCountSelectorTitleTv == null) {
        break missingId;
      }

      id = R.id.splitCountTv;
      TickerView splitCountTv = rootView.findViewById(id);
      if (splitCountTv == null) {
        break missingId;
      }

      id = R.id.splitCoversLabelTv;
      PepperTextView splitCoversLabelTv = rootView.findViewById(id);
      if (splitCoversLabelTv == null) {
        break missingId;
      }

      id = R.id.splitCoversSelectorContainer;
      LinearLayout splitCoversSelectorContainer = rootView.findViewById(id);
      if (splitCoversSelectorContainer == null) {
        break missingId;
      }

      id = R.id.splitCoversSelectorTitleTv;
      PepperTextView splitCoversSelectorTitleTv = rootView.findViewById(id);
      if (splitCoversSelectorTitleTv == null) {
        break missingId;
      }

      id = R.id.splitCoversTv;
      TickerView splitCoversTv = rootView.findViewById(id);
      if (splitCoversTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when every
      // child ID was found under it.
      return new FenroTecByPercentBinding((LinearLayout) rootView, decSplitCountBtn,
          decSplitCoversBtn, incSplitCountBtn, incSplitCoversBtn, orderPriceTv, payBtn,
          perGuestContainerTitleTv, perGuestPriceContainer, perGuestPriceTv,
          splitCountSelectorContainer, splitCountSelectorTitleTv, splitCountTv, splitCoversLabelTv,
          splitCoversSelectorContainer, splitCoversSelectorTitleTv, splitCoversTv, titleTv);
    }
    // Example: if payBtn is absent, id still holds R.id.payBtn, getResourceName returns its full
    // name in the package:id/payBtn form, and the message becomes Missing required view with ID:
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
