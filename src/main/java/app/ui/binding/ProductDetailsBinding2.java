/*
 * Inflates the product details layout, or binds one already inflated, and exposes 33 child views
 * as public final fields under a CoordinatorLayout root. inflate hands the new root to bind. bind
 * looks up every id in field declaration order, which is alphabetical by field name, stops at the
 * first absent view and throws an exception naming it. On success, the views are passed to the
 * constructor by position, so the argument list, the parameter list and the field assignments must
 * stay aligned. Callers then reach the views directly through the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.RoundedCornersImageView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.v4.CustomProductVisualiserImageView;

/**
 * Every field is final and set once in the constructor, so a binding never changes which view it
 * points to. A freshly inflated layout needs a new binding.
 */
public final class ProductDetailsBinding2 implements ViewBinding {
    /**
     * This is the view bind received. It is not looked up by id, so it needs no id of its own.
     */
    public final CoordinatorLayout root;
    public final DefaultFontTextView addToBasket;
    public final RoundedFrameLayout addToBasketContainer;
    /**
     * allergensChipGroup and tagsChipGroup share the ChipGroup type and are told apart only by
     * their ids.
     */
    public final ChipGroup allergensChipGroup;
    public final LinearLayout allergensContainer;
    public final DefaultFontTextView allergensLabelTv;
    /**
     * contentContainer, customiseCard and descriptionCard are all MaterialCardView, which is
     * another group the compiler cannot tell apart in the positional constructor call.
     */
    public final MaterialCardView contentContainer;
    /**
     * contentOverlay is typed as plain View, as are divider and expandedDetailsDivider, so a view
     * of any class at these ids passes the lookup.
     */
    public final View contentOverlay;
    public final NestedScrollView contentScrollView;
    public final CustomProductVisualiserImageView customProductVisualisationIv;
    public final AspectRatioFrameLayout customProductVisualisationPadding;
    /**
     * customisationsRv, nutritionRv and variantPickerRv share the RecyclerView type. Each has its
     * own id, but the compiler cannot catch two of them being swapped in the constructor call.
     */
    public final RecyclerView customisationsRv;
    public final MaterialCardView customiseCard;
    public final LinearLayout customiseCardContents;
    public final MaterialCardView descriptionCard;
    public final View divider;
    public final LinearLayout expandedDetailsContainer;
    public final View expandedDetailsDivider;
    public final DefaultFontTextView longDescription;
    public final DefaultFontTextView moreInfoBtn;
    public final LinearLayout nutritionContainer;
    public final RecyclerView nutritionRv;
    public final LinearLayout parentContainer;
    public final RoundedCornersImageView productImage;
    public final PlusMinusCounter quantityCounter;
    public final DefaultFontTextView shortDescription;
    public final ChipGroup tagsChipGroup;
    public final LinearLayout tagsContainer;
    public final DefaultFontTextView tagsLabelTv;
    /**
     * title is a CustomFontTextView here, while the same title id is held as a DefaultFontTextView
     * in other bindings. The implicit cast in bind checks this declared type.
     */
    public final CustomFontTextView title;
    public final Toolbar toolbar;
    public final LinearLayout variantPickerContainer;
    public final ImageView variantPickerExpandIv;
    public final RecyclerView variantPickerRv;

    /**
     * Takes 34 views by position and stores them without null checks. Many neighbouring parameters
     * share a type, so reordering either list still compiles but binds the wrong views.
     */
    public ProductDetailsBinding2(CoordinatorLayout root, DefaultFontTextView addToBasket, RoundedFrameLayout addToBasketContainer, ChipGroup allergensChipGroup, LinearLayout allergensContainer, DefaultFontTextView allergensLabelTv, MaterialCardView contentContainer, View contentOverlay, NestedScrollView contentScrollView, CustomProductVisualiserImageView customProductVisualisationIv, AspectRatioFrameLayout customProductVisualisationPadding, RecyclerView customisationsRv, MaterialCardView customiseCard, LinearLayout customiseCardContents, MaterialCardView descriptionCard, View divider, LinearLayout expandedDetailsContainer, View expandedDetailsDivider, DefaultFontTextView longDescription, DefaultFontTextView moreInfoBtn, LinearLayout nutritionContainer, RecyclerView nutritionRv, LinearLayout parentContainer, RoundedCornersImageView productImage, PlusMinusCounter quantityCounter, DefaultFontTextView shortDescription, ChipGroup tagsChipGroup, LinearLayout tagsContainer, DefaultFontTextView tagsLabelTv, CustomFontTextView title, Toolbar toolbar, LinearLayout variantPickerContainer, ImageView variantPickerExpandIv, RecyclerView variantPickerRv) {
        this.root = root;
        this.addToBasket = addToBasket;
        this.addToBasketContainer = addToBasketContainer;
        this.allergensChipGroup = allergensChipGroup;
        this.allergensContainer = allergensContainer;
        this.allergensLabelTv = allergensLabelTv;
        this.contentContainer = contentContainer;
        this.contentOverlay = contentOverlay;
        this.contentScrollView = contentScrollView;
        this.customProductVisualisationIv = customProductVisualisationIv;
        this.customProductVisualisationPadding = customProductVisualisationPadding;
        this.customisationsRv = customisationsRv;
        this.customiseCard = customiseCard;
        this.customiseCardContents = customiseCardContents;
        this.descriptionCard = descriptionCard;
        this.divider = divider;
        this.expandedDetailsContainer = expandedDetailsContainer;
        this.expandedDetailsDivider = expandedDetailsDivider;
        this.longDescription = longDescription;
        this.moreInfoBtn = moreInfoBtn;
        this.nutritionContainer = nutritionContainer;
        this.nutritionRv = nutritionRv;
        this.parentContainer = parentContainer;
        this.productImage = productImage;
        this.quantityCounter = quantityCounter;
        this.shortDescription = shortDescription;
        this.tagsChipGroup = tagsChipGroup;
        this.tagsContainer = tagsContainer;
        this.tagsLabelTv = tagsLabelTv;
        this.title = title;
        this.toolbar = toolbar;
        this.variantPickerContainer = variantPickerContainer;
        this.variantPickerExpandIv = variantPickerExpandIv;
        // The assignments mirror the parameter list one for one. The last field set is
        // variantPickerRv, which matches the final lookup in bind.
        this.variantPickerRv = variantPickerRv;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Because addView runs before bind, a layout that lacks any required view is already attached
     * to parent when bind throws.
     */
    public static ProductDetailsBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is passed so the inflater can create layout params for the root. attachToRoot is
        // false, so attaching is left to the explicit addView below.
        View root = inflater.inflate(R.layout.fragment_product_details_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind propagates unchanged to the caller of inflate.
        return bind(root);
    }

    /**
     * Each lookup searches the subtree below rootView, rootView included, and returns the first
     * match, so a duplicated id binds the first view found in that walk.
     */
    public static ProductDetailsBinding2 bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Every null check breaks out of this block to the error path. Only a run with no nulls
        // reaches the return inside it, so the code after the block runs only on failure.
        missingId: {
            // Lookups run in field order, so if both addToBasket and toolbar are absent, only
            // addToBasket is reported.
            id = R.id.addToBasket;
            DefaultFontTextView addToBasket = rootView.findViewById(id);
            if (addToBasket == null) {
                break missingId;
            }

            id = R.id.addToBasketContainer;
            RoundedFrameLayout addToBasketContainer = rootView.findViewById(id);
            if (addToBasketContainer == null) {
                break missingId;
            }

            id = R.id.allergensChipGroup;
            ChipGroup allergensChipGroup = rootView.findViewById(id);
            if (allergensChipGroup == null) {
                break missingId;
            }

            id = R.id.allergensContainer;
            LinearLayout allergensContainer = rootView.findViewById(id);
            if (allergensContainer == null) {
                break missingId;
            }

            id = R.id.allergensLabelTv;
            DefaultFontTextView allergensLabelTv = rootView.findViewById(id);
            if (allergensLabelTv == null) {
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

            id = R.id.contentScrollView;
            NestedScrollView contentScrollView = rootView.findViewById(id);
            if (contentScrollView == null) {
                break missingId;
            }

            id = R.id.customProductVisualisationIv;
            // The local variable's type drives the implicit cast of findViewById's generic result.
            // A view of another class at this id throws ClassCastException here instead of the
            // missing-view error.
            CustomProductVisualiserImageView customProductVisualisationIv = rootView.findViewById(id);
            if (customProductVisualisationIv == null) {
                break missingId;
            }

            id = R.id.customProductVisualisationPadding;
            AspectRatioFrameLayout customProductVisualisationPadding = rootView.findViewById(id);
            if (customProductVisualisationPadding == null) {
                break missingId;
            }

            id = R.id.customisationsRv;
            RecyclerView customisationsRv = rootView.findViewById(id);
            if (customisationsRv == null) {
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

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.expandedDetailsContainer;
            LinearLayout expandedDetailsContainer = rootView.findViewById(id);
            if (expandedDetailsContainer == null) {
                break missingId;
            }

            id = R.id.expandedDetailsDivider;
            View expandedDetailsDivider = rootView.findViewById(id);
            if (expandedDetailsDivider == null) {
                break missingId;
            }

            id = R.id.longDescription;
            DefaultFontTextView longDescription = rootView.findViewById(id);
            if (longDescription == null) {
                break missingId;
            }

            id = R.id.moreInfoBtn;
            DefaultFontTextView moreInfoBtn = rootView.findViewById(id);
            if (moreInfoBtn == null) {
                break missingId;
            }

            id = R.id.nutritionContainer;
            LinearLayout nutritionContainer = rootView.findViewById(id);
            if (nutritionContainer == null) {
                break missingId;
            }

            id = R.id.nutritionRv;
            RecyclerView nutritionRv = rootView.findViewById(id);
            if (nutritionRv == null) {
                break missingId;
            }

            id = R.id.parentContainer;
            LinearLayout parentContainer = rootView.findViewById(id);
            if (parentContainer == null) {
                break missingId;
            }

            id = R.id.productImage;
            RoundedCornersImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            id = R.id.quantityCounter;
            PlusMinusCounter quantityCounter = rootView.findViewById(id);
            if (quantityCounter == null) {
                break missingId;
            }

            id = R.id.shortDescription;
            DefaultFontTextView shortDescription = rootView.findViewById(id);
            if (shortDescription == null) {
                break missingId;
            }

            id = R.id.tagsChipGroup;
            ChipGroup tagsChipGroup = rootView.findViewById(id);
            if (tagsChipGroup == null) {
                break missingId;
            }

            id = R.id.tagsContainer;
            LinearLayout tagsContainer = rootView.findViewById(id);
            if (tagsContainer == null) {
                break missingId;
            }

            id = R.id.tagsLabelTv;
            DefaultFontTextView tagsLabelTv = rootView.findViewById(id);
            if (tagsLabelTv == null) {
                break missingId;
            }

            // title's id comes from another package's R class. The lookup finds the view only if
            // that constant equals the id assigned in this layout.
            id = sqip.cardentry.R.id.title;
            CustomFontTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // toolbar also reads its id from a third R class. A mismatch shows up as the
            // missing-view error naming whatever resource that constant resolves to.
            id = com.elnono.secretdj.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.variantPickerContainer;
            LinearLayout variantPickerContainer = rootView.findViewById(id);
            if (variantPickerContainer == null) {
                break missingId;
            }

            id = R.id.variantPickerExpandIv;
            ImageView variantPickerExpandIv = rootView.findViewById(id);
            if (variantPickerExpandIv == null) {
                break missingId;
            }

            // This is the last lookup; passing it means all 33 views were found.
            id = R.id.variantPickerRv;
            RecyclerView variantPickerRv = rootView.findViewById(id);
            if (variantPickerRv == null) {
                break missingId;
            }

            // The cast to CoordinatorLayout runs only after every lookup, so a wrong root type
            // surfaces as ClassCastException rather than the missing-view error. The arguments
            // follow the constructor's parameter order exactly.
            return new ProductDetailsBinding2((CoordinatorLayout) rootView, addToBasket,
                    addToBasketContainer, allergensChipGroup, allergensContainer, allergensLabelTv,
                    contentContainer, contentOverlay, contentScrollView, customProductVisualisationIv,
                    customProductVisualisationPadding, customisationsRv, customiseCard,
                    customiseCardContents, descriptionCard, divider, expandedDetailsContainer,
                    expandedDetailsDivider, longDescription, moreInfoBtn, nutritionContainer,
                    nutritionRv, parentContainer, productImage, quantityCounter, shortDescription,
                    tagsChipGroup, tagsContainer, tagsLabelTv, title, toolbar, variantPickerContainer,
                    variantPickerExpandIv, variantPickerRv);
        }
        // id still holds the constant of the failed lookup, and getResourceName turns it into
        // package:type/name form, so an absent moreInfoBtn gives Missing required view with ID:
        // <package>:id/moreInfoBtn. If the id is not a known resource, getResourceName throws
        // Resources.NotFoundException instead.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never receive a binding with an absent
        // view.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
