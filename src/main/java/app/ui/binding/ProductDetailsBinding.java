/*
 * Binds the twenty-two required child views of the fragment_product_details layout, whose root is
 * a CoordinatorLayout, to typed fields. These include an app bar with a collapsing toolbar, two
 * separate Toolbar references, several cards with their content LinearLayouts, text views, an
 * image and a quantity counter. inflate creates the tree and optionally attaches it to a parent,
 * then bind looks up each child in declaration order. bind throws on the first missing child and
 * otherwise casts the root and passes every view to the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;

public final class ProductDetailsBinding implements ViewBinding {
  /**
   * Root of the tree; bind casts the inflated root to CoordinatorLayout, so the layout's top
   * element must be one.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final DefaultFontTextView addToBasket;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final MaterialCardView customiseCard;

  @NonNull
  public final LinearLayout customiseCardContents;

  @NonNull
  public final MaterialCardView descriptionCard;

  @NonNull
  public final MaterialCardView dietCard;

  @NonNull
  public final LinearLayout dietCardContents;

  /**
   * Bound separately from toolbar below, from its own id; the two fields are independent
   * references.
   */
  @NonNull
  public final Toolbar fixedToolbar;

  @NonNull
  public final CustomFontTextView fixedToolbarTitle;

  @NonNull
  public final ChipGroup labelsContainer;

  @NonNull
  public final DefaultFontTextView longDescription;

  @NonNull
  public final DefaultFontTextView moreInfo;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final MaterialCardView nutritionCard;

  @NonNull
  public final LinearLayout nutritionCardContents;

  @NonNull
  public final DefaultFontTextView nutritionText;

  @NonNull
  public final ImageView productImage;

  @NonNull
  public final PlusMinusCounter quantityCounter;

  @NonNull
  public final DefaultFontTextView saveFavourite;

  @NonNull
  public final DefaultFontTextView shortDescription;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Assigns every argument to its field unchecked; only bind guarantees that all of them are
   * non-null and come from one tree.
   */
  public ProductDetailsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull DefaultFontTextView addToBasket, @NonNull AppBarLayout appBarLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull MaterialCardView customiseCard, @NonNull LinearLayout customiseCardContents,
      @NonNull MaterialCardView descriptionCard, @NonNull MaterialCardView dietCard,
      @NonNull LinearLayout dietCardContents, @NonNull Toolbar fixedToolbar,
      @NonNull CustomFontTextView fixedToolbarTitle, @NonNull ChipGroup labelsContainer,
      @NonNull DefaultFontTextView longDescription, @NonNull DefaultFontTextView moreInfo,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaterialCardView nutritionCard,
      @NonNull LinearLayout nutritionCardContents, @NonNull DefaultFontTextView nutritionText,
      @NonNull ImageView productImage, @NonNull PlusMinusCounter quantityCounter,
      @NonNull DefaultFontTextView saveFavourite, @NonNull DefaultFontTextView shortDescription,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.customiseCard = customiseCard;
    this.customiseCardContents = customiseCardContents;
    this.descriptionCard = descriptionCard;
    this.dietCard = dietCard;
    this.dietCardContents = dietCardContents;
    this.fixedToolbar = fixedToolbar;
    this.fixedToolbarTitle = fixedToolbarTitle;
    this.labelsContainer = labelsContainer;
    this.longDescription = longDescription;
    this.moreInfo = moreInfo;
    this.nestedScrollView = nestedScrollView;
    this.nutritionCard = nutritionCard;
    this.nutritionCardContents = nutritionCardContents;
    this.nutritionText = nutritionText;
    this.productImage = productImage;
    this.quantityCounter = quantityCounter;
    this.saveFavourite = saveFavourite;
    this.shortDescription = shortDescription;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params during inflation, and attaching is done by the addView
    // below when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_product_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs even when the root was attached, so a missing child throws after the root is
    // already in parent.
    return bind(root);
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up, so that after a break it identifies the view that was
    // missing.
    int id;
    // Every lookup that returns null breaks to the throw below, and only a run where all
    // twenty-two succeed reaches the return. For example, if the layout lacks dietCard, the six
    // lookups before it succeed, id holds the dietCard id, and the remaining lookups are skipped.
    missingId: {
      id = R.id.addToBasket;
      DefaultFontTextView addToBasket = rootView.findViewById(id);
      if (addToBasket == null) {
        break missingId;
      }

      // This id and the collapsingToolbarLayout id below come from a different package's R class
      // than the others, so the lookup matches only if that constant equals the id the layout
      // assigns to the view.
      id = com.talrono.judokit.android.R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = com.talrono.judokit.android.R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = rootView.findViewById(id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.customiseCard;
      MaterialCardView customiseCard = rootView.findViewById(id);
      if (customiseCard == null) {
        break missingId;
      }

      id = R.id.customiseCardContents;
      LinearLayout customiseCardContents = rootView.findViewById(id);
      if (customiseCardContents == null) {
        break missingId;
      }

      id = R.id.descriptionCard;
      MaterialCardView descriptionCard = rootView.findViewById(id);
      if (descriptionCard == null) {
        break missingId;
      }

      id = R.id.dietCard;
      MaterialCardView dietCard = rootView.findViewById(id);
      if (dietCard == null) {
        break missingId;
      }

      id = R.id.dietCardContents;
      LinearLayout dietCardContents = rootView.findViewById(id);
      if (dietCardContents == null) {
        break missingId;
      }

      id = R.id.fixedToolbar;
      Toolbar fixedToolbar = rootView.findViewById(id);
      if (fixedToolbar == null) {
        break missingId;
      }

      id = R.id.fixedToolbarTitle;
      CustomFontTextView fixedToolbarTitle = rootView.findViewById(id);
      if (fixedToolbarTitle == null) {
        break missingId;
      }

      id = R.id.labelsContainer;
      ChipGroup labelsContainer = rootView.findViewById(id);
      if (labelsContainer == null) {
        break missingId;
      }

      id = R.id.longDescription;
      DefaultFontTextView longDescription = rootView.findViewById(id);
      if (longDescription == null) {
        break missingId;
      }

      id = R.id.moreInfo;
      DefaultFontTextView moreInfo = rootView.findViewById(id);
      if (moreInfo == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.nutritionCard;
      MaterialCardView nutritionCard = rootView.findViewById(id);
      if (nutritionCard == null) {
        break missingId;
      }

      id = R.id.nutritionCardContents;
      LinearLayout nutritionCardContents = rootView.findViewById(id);
      if (nutritionCardContents == null) {
        break missingId;
      }

      id = R.id.nutritionText;
      DefaultFontTextView nutritionText = rootView.findViewById(id);
      if (nutritionText == null) {
        break missingId;
      }

      id = R.id.productImage;
      ImageView productImage = rootView.findViewById(id);
      if (productImage == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      PlusMinusCounter quantityCounter = rootView.findViewById(id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = R.id.saveFavourite;
      DefaultFontTextView saveFavourite = rootView.findViewById(id);
      if (saveFavourite == null) {
        break missingId;
      }

      id = R.id.shortDescription;
      DefaultFontTextView shortDescription = rootView.findViewById(id);
      if (shortDescription == null) {
        break missingId;
      }

      // toolbar's id is also read from another package's R class, unlike fixedToolbar, which uses
      // this module's R.id.fixedToolbar.
      id = com.elnono.secretdj.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches field order. Swapping
      // two views of the same type here would compile but bind the wrong views.
      return new ProductDetailsBinding((CoordinatorLayout) rootView, addToBasket, appBarLayout,
          collapsingToolbarLayout, customiseCard, customiseCardContents, descriptionCard, dietCard,
          dietCardContents, fixedToolbar, fixedToolbarTitle, labelsContainer, longDescription,
          moreInfo, nestedScrollView, nutritionCard, nutritionCardContents, nutritionText,
          productImage, quantityCounter, saveFavourite, shortDescription, toolbar);
    }
    // Converts the missing id to its full resource name for the exception message, so the failure
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
