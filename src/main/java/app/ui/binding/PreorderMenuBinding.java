/*
 * Binds the fragment_preorder_menu_oc2 layout, rooted at a CoordinatorLayout, to typed fields for
 * its category list, current category header, menu list, placeholder, progress bar and basket
 * button container. Three included sub-layouts are found by ID like plain views and then handed to
 * their own binding classes' bind, so those fields hold nested bindings rather than views. inflate
 * builds the tree unattached and passes it to bind. bind walks the IDs in a fixed order and
 * throws, naming the ID, on the first one that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class PreorderMenuBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final MaxHeightFrameLayout categoriesContainer;

  public final RecyclerView categoriesRecyclerView;

  public final MaterialCardView contentContainer;

  /**
   * Typed as plain View, so any view class under this ID is accepted.
   */
  public final View contentOverlay;

  public final RoundedFrameLayout currentCategoryHeaderContainer;

  public final ImageView currentCategoryHeaderIv;

  public final TextSwitcher currentCategoryHeaderTv;

  /**
   * A nested binding, not a view; its views are reached through it, and its root through
   * getRoot().
   */
  public final FiltersListBinding incPreOrderFilters;

  public final PreorderHeaderBinding incPreOrderHeaderContainer;

  public final BasketSummaryBinding incViewBasketButton;

  public final RecyclerView menuItemsList;

  public final DefaultFontTextView placeholderTv;

  public final ProgressBar progressBar;

  public final RoundedFrameLayout viewBasketButtonContainer;

  public PreorderMenuBinding(CoordinatorLayout rootView,
      MaxHeightFrameLayout categoriesContainer,
      RecyclerView categoriesRecyclerView, MaterialCardView contentContainer,
      View contentOverlay, RoundedFrameLayout currentCategoryHeaderContainer,
      ImageView currentCategoryHeaderIv, TextSwitcher currentCategoryHeaderTv,
      FiltersListBinding incPreOrderFilters,
      PreorderHeaderBinding incPreOrderHeaderContainer,
      BasketSummaryBinding incViewBasketButton, RecyclerView menuItemsList,
      DefaultFontTextView placeholderTv, ProgressBar progressBar,
      RoundedFrameLayout viewBasketButtonContainer) {
    this.rootView = rootView;
    this.categoriesContainer = categoriesContainer;
    this.categoriesRecyclerView = categoriesRecyclerView;
    this.contentContainer = contentContainer;
    this.contentOverlay = contentOverlay;
    this.currentCategoryHeaderContainer = currentCategoryHeaderContainer;
    this.currentCategoryHeaderIv = currentCategoryHeaderIv;
    this.currentCategoryHeaderTv = currentCategoryHeaderTv;
    this.incPreOrderFilters = incPreOrderFilters;
    this.incPreOrderHeaderContainer = incPreOrderHeaderContainer;
    this.incViewBasketButton = incViewBasketButton;
    this.menuItemsList = menuItemsList;
    this.placeholderTv = placeholderTv;
    this.progressBar = progressBar;
    this.viewBasketButtonContainer = viewBasketButtonContainer;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static PreorderMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns this root; a true attachToParent with a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_preorder_menu_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PreorderMenuBinding bind(View rootView) {
    // Tracks the ID being looked up, so after a break it names the view that was missing.
    int id;
    // Every break skips the return below and lands on the throw after the block.
    missingId: {
      id = R.id.categoriesContainer;
      MaxHeightFrameLayout categoriesContainer = rootView.findViewById(id);
      if (categoriesContainer == null) {
        break missingId;
      }

      id = R.id.categoriesRecyclerView;
      RecyclerView categoriesRecyclerView = rootView.findViewById(id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentOverlay;
      View contentOverlay = rootView.findViewById(id);
      if (contentOverlay == null) {
        break missingId;
      }

      id = R.id.currentCategoryHeaderContainer;
      RoundedFrameLayout currentCategoryHeaderContainer = rootView.findViewById(id);
      if (currentCategoryHeaderContainer == null) {
        break missingId;
      }

      id = R.id.currentCategoryHeaderIv;
      ImageView currentCategoryHeaderIv = rootView.findViewById(id);
      if (currentCategoryHeaderIv == null) {
        break missingId;
      }

      id = R.id.currentCategoryHeaderTv;
      TextSwitcher currentCategoryHeaderTv = rootView.findViewById(id);
      if (currentCategoryHeaderTv == null) {
        break missingId;
      }

      id = R.id.incPreOrderFilters;
      // Looked up as a plain View, so this check only proves the include exists; its type and
      // contents are left to the nested bind.
      View incPreOrderFilters = rootView.findViewById(id);
      if (incPreOrderFilters == null) {
        break missingId;
      }
      // Runs the nested bind before the later lookups, so any exception it throws comes out of
      // this method ahead of checks for views further down.
      FiltersListBinding binding_incPreOrderFilters = FiltersListBinding.bind(incPreOrderFilters);

      id = R.id.incPreOrderHeaderContainer;
      View incPreOrderHeaderContainer = rootView.findViewById(id);
      if (incPreOrderHeaderContainer == null) {
        break missingId;
      }
      // Like the filters include, the header's own bind runs here, before the basket include and
      // later views are checked.
      PreorderHeaderBinding binding_incPreOrderHeaderContainer = PreorderHeaderBinding.bind(incPreOrderHeaderContainer);

      id = R.id.incViewBasketButton;
      View incViewBasketButton = rootView.findViewById(id);
      if (incViewBasketButton == null) {
        break missingId;
      }
      // Any exception from this nested bind propagates before menuItemsList and the views after it
      // are looked up.
      BasketSummaryBinding binding_incViewBasketButton = BasketSummaryBinding.bind(incViewBasketButton);

      id = R.id.menuItemsList;
      RecyclerView menuItemsList = rootView.findViewById(id);
      if (menuItemsList == null) {
        break missingId;
      }

      id = R.id.placeholderTv;
      DefaultFontTextView placeholderTv = rootView.findViewById(id);
      if (placeholderTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBasketButtonContainer;
      RoundedFrameLayout viewBasketButtonContainer = rootView.findViewById(id);
      if (viewBasketButtonContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a CoordinatorLayout.
      return new PreorderMenuBinding((CoordinatorLayout) rootView, categoriesContainer,
          categoriesRecyclerView, contentContainer, contentOverlay, currentCategoryHeaderContainer,
          currentCategoryHeaderIv, currentCategoryHeaderTv, binding_incPreOrderFilters,
          binding_incPreOrderHeaderContainer, binding_incViewBasketButton, menuItemsList,
          placeholderTv, progressBar, viewBasketButtonContainer);
    }
    // Example: if categoriesContainer is found but categoriesRecyclerView is not, the break leaves
    // id at R.id.categoriesRecyclerView and the message names it; none of the includes or later
    // views are looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
