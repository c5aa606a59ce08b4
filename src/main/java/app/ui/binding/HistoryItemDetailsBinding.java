/*
 * Holds the views of the history item details screen: an action icon, an email button and a
 * divider. It also holds text views for date, details, fromBalance, subtotal, vat, tip and total,
 * a purchase breakdown table with a tipping row, and a nested location banner binding. inflate
 * builds fragment_history_item_details, adds it to parent only on request, and calls bind. bind
 * checks fourteen IDs in a fixed order and passes the banner subtree to AddressImageBinding.bind.
 * It returns a holder only when every lookup succeeds and otherwise throws naming the first
 * missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class HistoryItemDetailsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final IconTextView actionImage;

  @NonNull
  public final DefaultFontTextView dateText;

  @NonNull
  public final DefaultFontTextView details;

  /**
   * Typed as a plain View, so a view of any type carrying the divider ID satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final PepperButton emailButton;

  @NonNull
  public final DefaultFontTextView fromBalance;

  /**
   * Unlike the other fields, this is a nested binding rather than a view; its root is the view
   * found under locationBannerContainer.
   */
  @NonNull
  public final AddressImageBinding locationBannerContainer;

  @NonNull
  public final TableLayout purchaseBreakdown;

  @NonNull
  public final DefaultFontTextView subtotal;

  @NonNull
  public final DefaultFontTextView textView;

  @NonNull
  public final DefaultFontTextView tip;

  @NonNull
  public final TableRow tippingRow;

  @NonNull
  public final DefaultFontTextView total;

  @NonNull
  public final DefaultFontTextView vat;

  public HistoryItemDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull IconTextView actionImage, @NonNull DefaultFontTextView dateText,
      @NonNull DefaultFontTextView details, @NonNull View divider,
      @NonNull PepperButton emailButton, @NonNull DefaultFontTextView fromBalance,
      @NonNull AddressImageBinding locationBannerContainer,
      @NonNull TableLayout purchaseBreakdown, @NonNull DefaultFontTextView subtotal,
      @NonNull DefaultFontTextView textView, @NonNull DefaultFontTextView tip,
      @NonNull TableRow tippingRow, @NonNull DefaultFontTextView total,
      @NonNull DefaultFontTextView vat) {
    this.rootView = rootView;
    this.actionImage = actionImage;
    this.dateText = dateText;
    this.details = details;
    this.divider = divider;
    this.emailButton = emailButton;
    this.fromBalance = fromBalance;
    this.locationBannerContainer = locationBannerContainer;
    this.purchaseBreakdown = purchaseBreakdown;
    this.subtotal = subtotal;
    this.textView = textView;
    this.tip = tip;
    this.tippingRow = tippingRow;
    this.total = total;
    this.vat = vat;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryItemDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with false, so it only shapes layout params. When attachToParent is true,
    // parent must be non-null since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_history_item_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryItemDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.actionImage;
      IconTextView actionImage = rootView.findViewById(id);
      if (actionImage == null) {
        break missingId;
      }

      id = R.id.dateText;
      DefaultFontTextView dateText = rootView.findViewById(id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.details;
      DefaultFontTextView details = rootView.findViewById(id);
      if (details == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.emailButton;
      PepperButton emailButton = rootView.findViewById(id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.fromBalance;
      DefaultFontTextView fromBalance = rootView.findViewById(id);
      if (fromBalance == null) {
        break missingId;
      }

      id = R.id.locationBannerContainer;
      // Looked up as a plain View because it is only handed to AddressImageBinding.bind. That call
      // runs before purchaseBreakdown and the later lookups, so anything it throws surfaces ahead
      // of their checks.
      View locationBannerContainer = rootView.findViewById(id);
      if (locationBannerContainer == null) {
        break missingId;
      }
      AddressImageBinding binding_locationBannerContainer = AddressImageBinding.bind(locationBannerContainer);

      id = R.id.purchaseBreakdown;
      TableLayout purchaseBreakdown = rootView.findViewById(id);
      if (purchaseBreakdown == null) {
        break missingId;
      }

      id = R.id.subtotal;
      DefaultFontTextView subtotal = rootView.findViewById(id);
      if (subtotal == null) {
        break missingId;
      }

      // This ID comes from the Stripe Android library's R class rather than the app's own R. The
      // match therefore depends on the layout's view carrying that library's textView ID.
      id = com.stripe.android.R.id.textView;
      DefaultFontTextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tip;
      DefaultFontTextView tip = rootView.findViewById(id);
      if (tip == null) {
        break missingId;
      }

      id = R.id.tippingRow;
      TableRow tippingRow = rootView.findViewById(id);
      if (tippingRow == null) {
        break missingId;
      }

      id = R.id.total;
      DefaultFontTextView total = rootView.findViewById(id);
      if (total == null) {
        break missingId;
      }

      id = R.id.vat;
      DefaultFontTextView vat = rootView.findViewById(id);
      if (vat == null) {
        break missingId;
      }

      // Reached only after all fourteen lookups succeed; the root is cast to LinearLayout, so a
      // root of another type throws ClassCastException here.
      return new HistoryItemDetailsBinding((LinearLayout) rootView, actionImage, dateText, details,
          divider, emailButton, fromBalance, binding_locationBannerContainer, purchaseBreakdown,
          subtotal, textView, tip, tippingRow, total, vat);
    }
    // id still holds the ID whose lookup failed. For example, with tippingRow missing, the message
    // ends in id/tippingRow and total and vat are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
