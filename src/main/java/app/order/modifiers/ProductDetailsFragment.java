/*
 * Shows one menu product for ordering, or for editing a saved favourite, as the view half of an
 * MVP pair with a ModifierPresenterBase presenter. onCreateView fills originalProduct, a separate
 * editedProduct built from it, and the editing flag, taking them from the arguments or from saved
 * state. setupViews then builds the toolbar, text, nutrition, tag, modifier and quantity sections
 * from editedProduct. User actions log an analytics event and forward to the presenter, which
 * calls back through the ProductDetailsView methods. The nutrition and diet cards' enabled flag
 * marks whether they have content, and the info expand and collapse methods read it.
 */
package app.order.modifiers;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.transition.TransitionManager;

import com.google.android.material.chip.Chip;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder.PreOrderActivity;
import com.ssmctech.peppersdk.model.menu.ProductModifier;
import com.ssmctech.peppersdk.model.menu.ProductNutritionInformation;
import com.ssmctech.peppersdk.model.menu.TagCategory;

import app.api.model.Product;
import app.checkout.support.AnalyticsManager;
import app.menu.filters.CartItemHelper;
import app.menu.filters.OrderItemPricing;
import app.ui.anim.DialogUtils;
import app.ui.anim.FontUtils;
import app.ui.anim.ImageLoader;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.ProductDetailsBinding;
import app.util.format.AppNameFormatter;
import app.widget.product.modifiers.ModifiedCallback;
import app.widget.product.nutrition.NutritionInfoView;

import kotlin.jvm.functions.Function3;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsFragment extends BaseBindingFragment<ProductDetailsView, ModifierPresenterBase, ProductDetailsBinding>
        implements ProductDetailsView {

    /**
     * Bundle keys shared by the newInstance arguments and onSaveInstanceState, so onCreateView
     * reads fresh and restored state the same way; EDITED_PRODUCT_PARAM is only ever written to
     * saved state.
     */
    private static final String PRODUCT_PARAM = "product";
    private static final String EDITED_PRODUCT_PARAM = "editedProduct";
    private static final String EDITING_PRODUCT_PARAM = "editing";

    /**
     * originalProduct is the product as passed in; editedProduct drives the sections, the
     * modifiers, the basket price and the favourite check, and it is what getCurrentProduct gives
     * the presenter.
     */
    public Product originalProduct;
    public Product editedProduct;
    /**
     * When true the screen edits a favourite: only the save button shows, and the favourite menu
     * item is hidden and disabled.
     */
    public boolean editing;

    /**
     * Whether the nutrition and diet cards are currently expanded; only showInfoExpanded and
     * showInfoCollapsed change it, and each more-info click passes it to the presenter.
     */
    public boolean infoExpanded = false;

    public ProductDetailsFragment() {
    }

    /**
     * Only the original product and the editing flag go into the arguments; the edited copy is
     * created later in onCreateView.
     */
    public static ProductDetailsFragment newInstance(final Product product, final boolean editing) {
        ProductDetailsFragment fragment = new ProductDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable(PRODUCT_PARAM, product);
        args.putBoolean(EDITING_PRODUCT_PARAM, editing);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public ProductDetailsView getViewContract() {
        return this;
    }

    @Override
    public String getTitle2() {
        return originalProduct.getName();
    }

    @Override
    public void refreshOptionsMenu() {
        // Does nothing when getParentHost returns null.
        if (getParentHost() != null) {
            getParentHost().invalidateOptionsMenu();
        }
    }

    @Override
    public Product getOriginalProduct() {
        return originalProduct;
    }

    @Override
    public void setupViews() {
        uiDecorator.styleCard(getBinding().descriptionCard);
        uiDecorator.styleCard(getBinding().nutritionCard);
        uiDecorator.styleCard(getBinding().dietCard);
        uiDecorator.styleCard(getBinding().customiseCard);
        if (!editedProduct.getImageUrl().isEmpty()) {
            setupCollapsingToolbar();
        } else {
            setupSimpleToolbar();
        }

        bindProductText();
        setupNutrition();
        setupTags();
        updateInfoButtonVisibility();
        setupOptions();

        setupQuantityCounter();

        updateActionVisibility();

        getBinding().moreInfo.setOnClickListener(view -> onMoreInfoClick());
        getBinding().addToBasket.setOnClickListener(view -> onAddToBasket());
        getBinding().saveFavourite.setOnClickListener(view -> onEditSaved());
    }

    /**
     * In editing mode only the save button shows. In ordering mode add-to-basket and the quantity
     * counter show only when originalProduct is available, and the save button never shows.
     */
    public final void updateActionVisibility() {
        if (editing) {
            getBinding().addToBasket.setVisibility(View.GONE);
            getBinding().quantityCounter.setVisibility(View.GONE);
            getBinding().saveFavourite.setVisibility(View.VISIBLE);
        } else {
            getBinding().addToBasket.setVisibility(originalProduct.isAvailable() ? View.VISIBLE : View.GONE);
            getBinding().quantityCounter.setVisibility(originalProduct.isAvailable() ? View.VISIBLE : View.GONE);
            getBinding().saveFavourite.setVisibility(View.GONE);
        }
    }

    /**
     * The host activity must be a PreOrderActivity or the cast throws ClassCastException. The
     * toolbar's top padding is set to the status bar height so its content sits below the bar.
     */
    public final void setupCollapsingToolbar() {
        ((PreOrderActivity) getActivity()).setupToolbar(getBinding().toolbar);

        // Top padding for the status bar
        getBinding().toolbar.setPadding(
                getBinding().toolbar.getPaddingLeft(),
                DialogUtils.getStatusBarHeight(getContext()),
                getBinding().toolbar.getPaddingRight(),
                getBinding().toolbar.getPaddingBottom()
        );

        // The two toolbars are exclusive: this method shows the collapsing one and hides the fixed
        // one, and setupSimpleToolbar does the reverse.
        getBinding().collapsingToolbarLayout.setVisibility(View.VISIBLE);
        getBinding().fixedToolbar.setVisibility(View.GONE);

        getBinding().collapsingToolbarLayout.setTitle(editedProduct.getName());
        getBinding().collapsingToolbarLayout.setExpandedTitleTypeface(FontUtils.getTitleTypeface(getContext()));
        getBinding().collapsingToolbarLayout.setCollapsedTitleTypeface(FontUtils.getTitleTypeface(getContext()));

        // Colour of the collapsed toolbar: the product background colour when set, which must be a
        // string Color.parseColor accepts such as "#RRGGBB", otherwise the theme's anchor
        // background colour.
        final int defaultScrimColor = getResources().getColor(R.color.uiProperties_anchorBackgroundColour);
        final int scrimColor = !editedProduct.getBackgroundColor().isEmpty() ?
                Color.parseColor(editedProduct.getBackgroundColor()) :
                defaultScrimColor;
        getBinding().collapsingToolbarLayout.setContentScrimColor(scrimColor);
        final int textColor = getResources().getColor(R.color.uiProperties_primaryActionTextColour);
        getBinding().collapsingToolbarLayout.setCollapsedTitleTextColor(textColor);

        ImageLoader.load(getBinding().productImage, editedProduct.getImageUrl());
    }

    @Override
    public int getQuantity() {
        return getBinding().quantityCounter.getCount();
    }

    /**
     * Limits quantity to 1..100, starting at 1, and sends each change to onQuantityChanged.
     */
    public final void setupQuantityCounter() {
        uiDecorator.styleCounter(getBinding().quantityCounter);
        getBinding().quantityCounter.setOnCountChangeListener(this::onQuantityChanged);
        getBinding().quantityCounter.setMaxCount(100);
        getBinding().quantityCounter.setMinCount(1);
        getBinding().quantityCounter.setCount(1);
    }

    /**
     * With no modifiers, the customise card is hidden and showDefaultSections shows the nutrition
     * and diet cards. Otherwise a ModifiedCallback view lists editedProduct's modifiers and
     * reports each change to onProductModified.
     */
    public final void setupOptions() {
        if (editedProduct.getModifiers().isEmpty()) {
            getBinding().customiseCard.setVisibility(View.GONE);
            showDefaultSections();
        } else {
            final ModifiedCallback optionsView = new ModifiedCallback(
                    getContext(), uiDecorator, editedProduct.getModifiers(), this::onProductModified);

            getBinding().customiseCardContents.addView(optionsView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));
        }
    }

    /**
     * Hides the whole description card when both texts are empty; otherwise it hides only the
     * empty one.
     */
    public final void bindProductText() {
        final String shortDescriptionText = editedProduct.getShortDescription();
        final String longDescriptionText = editedProduct.getLongDescription();

        getBinding().shortDescription.setText(shortDescriptionText);
        getBinding().longDescription.setText(longDescriptionText);


        if (shortDescriptionText.isEmpty() && longDescriptionText.isEmpty()) {
            getBinding().descriptionCard.setVisibility(View.GONE);
        } else if (shortDescriptionText.isEmpty()) {
            getBinding().shortDescription.setVisibility(View.GONE);
        } else if (longDescriptionText.isEmpty()) {
            getBinding().longDescription.setVisibility(View.GONE);
        }
    }

    /**
     * Tags from all categories are flattened, in category order, into one row of non-clickable
     * chips. With no tags the diet card is disabled, which marks it as empty for the info toggle.
     * removeAllViews stops a repeated call from duplicating chips.
     */
    public final void setupTags() {
        if (editedProduct.getTags().isEmpty()) {
            getBinding().dietCard.setEnabled(false);
            return;
        }

        final List<TagCategory.Tag> tags = new ArrayList<>();
        for (final TagCategory category : editedProduct.getTags()) {
            tags.addAll(category.getTags());
        }

        final String[] titles = new String[tags.size()];

        for (int i = 0; i < titles.length; i++) {
            titles[i] = tags.get(i).getTitle();
        }

        getBinding().labelsContainer.removeAllViews();

        for (final String title : titles) {
            final Chip chip = new Chip(getContext());
            chip.setText(title);
            uiDecorator.styleChip(chip);
            chip.setClickable(false);
            getBinding().labelsContainer.addView(chip);
        }
    }

    /**
     * Needs the same PreOrderActivity host. It blanks the activity and toolbar titles and shows
     * the product name in a separate text view. Nested scrolling is switched off because nothing
     * collapses here.
     */
    public final void setupSimpleToolbar() {
        ((PreOrderActivity) getActivity()).setupToolbar(getBinding().fixedToolbar);

        // Top padding for the status bar
        getBinding().fixedToolbar.setPadding(
                getBinding().fixedToolbar.getPaddingLeft(),
                DialogUtils.getStatusBarHeight(getContext()),
                getBinding().fixedToolbar.getPaddingRight(),
                getBinding().fixedToolbar.getPaddingBottom()
        );
        getActivity().setTitle(null);
        getBinding().fixedToolbar.setPadding(
                getBinding().fixedToolbar.getPaddingLeft(),
                DialogUtils.getStatusBarHeight(getContext()),
                getBinding().fixedToolbar.getPaddingRight(),
                getBinding().fixedToolbar.getPaddingBottom()
        );
        uiDecorator.styleToolbar(getBinding().fixedToolbar);

        getBinding().collapsingToolbarLayout.setVisibility(View.GONE);
        getBinding().fixedToolbar.setVisibility(View.VISIBLE);

        getBinding().fixedToolbar.setTitle("");

        getBinding().fixedToolbarTitle.setText(editedProduct.getName());

        getBinding().nestedScrollView.setNestedScrollingEnabled(false);
    }

    @Override
    public void showInfoExpanded() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());

        if (getBinding().nutritionCard.isEnabled()) {
            getBinding().nutritionCard.setVisibility(View.VISIBLE);
        }

        if (getBinding().dietCard.isEnabled()) {
            getBinding().dietCard.setVisibility(View.VISIBLE);
        }

        getBinding().moreInfo.setText(R.string.collapse_info_button);

        infoExpanded = true;
    }

    /**
     * Hides the more-info button when neither card has content; otherwise its visibility is left
     * unchanged.
     */
    public final void updateInfoButtonVisibility() {
        if (getBinding().nutritionCard.isEnabled() || getBinding().dietCard.isEnabled()) {

        } else {
            getBinding().moreInfo.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateBack() {
        getActivity().onBackPressed();
    }

    /**
     * Only the first nutrition entry is shown, as a NutritionInfoView table, with its title placed
     * in the card heading. An empty list disables the card instead.
     */
    public final void setupNutrition() {
        final List<ProductNutritionInformation> list = editedProduct.getNutritionInformation();

        if (list.isEmpty()) {
            getBinding().nutritionCard.setEnabled(false);
        } else {
            final ProductNutritionInformation information = list.get(0);
            final NutritionInfoView table = new NutritionInfoView(getContext(), information);

            getBinding().nutritionCardContents.addView(table, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            ));

            getBinding().nutritionText.setText(getString(R.string.nutrition_text_title,
                    AppNameFormatter.format(information.getTitle())));
        }
    }

    @Override
    public void showTooManyOptionsError(final ProductModifier modifier) {
        showErrorMessage3(
                getString(R.string.error_too_many_modifier_options,
                        AppNameFormatter.format(modifier.getTitle()),
                        AppNameFormatter.format(String.valueOf(modifier.getMaxOptionSelectionCount()))
                )
        );
    }

    @Override
    public void showError(String message) {
        showErrorMessage3(message);
    }

    @Override
    public void showErrorMessage(final String message) {
        showErrorMessage3(message);
    }

    public void onAddToBasket() {
        AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_AddToBasket_Click");
        presenter.addToBasket();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_product_details, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            originalProduct = (Product) savedInstanceState.getSerializable(PRODUCT_PARAM);
            editedProduct = (Product) savedInstanceState.getSerializable(EDITED_PRODUCT_PARAM);
            editing = savedInstanceState.getBoolean(EDITING_PRODUCT_PARAM, false);
        } else {
            originalProduct = (Product) getArguments().getSerializable(PRODUCT_PARAM);
            editedProduct = new Product(originalProduct);
            editing = getArguments().getBoolean(EDITING_PRODUCT_PARAM, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_favourite:
                final boolean addedToFavourite = !item.isChecked();
                AnalyticsManager.getInstance()
                        .logEvent(addedToFavourite ? "Preorder_Prod_Det_Favourite_Added" : "Preorder_Prod_Det_Favourite_Removed");

                presenter.setFavourite(addedToFavourite);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPrepareOptionsMenu(final Menu menu) {
        super.onPrepareOptionsMenu(menu);

        final MenuItem favouriteItem = menu.findItem(R.id.action_favourite);
        if (!editing) {
            final boolean checked = presenter.isFavourite(editedProduct);

            favouriteItem.setChecked(checked);

            if (checked) {
                favouriteItem.setIcon(R.drawable.icon_favourite_fill);
            } else {
                favouriteItem.setIcon(R.drawable.icon_favourite_outline);
            }

            uiDecorator.styleMenuItem(favouriteItem);
        } else {
            favouriteItem.setVisible(false);
            favouriteItem.setEnabled(false);
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putSerializable(PRODUCT_PARAM, originalProduct);
        outState.putSerializable(EDITED_PRODUCT_PARAM, editedProduct);
        outState.putBoolean(EDITING_PRODUCT_PARAM, editing);
    }

    @Override
    public void onStart() {
        // presenter.initialize runs on every start, not only the first.
        super.onStart();
        presenter.initialize();
    }

    public void onMoreInfoClick() {
        // Passes the current expanded state; the presenter decides which show method to call.
        AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_MoreInfo_Click");
        presenter.toggleInfo(infoExpanded);
    }

    public void onEditSaved() {
        AnalyticsManager.getInstance().logEvent("Preorder_Favourite_Item_Edited_Saved");
        presenter.saveEditedProduct();
    }

    private void onQuantityChanged(final int count) {
        AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_Quantity_Changed");
        presenter.setQuantity(count);
    }

    /**
     * The menu is invalidated before the presenter is told, so the favourite icon is recomputed
     * for the modified product.
     */
    private void onProductModified() {
        AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_Product_Modified");
        getActivity().invalidateOptionsMenu();
        presenter.onProductModified();
    }

    /**
     * Used only when there are no modifiers: both cards are shown and the more-info button is
     * hidden, so there is nothing to toggle.
     */
    public final void showDefaultSections() {
        getBinding().nutritionCard.setVisibility(View.VISIBLE);
        getBinding().dietCard.setVisibility(View.VISIBLE);
        getBinding().moreInfo.setVisibility(View.GONE);
    }

    @Override
    public void showTooFewOptionsError(final ProductModifier modifier) {
        showErrorMessage3(
                getString(R.string.error_too_few_modifier_options,
                        AppNameFormatter.format(modifier.getTitle()),
                        AppNameFormatter.format(String.valueOf(modifier.getMinOptionSelectionCount()))
                )
        );
    }

    @Override
    public void showInfoCollapsed() {
        TransitionManager.beginDelayedTransition((ViewGroup) getView());

        if (getBinding().nutritionCard.isEnabled()) {
            getBinding().nutritionCard.setVisibility(View.GONE);
        }

        if (getBinding().dietCard.isEnabled()) {
            getBinding().dietCard.setVisibility(View.GONE);
        }

        getBinding().moreInfo.setText(R.string.expand_info_button);

        infoExpanded = false;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ProductDetailsBinding> getBindingInflater() {
        return ProductDetailsBinding::inflate;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void updateAddToBasketText() {
        getBinding().addToBasket.setText(resourceManager.getString(R.string.add_item_to_basket_btn,
                AppNameFormatter.format(String.valueOf(getBinding().quantityCounter.getCount())),
                AppNameFormatter.format(PriceFormatter.format(getResources(),
                        getBinding().quantityCounter.getCount() * OrderItemPricing.getItemTotal(CartItemHelper.createItem(editedProduct, 1)))
                )));
    }


    @Override
    public Product getCurrentProduct() {
        return editedProduct;
    }

    @Override
    public String getScreenName() {
        return "productDetails";
    }
}
