/*
 * Binds the preorder screen: a CoordinatorLayout root with a collapsing app bar, toolbar and
 * image, a tab layout, a ViewPager and an included basket summary. inflate builds the tree and
 * calls bind, which looks up children by id in order and wraps the included view in a
 * BasketSummaryBinding. The root is stored both as rootView and as coordinatorLayout. A missing
 * child stops bind with a NullPointerException naming its id resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talrono.judokit.android.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTabLayout;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class PreorderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A nested binding over the included basket layout, built by BasketSummaryBinding.bind inside
   * this class's bind.
   */
  @NonNull
  public final BasketSummaryBinding incViewBasketButton;

  @NonNull
  public final ViewPager menuPages;

  @NonNull
  public final CustomFontTabLayout menuTabs;

  @NonNull
  public final DefaultFontTextView timeUntilReady;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  public PreorderBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull BasketSummaryBinding incViewBasketButton,
      @NonNull ViewPager menuPages, @NonNull CustomFontTabLayout menuTabs,
      @NonNull DefaultFontTextView timeUntilReady, @NonNull Toolbar toolbar,
      @NonNull ImageView toolbarImage) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.incViewBasketButton = incViewBasketButton;
    this.menuPages = menuPages;
    this.menuTabs = menuTabs;
    this.timeUntilReady = timeUntilReady;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through a fully qualified R class because the unqualified R in this file
    // is a different imported one.
    View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.fragment_preorder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup sets id first; a null result breaks out so the error below names that exact id.
    missingId: {
      // This and the next id use the imported R class; later ids are fully qualified with other R
      // classes, and each lookup matches only if the layout's view has that int id.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so coordinatorLayout and rootView are the same
      // object.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = com.elnono.tenants.brakspear.R.id.incViewBasketButton;
      View incViewBasketButton = rootView.findViewById(id);
      if (incViewBasketButton == null) {
        break missingId;
      }
      // Whatever BasketSummaryBinding.bind throws is not caught here and leaves this method
      // unchanged.
      BasketSummaryBinding binding_incViewBasketButton = BasketSummaryBinding.bind(incViewBasketButton);

      id = com.elnono.tenants.brakspear.R.id.menuPages;
      ViewPager menuPages = rootView.findViewById(id);
      if (menuPages == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.menuTabs;
      CustomFontTabLayout menuTabs = rootView.findViewById(id);
      if (menuTabs == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.timeUntilReady;
      DefaultFontTextView timeUntilReady = rootView.findViewById(id);
      if (timeUntilReady == null) {
        break missingId;
      }

      id = com.elnono.secretdj.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.toolbarImage;
      ImageView toolbarImage = rootView.findViewById(id);
      if (toolbarImage == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameters; the root appears twice, as
      // rootView and coordinatorLayout.
      return new PreorderBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbarLayout,
          coordinatorLayout, binding_incViewBasketButton, menuPages, menuTabs, timeUntilReady,
          toolbar, toolbarImage);
    }
    // Reached only through a break, with id holding the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
