/*
 * Shows one pre-order product with its variants, description, nutrition, tags, allergens,
 * modifiers, quantity and an add-to-basket button, and forwards the user's choices to the
 * presenter. onCreate hands the product from the arguments or saved state to the presenter, and
 * setupViews subscribes to the presenter's streams. Each emitted selection runs bindProduct, which
 * rebinds every section in a fixed order. The showVariantPicker subject holds whether the variant
 * picker is open. That one value drives the overlay, the filtered variant list, the basket bar's
 * slide, back-press handling and picker analytics.
 */
package preorder.productdetails

import android.animation.LayoutTransition
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.google.android.material.chip.Chip
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity
import com.ssmctech.peppersdk.model.menu.ProductModifier
import com.squareup.picasso.Callback
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.isVisible
import app.ui.base.optional.ViewUtils.observe
import app.ui.base.optional.setVisible
import app.ui.base.optional.ViewUtils.subscribe
import app.ui.binding.ProductDetailsBinding2
import app.menu.filters.CartItemHelper
import app.ui.anim.PriceFormatter
import app.ui.anim.ViewAnimations
import app.ui.anim.ImageLoader
import app.checkout.support.AnalyticsManager
import app.checkout.support.TenantSettingsManager
import app.api.model.Product
import app.navigation.BackPressHandler
import app.widget.product.modifiers.ModifiedCallback
import app.util.format.AppNameFormatter
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

class ProductDetailsOc2Fragment : BaseBindingFragment<ProductDetailsView, ProductDetailsPresenter, ProductDetailsBinding2>(), ProductDetailsView, BackPressHandler {
  override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ProductDetailsBinding2 = ProductDetailsBinding2::inflate

  override val viewContract: ProductDetailsOc2Fragment = this

  override val screenName: String = "ProductDetailsOC2Fragment"

  override val title2: String = ""

  /**
   * Starts at false and is never set to null, so readers treat a missing value as closed; every
   * open or close goes through onNext here.
   */
  private val showVariantPicker: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

  /**
   * Reset to false by bindDetails on each product bind and flipped by setExpandedDetails; it
   * decides the next state when the more-info button is tapped.
   */
  private var isInfoExpanded = false

  /**
   * Built lazily so uiDecorator is read on first use, not when the fragment is constructed; a tap
   * on a row goes to toggleVariant.
   */
  private val variantAdapter by lazy {
    ProductVariantAdapter(uiDecorator, true) { product ->
      toggleVariant(product)
    }.apply { setHasStableIds(true) }
  }

  /**
   * lateinit, so checkAvailability throws UninitializedPropertyAccessException if this is read
   * before it is assigned.
   */
  lateinit var configDataManager: TenantSettingsManager

  override fun setupViews() = with(binding) {
    (activity as? PreOrderOC2Activity)?.run {
      setupToolbar(toolbar)
    }
    uiDecorator.styleTitle(title)
    uiDecorator.styleContainer(contentContainer, false)
    val uiSettings = uiDecorator.uiSettings
    // Alpha 150 of 255 makes the overlay about 59% opaque in the primary colour, dimming the
    // content behind the open picker.
    contentOverlay.setBackgroundColor(ColorUtils.setAlphaComponent(uiSettings.primaryColor, 150))
    uiDecorator.styleIcon(variantPickerExpandIv)
    uiDecorator.styleMoreInfoButton(moreInfoBtn)
    uiDecorator.styleCard(descriptionCard)
    uiDecorator.styleImage(productImage)
    uiDecorator.styleCustomVisualiser(customProductVisualisationIv)
    uiDecorator.styleText(shortDescription)
    uiDecorator.styleText(longDescription)
    uiDecorator.styleText(allergensLabelTv)
    uiDecorator.styleText(tagsLabelTv)
    uiDecorator.styleCard(customiseCard)
    uiDecorator.styleBasketContainer(addToBasketContainer)
    uiDecorator.styleBasketButton(addToBasket)
    uiDecorator.styleCounter(quantityCounter)
    quantityCounter.elevation = 0f
    quantityCounter.setBorderHighlight(true, uiDecorator.getPrimaryColor())
    descriptionCard.strokeColor = uiDecorator.getPrimaryColor()
    customiseCard.strokeColor = uiDecorator.getPrimaryColor()

    uiDecorator.styleDivider(divider)
    uiDecorator.styleDivider(expandedDetailsDivider)

    variantPickerRv.isNestedScrollingEnabled = false
    // With no item animator, the list switches between the single selected variant and the full
    // list without change animations.
    variantPickerRv.itemAnimator = null
    variantPickerRv.adapter = variantAdapter

    variantPickerExpandIv.setOnClickListener {
      showVariantPicker.onNext(true)
    }

    contentOverlay.setOnClickListener {
      showVariantPicker.onNext(false)
    }
    addDisposable(observe(presenter.productSelections()) { bindProduct(it) })

    // While the picker is closed only the selected variant is listed
    addDisposable(
      subscribe(Observable.combineLatest(presenter.productsStream(), showVariantPicker, presenter.productSelections(),
        Function3<List<Product>, Boolean, Product, List<Product>> { variants, showPicker, selectedProduct ->
          if (!showPicker) variants.find { it.productId == selectedProduct.productId }?.let { listOf(it) } ?: emptyList()
          else variants
        }
      ),
        { showVariants(it) },
        { it.printStackTrace() })
    )

    addDisposable(
      subscribe(showVariantPicker,
        { showPicker ->
          contentOverlay.setVisible(showPicker)
          // Rows are checkable only while the picker is open.
          variantAdapter.setCheckable(showPicker)
          variantPickerExpandIv.setVisible(!showPicker)
          // When open, the basket bar moves down by the view height minus its own top, just below
          // the bottom edge. For example, height 1000 and top 880 give a shift of 120.
          addToBasketContainer.animate().translationY(
            if (showPicker) (requireView().height - addToBasketContainer.top).toFloat() else 0f
          ).start()
        },
        { it.printStackTrace() })
    )
    // Waits 500 ms before enabling CHANGING layout transitions on the three containers, so the
    // first layout does not animate.
    view?.postDelayed({
      (view as? ViewGroup)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
      (parentContainer as? ViewGroup)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
      (contentContainer as? ViewGroup)?.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
    }, 500)

    addDisposable(
      showVariantPicker.skip(1).subscribe({
        if (it) {
          AnalyticsManager.getInstance().logPreorderProdDetVariantsPickerOpen()
        } else {
          AnalyticsManager.getInstance().logPreorderProdDetVariantsPickerClose()
        }
      },
        { it.printStackTrace() })
    )
  }

  @SuppressLint("StringFormatInvalid")
  override fun checkAvailability(product: Product): Single<Boolean> =
    CartItemHelper.checkAvailability(product, resourceManager, configDataManager, childFragmentManager)

  @SuppressLint("StringFormatMatches")
  fun updateAddToBasketLabel(product: Product) {
    binding.addToBasket.setVisible(product.isOrderable)
    // A new subscription is added on every bind with an orderable product. The label shows
    // quantity and formatted total while checkout is enabled, and the invalid text otherwise.
    if (product.isOrderable) addDisposable(
      Observable.combineLatest(
        presenter.totalPriceStream(),
        presenter.quantityChanges(),
        presenter.checkoutEnabledStream(),
        Function3<Double, Int, Boolean, Triple<Double, Int, Boolean>> { price, count, isValid -> Triple(price, count, isValid) }
      )
        .subscribe({
          (total, quantity, isCheckoutEnabled) ->
          if (isCheckoutEnabled) {
            binding.addToBasket.text = resourceManager.getString(
              R.string.add_item_to_basket_btn,
              AppNameFormatter.format(quantity),
              AppNameFormatter.format(PriceFormatter.format(resources, total))
            )
          } else binding.addToBasket.text = resourceManager.getString(R.string.product_details_add_to_basket_invalid_btn)
        }, { it.printStackTrace() })
    )
    else binding.addToBasket.setVisible(false)
  }

  fun bindModifiers(product: Product) {
    // Bundle modifiers whose only product, or only option, is selected by default are dropped,
    // since nothing is left to choose. For example, a bundle with one default product is hidden,
    // while one with two products stays.
    val modifiers = product.modifiers.filterNot { m -> m.isBundleModifier &&
        ((m.products.size == 1 && m.products[0].isSelectedByDefault) || (m.options.size == 1 && m.options[0].isSelectedByDefault)) }
    if (modifiers.isNotEmpty() && product.isOrderable) {
      binding.customiseCard.setVisible(true)
      // The adapter built on the first bind is kept on the RecyclerView and reused later, so its
      // change listener is created only once.
      val modAdapter = (binding.customisationsRv.adapter as? ProductModifierAdapter)
          ?: ProductModifierAdapter(uiDecorator, ModifiedCallback.OnModifierChangedListener {
            AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_Product_Modified")
            // Any modifier change clears the presenter's selection and redraws the custom
            // visualisation if it is showing.
            presenter.clearSelection()
            if (binding.customProductVisualisationIv.isVisible()) {
              binding.customProductVisualisationIv.redraw()
            }
          }).apply { setHasStableIds(true) }.also { binding.customisationsRv.adapter = it }
      modAdapter.submitList(modifiers)
    } else {
      // With nothing to customise, the details are expanded and the more-info button is hidden.
      // This runs after bindDetails has collapsed them, so it wins.
      binding.customiseCard.setVisible(false)
      hideMoreInfoButton()
    }
  }

  /**
   * Shows the message built from the modifier's title and minimum option count.
   */
  override fun hideModifier(modifier: ProductModifier) =
    showMessage(getString(R.string.error_too_few_modifier_options,
      AppNameFormatter.format(modifier.title),
      AppNameFormatter.format(modifier.minOptionSelectionCount)))

  /**
   * Shows the message built from the modifier's title and maximum option count.
   */
  override fun showModifier(modifier: ProductModifier) =
    showMessage(getString(R.string.error_too_many_modifier_options,
      AppNameFormatter.format(modifier.title),
      AppNameFormatter.format(modifier.maxOptionSelectionCount)))

  fun bindNutrition(product: Product) = with(binding) {
    val nutrition = product.nutritionInformation
    nutritionContainer.setVisible(nutrition.isNotEmpty())
    // A fresh adapter replaces the old one on each bind.
    val adapter = NutritionAdapter(uiDecorator)
    adapter.submitList(nutrition)
    nutritionRv.adapter = adapter
    // Tag titles from every tag group are flattened into one list, and the chips are rebuilt from
    // scratch.
    val tags = product.tags.flatMap { it.tags }.map { it.title }
    tagsContainer.setVisible(tags.isNotEmpty())
    tagsChipGroup.removeAllViews()
    tags
      .map { Chip(context).apply { text = it }.also { uiDecorator.styleTagChip(it) }.apply { isClickable = false } }
      .forEach { tagsChipGroup.addView(it) }
  }

  fun bindDetails(product: Product) = with(binding) {
    // The name is shown when checkout is possible, the title otherwise.
    title.text = if (presenter.canCheckout()) product.name else product.title
    bindImage(product)
    shortDescription.setVisible(product.shortDescription.isNotBlank())
    shortDescription.text = product.shortDescription
    longDescription.setVisible(product.longDescription.isNotBlank())
    longDescription.text = product.longDescription
    // The button appears when there is a long description, nutrition data or any tag, and the
    // divider follows it.
    moreInfoBtn.setVisible(
      (product.longDescription.isNotEmpty() || product.nutritionInformation.isNotEmpty()) || (!product.tags.isEmpty())
    )
    divider.setVisible(moreInfoBtn.isVisible())
    isInfoExpanded = false
    expandedDetailsContainer.setVisible(false)
    expandedDetailsDivider.setVisible(true)

    val allergens = product.allergens.map { it.title }

    allergensContainer.setVisible(allergens.isNotEmpty())

    allergensChipGroup
      .run {
        allergens
          .map { Chip(this@ProductDetailsOc2Fragment.context).apply { text = it }.also { uiDecorator.styleAllergenChip(it) }.apply { isClickable = false } }
          .let { allergenChips ->
            // check that other allergens were already added and if so then animate transition
            if (childCount > 0) {
              this@with.allergensChipGroup.removeAllViews()
              TransitionManager.beginDelayedTransition(allergensChipGroup)
            }
            allergenChips
          }.forEach { this@with.allergensChipGroup.addView(it) }
      }

    descriptionCard.setVisible(product.hasDescription)
  }

  /**
   * Every branch calls startPostponedEnterTransition, so the enter transition set up in onCreate
   * starts once the image state is known and need not wait the whole 500 ms.
   */
  fun bindImage(product: Product) {
    product.customVisualisation?.let {
      binding.productImage.setVisible(false)
      binding.customProductVisualisationPadding.setVisible(true)
      binding.customProductVisualisationIv.setVisible(true)
      binding.customProductVisualisationIv.setUpWithProduct(product)
      startPostponedEnterTransition()
      // Elevation rises once scrolling passes half the default margin.
      val scrollThresholdElevate = resourceManager.getDimension(R.dimen.default_margin) / 2
      val scrollThreshold = scrollThresholdElevate
      val defaultElevation = resourceManager.getDimension(R.dimen.default_elevation_lowered)
      binding.customProductVisualisationIv.elevation = 0f
      binding.contentScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener {
        _, _, scrollY, _, _ ->
        if (scrollY >= scrollThreshold && binding.customProductVisualisationIv.elevation != defaultElevation &&
          (binding.customProductVisualisationIv.elevation == 0f)) {
          binding.customProductVisualisationIv.elevation.let { ViewAnimations.animateElevation(binding.customProductVisualisationIv, it, defaultElevation, 100) }
        } else if (scrollY < scrollThreshold && binding.customProductVisualisationIv.elevation != 0f &&
          (binding.customProductVisualisationIv.elevation == defaultElevation)) {
          binding.customProductVisualisationIv.elevation.let { ViewAnimations.animateElevation(binding.customProductVisualisationIv, it, 0f, 100) }
        }
      })
      return
    }
    val bg = product.imageUrl
    if (bg.isBlank()) {
      binding.productImage.setVisible(false)
      binding.customProductVisualisationPadding.setVisible(false)
      binding.customProductVisualisationIv.setVisible(false)
      startPostponedEnterTransition()
    }
    else {
      binding.productImage.setVisible(true)
      binding.customProductVisualisationPadding.setVisible(false)
      binding.customProductVisualisationIv.setVisible(false)
      // On failure the image view is hidden; either way the enter transition is released.
      ImageLoader.load(binding.productImage, bg, false, false, null, null, emptyArray(), object : Callback {
        override fun onSuccess() {
          startPostponedEnterTransition()
        }

        override fun onError(em: Exception?) {
          binding.productImage.setVisible(false)
          startPostponedEnterTransition()
        }
      }, false, null)
    }
  }

  fun bindQuantityCounter(product: Product) = with(binding) {
    if (product.isOrderable) {
      quantityCounter.setVisible(true)
      quantityCounter.setOnCountChangeListener { quantity ->
        AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_Quantity_Changed")
        presenter.setQuantity(quantity)
      }
      // Count range is 1 to 100 and resets to 1 on every bind, so switching variant resets
      // quantity.
      quantityCounter.setMaxCount(100)
      quantityCounter.setMinCount(1)
      quantityCounter.setCount(1)
    }
    else quantityCounter.setVisible(false)
  }

  override fun onBackPressed(): Boolean {
    // Consumes back only while the picker is open, closing it; otherwise returns false.
    return if (showVariantPicker.value == true) {
      showVariantPicker.onNext(false)
      true
    } else false
  }

  fun showVariants(it: List<Product>?) = with(binding) {
    // Shown only when there are variants to list and checkout is possible.
    variantPickerContainer.setVisible(!it.isNullOrEmpty() && presenter.canCheckout())
    variantAdapter.submitList(it)
  }

  fun showVariantPickerIfNeeded() {
    // Opens only from the closed state, so repeated calls do not emit again.
    if ((showVariantPicker.value == false) && presenter.canCheckout()) {
      showVariantPicker.onNext(true)
    }
  }

  fun addToBasket() {
    AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_AddToBasket_Click")
    presenter.refresh()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // If there is no shared-element transition, or it is not an androidx Transition, the picker
    // check runs at once instead of after the transition ends.
    val enterTransition = sharedElementEnterTransition as? Transition
    val transitionListener = object : TransitionListenerAdapter() {
      override fun onTransitionEnd(transition: Transition) {
        showVariantPickerIfNeeded()
      }
    }
    if (enterTransition?.addListener(transitionListener) == null) {
      showVariantPickerIfNeeded()
    }
    // The enter transition starts after 500 ms at the latest
    postponeEnterTransition(500, TimeUnit.MILLISECONDS)

    // Arguments take priority over saved state; the result may be null and is passed on as is.
    val initial = arguments?.getParcelable<Product>("product") ?: savedInstanceState?.getParcelable("product")
    presenter.selectProduct(initial)
  }

  fun trackMoreInfoClick() {
    AnalyticsManager.getInstance().logEvent("Preorder_Prod_Det_MoreInfo_Click")
    toggleExpandedDetails()
  }

  fun bindProduct(product: Product) = with(binding) {
    // Listeners are set again on every bind.
    moreInfoBtn.setOnClickListener { trackMoreInfoClick() }
    addToBasket.setOnClickListener { this@ProductDetailsOc2Fragment.addToBasket() }
    // Order matters: bindDetails collapses the details, then bindModifiers may expand them again
    // through hideMoreInfoButton.
    bindDetails(product)
    bindNutrition(product)
    bindModifiers(product)
    bindQuantityCounter(product)
    updateAddToBasketLabel(product)
    variantAdapter.selectItem(product.productId)
    // Transition names include the product id, so they match the names on the screen the shared
    // elements come from.
    title.setTransitionName(getString(R.string.transition_name_product_title, product.productId))
    productImage.setTransitionName(getString(R.string.transition_name_product_image, product.productId))
  }

  fun toggleExpandedDetails() = setExpandedDetails(!isInfoExpanded)

  fun hideMoreInfoButton() = with(binding) {
    expandedDetailsContainer.setVisible(true)
    moreInfoBtn.setVisible(false)
    divider.setVisible(false)
    expandedDetailsDivider.setVisible(false)
  }

  fun setExpandedDetails(isExpanded: Boolean) = with(binding) {
    // Animates the expand or collapse across the whole fragment view.
    TransitionManager.beginDelayedTransition((this@ProductDetailsOc2Fragment.view as ViewGroup))
    expandedDetailsContainer.setVisible(isExpanded)
    moreInfoBtn.setText(if (isExpanded) R.string.collapse_info_button else R.string.expand_info_button)
    isInfoExpanded = isExpanded
  }

  fun toggleVariant(product: Product) {
    // Tapping the selected variant always closes the picker. Any other variant is selected and
    // flips the picker between open and closed.
    if (presenter.isSelected(product)) {
      AnalyticsManager.getInstance().logPreorderProdDetVariantPicked()
      showVariantPicker.onNext(false) // close picker already visible
    } else {
      presenter.selectProduct(product)
      // When the picker is open, a tap on another variant selects it and closes the picker.
      showVariantPicker.onNext(!(showVariantPicker.value ?: false))
    }
  }

  companion object {
    fun create(product: Product) =
      ProductDetailsOc2Fragment().apply {
        arguments = Bundle(1).apply {
          // Stored under "product", the key onCreate reads back.
          putParcelable("product", product.clone())
        }
      }
  }
}
