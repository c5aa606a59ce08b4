/*
 * Gives typed access to the views of the fragment_preorder_menu_categories layout. This includes
 * three included sections, each wrapped in its own binding: a filter list, a header and a basket
 * summary. inflate builds the tree and passes the root to bind. bind looks up plain children
 * directly and hands each included section's view to that section's binding class to resolve its
 * inner views. A returned instance therefore holds both the plain views and fully bound nested
 * bindings, and any missing view at either level ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class PreorderMenuCategoriesBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final RecyclerView categoryGroupsRv;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final View contentOverlay;

  /**
   * A nested binding, not a view. Its own getRoot returns the view found under incPreOrderFilters.
   */
  @NonNull
  public final FiltersListBinding preOrderFilters;

  @NonNull
  public final PreorderHeaderBinding preOrderHeaderContainer;

  /**
   * Holds the basket summary's nested binding. viewBasketButtonContainer and
   * viewBasketButtonParent are separate views of this layout, looked up independently.
   */
  @NonNull
  public final BasketSummaryBinding viewBasketButton;

  @NonNull
  public final DefaultFontTextView placeholderTv;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RoundedFrameLayout viewBasketButtonContainer;

  @NonNull
  public final MaterialCardView viewBasketButtonParent;

  /**
   * bind passes the eleven arguments by position. The two MaterialCardView parameters,
   * contentContainer and viewBasketButtonParent, share a type, so swapping them would still
   * compile.
   */
  public PreorderMenuCategoriesBinding(@NonNull CoordinatorLayout rootView,
      @NonNull RecyclerView categoryGroupsRv, @NonNull MaterialCardView contentContainer,
      @NonNull View contentOverlay, @NonNull FiltersListBinding preOrderFilters,
      @NonNull PreorderHeaderBinding preOrderHeaderContainer,
      @NonNull BasketSummaryBinding viewBasketButton, @NonNull DefaultFontTextView placeholderTv,
      @NonNull ProgressBar progressBar, @NonNull RoundedFrameLayout viewBasketButtonContainer,
      @NonNull MaterialCardView viewBasketButtonParent) {
    this.rootView = rootView;
    this.categoryGroupsRv = categoryGroupsRv;
    this.contentContainer = contentContainer;
    this.contentOverlay = contentOverlay;
    this.preOrderFilters = preOrderFilters;
    this.preOrderHeaderContainer = preOrderHeaderContainer;
    this.viewBasketButton = viewBasketButton;
    this.placeholderTv = placeholderTv;
    this.progressBar = progressBar;
    this.viewBasketButtonContainer = viewBasketButtonContainer;
    this.viewBasketButtonParent = viewBasketButtonParent;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderMenuCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, parent only supplies layout parameters. The next step adds the root
    // when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_preorder_menu_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderMenuCategoriesBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in this order, so the first absent id is the one reported. The three nested
    // bind calls run partway through, so a failure inside an included section is raised before
    // placeholderTv and the later views are checked.
    missingId: {
      id = R.id.categoryGroupsRv;
      RecyclerView categoryGroupsRv = (RecyclerView) rootView.findViewById(id);
      if (categoryGroupsRv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = (MaterialCardView) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentOverlay;
      View contentOverlay = rootView.findViewById(id);
      if (contentOverlay == null) {
        break missingId;
      }

      // Only the included section's root is checked here. The filter binding's own bind then looks
      // up the views inside it, and if one is absent it throws its own NullPointerException.
      id = R.id.incPreOrderFilters;
      View incPreOrderFilters = rootView.findViewById(id);
      if (incPreOrderFilters == null) {
        break missingId;
      }
      // Called only after the null check, so the nested bind always receives a view.
      FiltersListBinding preOrderFilters = FiltersListBinding.bind(incPreOrderFilters);

      id = R.id.incPreOrderHeaderContainer;
      View incPreOrderHeaderContainer = rootView.findViewById(id);
      if (incPreOrderHeaderContainer == null) {
        break missingId;
      }
      PreorderHeaderBinding preOrderHeaderContainer = PreorderHeaderBinding.bind(incPreOrderHeaderContainer);

      id = R.id.incViewBasketButton;
      View incViewBasketButton = rootView.findViewById(id);
      if (incViewBasketButton == null) {
        break missingId;
      }
      // As with the other two includes, the nested binding is built from the included root. Any
      // error from inside it comes out of this call, not from the code at the end of this method.
      BasketSummaryBinding viewBasketButton = BasketSummaryBinding.bind(incViewBasketButton);

      id = R.id.placeholderTv;
      DefaultFontTextView placeholderTv = (DefaultFontTextView) rootView.findViewById(id);
      if (placeholderTv == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.viewBasketButtonContainer;
      RoundedFrameLayout viewBasketButtonContainer = (RoundedFrameLayout) rootView.findViewById(id);
      if (viewBasketButtonContainer == null) {
        break missingId;
      }

      id = R.id.viewBasketButtonParent;
      MaterialCardView viewBasketButtonParent = (MaterialCardView) rootView.findViewById(id);
      if (viewBasketButtonParent == null) {
        break missingId;
      }

      // Reached only when every plain lookup and all three nested binds have succeeded. The root
      // is then cast to CoordinatorLayout.
      return new PreorderMenuCategoriesBinding((CoordinatorLayout) rootView, categoryGroupsRv,
          contentContainer, contentOverlay, preOrderFilters, preOrderHeaderContainer, viewBasketButton,
          placeholderTv, progressBar, viewBasketButtonContainer, viewBasketButtonParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
