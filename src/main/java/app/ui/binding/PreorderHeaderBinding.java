/*
 * Binds the preorder header, a toolbar section with a badge, action button, title and location,
 * pickup and table texts. It has no inflate method: callers pass an existing view, as
 * PreorderCheckoutBinding does with its included header, and bind finds each child by id. The root
 * is kept as a plain View without any cast, so any view type may serve as root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class PreorderHeaderBinding implements ViewBinding {
  /**
   * Kept as the exact View passed to bind, with no type cast.
   */
  @NonNull
  public final View rootView;

  @NonNull
  public final DefaultFontTextView actionToolbarBadge;

  @NonNull
  public final AppCompatImageView actionToolbarButton;

  /**
   * Like several fields here, its name need not match the id used to find it, so renaming a field
   * or an id leaves the other unchanged.
   */
  @NonNull
  public final FrameLayout actionToolbarContainer;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  /**
   * Found by the id incPreOrderHeaderContainer; when PreorderCheckoutBinding passes the view
   * carrying that id, findViewById returns that root view itself, so it must then be a
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final CustomFontTextView locationNameText;

  @NonNull
  public final DefaultFontTextView pickupTimeText;

  @NonNull
  public final DefaultFontTextView tableNumberText;

  @NonNull
  public final CustomFontTextView titleText;

  @NonNull
  public final Toolbar toolbar;

  public PreorderHeaderBinding(@NonNull View rootView,
      @NonNull DefaultFontTextView actionToolbarBadge,
      @NonNull AppCompatImageView actionToolbarButton,
      @NonNull FrameLayout actionToolbarContainer,
      @NonNull LinearLayout additionalInfoContainer, @NonNull LinearLayout headerContainer,
      @NonNull CustomFontTextView locationNameText,
      @NonNull DefaultFontTextView pickupTimeText, @NonNull DefaultFontTextView tableNumberText,
      @NonNull CustomFontTextView titleText, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.actionToolbarBadge = actionToolbarBadge;
    this.actionToolbarButton = actionToolbarButton;
    this.actionToolbarContainer = actionToolbarContainer;
    this.additionalInfoContainer = additionalInfoContainer;
    this.headerContainer = headerContainer;
    this.locationNameText = locationNameText;
    this.pickupTimeText = pickupTimeText;
    this.tableNumberText = tableNumberText;
    this.titleText = titleText;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Each step stores its id before the lookup; a null result breaks out so the id that failed is
   * named in the exception.
   */
  @NonNull
  public static PreorderHeaderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    missingId: {
      id = R.id.actionToolbarBadge;
      DefaultFontTextView actionToolbarBadge = rootView.findViewById(id);
      if (actionToolbarBadge == null) {
        break missingId;
      }

      // The button is found by the id actionToolbarBtn, not by an id matching the field's name.
      id = R.id.actionToolbarBtn;
      AppCompatImageView actionToolbarButton = rootView.findViewById(id);
      if (actionToolbarButton == null) {
        break missingId;
      }

      id = R.id.actionToolbarContainer;
      FrameLayout actionToolbarContainer = rootView.findViewById(id);
      if (actionToolbarContainer == null) {
        break missingId;
      }

      id = R.id.additionalInfoContainer;
      LinearLayout additionalInfoContainer = rootView.findViewById(id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      id = R.id.incPreOrderHeaderContainer;
      LinearLayout headerContainer = rootView.findViewById(id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      CustomFontTextView locationNameText = rootView.findViewById(id);
      if (locationNameText == null) {
        break missingId;
      }

      id = R.id.pickupTimeTv;
      DefaultFontTextView pickupTimeText = rootView.findViewById(id);
      if (pickupTimeText == null) {
        break missingId;
      }

      id = R.id.tableNumberTv;
      DefaultFontTextView tableNumberText = rootView.findViewById(id);
      if (tableNumberText == null) {
        break missingId;
      }

      // The title id comes from another package's R class; the lookup succeeds only if the header
      // layout's title view has that same int id.
      id = sqip.cardentry.R.id.title;
      CustomFontTextView titleText = rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      id = com.elnono.secretdj.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView goes in uncast, unlike the other bindings, which cast their root to a layout
      // type.
      return new PreorderHeaderBinding(rootView, actionToolbarBadge, actionToolbarButton,
          actionToolbarContainer, additionalInfoContainer, headerContainer, locationNameText,
          pickupTimeText, tableNumberText, titleText, toolbar);
    }
    // Runs only after a break, turning the stored id into its resource name for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
