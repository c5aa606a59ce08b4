/*
 * Abstract base fragment for a checkout screen. It inflates one checkout layout, binds each of the
 * presenter's reactive streams (items, awards, order notes, phone number, tips, payment method and
 * summary lines) to its own card, and sends user actions back to the presenter. setupViews styles
 * the views and subscribes every stream through addDisposable. It then adds layout and scroll
 * listeners that show a jump-to-bottom button while the pay button is off screen. Subclasses
 * supply the presenter and binding types, the item click handler and the retry action; onCreate
 * initializes the presenter.
 */
package checkout.order.ui

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.widget.NestedScrollView
import androidx.viewbinding.ViewBinding
import app.checkout.support.TenantSettingsManager
import app.ui.binding.FragmentNewOrderCheckoutBinding
import app.ui.anim.PriceFormatter.format
import app.ui.dialog.PaymentMethodPickerDialog
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import app.util.format.AppNameFormatter
import app.ui.base.BaseBindingFragment
import app.checkout.order.presenter.CheckoutPresenter
import app.checkout.order.presenter.CheckoutView
import app.core.checkout.ui.base.model.CheckoutAdjustment as Award
import app.tenant.client.core.ui.features.order.checkout.components.AwardsAdapter
import app.checkout.model.CheckoutHelper
import app.core.checkout.ui.base.model.CheckoutItem
import app.checkout.model.CheckoutTip
import app.checkout.model.CheckoutValidationError
import app.tenant.client.core.ui.features.order.checkout.components.ItemsAdapter
import app.tenant.client.core.ui.features.order.checkout.components.OrderNotesAdapter
import app.tenant.client.core.ui.features.order.checkout.components.PaymentInfosAdapter
import app.checkout.model.PaymentMethod2
import app.tenant.client.core.ui.features.order.checkout.components.TipsAdapter
import app.ui.base.optional.Optional
import app.ui.base.optional.ViewUtils.bindTextChanges
import app.ui.base.optional.fadeIn
import app.ui.base.optional.ViewUtils.hideKeyboard
import app.ui.base.optional.isDisplayed
import app.ui.base.optional.runAfter
import app.ui.base.optional.setVisible
import app.ui.base.optional.subscribeToResult
import app.ui.base.optional.subscribeToValues
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.users.Tip
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit

/**
 * Type parameters fix the presenter and binding types. baseViewBinding reads the binding as
 * FragmentNewOrderCheckoutBinding, which is the type bindingInflater creates, so a subclass that
 * overrides one of these must keep the two consistent.
 */
abstract class CheckoutFragment<
    PresenterView : CheckoutView,
    Presenter : CheckoutPresenter,
    CustomViewBinding : ViewBinding>
: BaseBindingFragment<CheckoutView, Presenter, CustomViewBinding>(),
    CheckoutView {
    /**
     * Both lateinit fields must be assigned before the view is set up. bindTips reads
     * configDataManager, and the payment label and icon lookups read checkoutHelper; reading
     * either before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var configDataManager: TenantSettingsManager
    lateinit var checkoutHelper: CheckoutHelper

    /**
     * Casts the base class's binding on every access, so it is valid only while that binding
     * exists.
     */
    open val baseViewBinding: FragmentNewOrderCheckoutBinding
        get() = binding as FragmentNewOrderCheckoutBinding

    /**
     * Always inflates the shared checkout layout and casts it to the subclass's binding type.
     */
    override val bindingInflater: (
        inflater: LayoutInflater,
        parent: ViewGroup?,
        attachToParent: Boolean
    ) -> CustomViewBinding
        get() = {
                inf, parent, attachToParent ->
            FragmentNewOrderCheckoutBinding.inflate(
                inf,
                parent,
                attachToParent
            ) as CustomViewBinding
        }

    /**
     * Invoked by the first button of dialogs shown through showCustomDialog.
     */
    abstract fun onRetryRequested()

    /**
     * Called once, when itemsAdapter is first accessed, so the listener it returns is kept for the
     * adapter's lifetime.
     */
    abstract fun createItemClickListener(): (CheckoutItem) -> Unit

    /**
     * The lazy adapters belong to the fragment instance, not to the view. Each is built on first
     * access and reused if the view is recreated.
     */
    val itemsAdapter: ItemsAdapter by lazy {
        ItemsAdapter(uiDecorator, createItemClickListener())
    }

    val awardsAdapter: AwardsAdapter by lazy {
        // Tapping an award forwards it to the presenter as the selected adjustment; the selected
        // row is then driven back from the stream in bindAwards.
        AwardsAdapter(uiDecorator) { presenter.selectAdjustment(it) }.apply {
            setHasStableIds(true)
        }
    }

    val orderNotesAdapter: OrderNotesAdapter by lazy {
        OrderNotesAdapter(uiDecorator) { presenter.addOrderNote(it) }.apply {
            setHasStableIds(true)
        }
    }

    /**
     * The icon, like the label below, depends on the stored saved card as well as on the method,
     * so the same method can render differently per user.
     */
    private fun getPaymentIcon(paymentMethod: PaymentMethod2): Int =
        checkoutHelper.iconResFor(paymentMethod, storageHelper.getSavedCard())

    private fun getPaymentMethodLabel(paymentMethod: PaymentMethod2): String =
        checkoutHelper.labelFor(paymentMethod, resourceManager, storageHelper.getSavedCard())

    val tipsAdapter: TipsAdapter by lazy {
        // Adapter taps pass true as the second selectTip argument, whereas the custom tip field in
        // bindTips passes false.
        TipsAdapter(uiDecorator) { presenter.selectTip(it, true) }
    }

    val paymentInfosAdapter: PaymentInfosAdapter by lazy {
        PaymentInfosAdapter(uiDecorator).apply {
            setHasStableIds(true)
        }
    }

    @SuppressLint("ClickableViewAccessibility", "StringFormatInvalid")
    override fun setupViews() {
        baseViewBinding.navigateToBottomBtn.apply {
            imageTintList =
                ColorStateList.valueOf(uiDecorator.uiSettings.onPrimaryColor)
        }
        baseViewBinding.navigateToBottomBtn.apply {
            backgroundTintList =
                ColorStateList.valueOf(uiDecorator.uiSettings.primaryColor)
        }

        uiDecorator.styleButton(baseViewBinding.payBtn)
        // The pay button label is rebuilt on each total-with-tip emission, formatting the amount
        // first and then passing it through AppNameFormatter.
        addDisposable(presenter.totalWithTip.subscribeToValues {
            baseViewBinding.payBtn.text = getString(
                R.string.bill_checkout_confirm_and_pay_btn,
                AppNameFormatter.format(format(resources, it))
            )
        })

        baseViewBinding.payBtn.setOnClickListener {
            presenter.validateCheckout()
        }

        // Scrolling to the content height asks for the furthest possible offset, which brings the
        // pay button at the bottom into view.
        baseViewBinding.navigateToBottomBtn.setOnClickListener {
            baseViewBinding.scrollingContainer.smoothScrollTo(
                0,
                baseViewBinding.contentContainer.height
            )
        }

        // While loading, the whole scrolling content is hidden and only the progress bar shows.
        addDisposable(presenter.loading().subscribeToValues {
            setLoading(it)
        })

        // Each bind call styles its card and adds its own subscriptions; the calls are independent
        // of one another.
        bindItems()
        bindAwards()
        bindPhoneNumber()
        bindOrderNotes()
        bindTips()
        bindPaymentMethod()
        bindPaymentInfos()

        // Both listeners recompute the jump-to-bottom button visibility; onDestroyView removes
        // them again.
        baseViewBinding.contentContainer.addOnLayoutChangeListener(
            layoutChangeListener
        )
        baseViewBinding.scrollingContainer.setOnScrollChangeListener(
            scrollChangeListener
        )

        // Touching outside a focused input field hides the keyboard and clears its focus
        baseViewBinding.touchInterceptor.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                // Only one field is checked per touch, with the custom tip field taking priority;
                // a touch inside the focused field leaves the keyboard open.
                if (baseViewBinding.customTipEt.isFocused) {
                    val outRect = Rect()
                    baseViewBinding.customTipEt.getGlobalVisibleRect(outRect)
                    // getGlobalVisibleRect gives screen coordinates, which match rawX and rawY, so
                    // the containment test works whatever the scroll position.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        activity?.let {
                            hideKeyboard(it)
                        }
                        baseViewBinding.customTipEt.clearFocus()
                    }
                } else if (baseViewBinding.phoneNumberEt.isFocused) {
                    val outRect = Rect()
                    baseViewBinding.phoneNumberEt.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        activity?.let {
                            hideKeyboard(it)
                        }
                        baseViewBinding.phoneNumberEt.clearFocus()
                    }
                }
            }
            // Returning false lets the touch continue to the views underneath, so normal clicks
            // and scrolling still work.
            return@setOnTouchListener false
        }

        // The overlay is shown only while the pay button is disabled, so taps on the disabled
        // button reach showCardErrors instead.
        addDisposable(presenter.canContinue().subscribeToValues {
            baseViewBinding.payBtn.isEnabled = it
            baseViewBinding.payBtnOverlay.setVisible(!it)
        })
        baseViewBinding.payBtnOverlay.setOnClickListener {
            showCardErrors()
        }
    }

    // Scrolls to the section that blocks payment and highlights it
    private fun showCardErrors() {
        // blockingFirst waits for the first validation error, or returns the empty default if the
        // stream completes without emitting; value is null when there is no error.
        val error = presenter.validationError().blockingFirst(Optional.empty()).value

        // Only card and phone errors map to a section to scroll to; any other error, or none,
        // skips the scroll.
        val scrollTo: View? = when (error) {
            is CheckoutValidationError.Card -> {
                baseViewBinding.paymentMethodContainer
            }
            is CheckoutValidationError.Phone -> {
                baseViewBinding.phoneNumberContainer
            }
            else -> null
        }
        if (scrollTo != null) {
            // The scroll runs for 250 ms and the fade-in is timed to start when it finishes, so
            // the highlight lands on the section after it is in view.
            baseViewBinding.scrollingContainer.smoothScrollTo(0, scrollTo.top, 250)
            addDisposable(Completable.timer(250, TimeUnit.MILLISECONDS).runAfter {
                fadeIn(scrollTo)
            })
        }

        // Only a phone error gets an inline message; typing in the phone field clears it again in
        // bindPhoneNumber.
        when(error) {
            is CheckoutValidationError.Phone -> {
                baseViewBinding.phoneNumberEtLay.error = error.errorMessage
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is initialized once per fragment instance, before any view binding
        // subscribes to its streams.
        presenter.initialize()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listeners are removed here because they hold references to views from the binding
        // that is being destroyed.
        baseViewBinding.contentContainer.removeOnLayoutChangeListener(
            layoutChangeListener
        )
        baseViewBinding.scrollingContainer.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
    }

    private fun setLoading(loading: Boolean) {
        baseViewBinding.scrollingContainer.setVisible(!loading)
        baseViewBinding.progressBar.setVisible(loading)
    }

    /**
     * Error dialogs cannot be dismissed by back or outside taps, and they are queued when another
     * dialog is already showing.
     */
    override fun showError(message: String) {
        val dialog = CustomDialogFragment.newInstance(
            DialogType.DIALOG_REST_ERROR,
            message
        )
        dialog.isCancelable = false

        showOrQueueDialog(dialog)
    }

    private fun updateNavigateToBottomVisibility() {
        // Example: content 1800 px tall in a 1200 px scroll view is longer than the screen; with
        // 1000 px of content the button is never shown.
        val isLongerThanScreen = baseViewBinding.contentContainer.height > baseViewBinding.scrollingContainer.height
        val isPayBtnVisible = if (isLongerThanScreen) {
            val visibleRect = Rect()
            baseViewBinding.scrollingContainer.getHitRect(visibleRect)
            // getLocalVisibleRect returns true when any part of the pay button is currently on
            // screen.
            baseViewBinding.payBtn.getLocalVisibleRect(visibleRect)
        } else {
            false
        }

        val shouldDisplayButton = isLongerThanScreen && !isPayBtnVisible
        // setVisible is called only when the wanted state differs, because this runs on every
        // scroll and layout change.
        if (shouldDisplayButton != baseViewBinding.navigateToBottomBtn.isDisplayed()) {
            baseViewBinding.navigateToBottomBtn.setVisible(shouldDisplayButton)
        }
    }

    fun bindItems() {
        uiDecorator.styleCard(baseViewBinding.itemsRvContainer)

        baseViewBinding.itemsRv.adapter = itemsAdapter
        // An error in the items stream becomes one empty list, which hides the card and ends that
        // subscription.
        addDisposable(presenter.items
            .onErrorReturn {
                emptyList()
            }
            .subscribeToValues {
                baseViewBinding.itemsRvContainer.setVisible(it.isNotEmpty())
                itemsAdapter.setItems(it)
            }
        )
    }

    /**
     * Kept as fields so that the very same instances can be removed in onDestroyView; a new lambda
     * would not match the one that was added.
     */
    private val layoutChangeListener = View.OnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
        updateNavigateToBottomVisibility()
    }


    private val scrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
        updateNavigateToBottomVisibility()
    }

    fun bindAwards() {
        uiDecorator.styleCard(baseViewBinding.awardsContainer)
        uiDecorator.styleText(baseViewBinding.awardsContainerTitleTv)
        uiDecorator.styleText(baseViewBinding.awardNameTv)
        uiDecorator.styleText(baseViewBinding.awardPriceTv)
        uiDecorator.styleLinkButton(baseViewBinding.selectedAwardClearBtn)
        // Clearing selects a null adjustment, which sends the card back to picker mode through the
        // combined stream below.
        baseViewBinding.selectedAwardClearBtn.setOnClickListener {
            presenter.selectAdjustment(
                null
            )
        }

        baseViewBinding.awardsPickerRv.adapter = awardsAdapter
        // combineLatest emits only after both streams have emitted at least once, then on every
        // change to either, pairing the list with the nullable selection.
        addDisposable(Observable.combineLatest<List<Award>, Optional<Award>, Pair<List<Award>, Award?>>(
            presenter.availableAdjustments,
            presenter.selectedAdjustment,
            BiFunction { availableAwards, selectedAward ->
                return@BiFunction availableAwards to selectedAward.value
            }
        ).subscribeToValues { (availableAwards, selectedAward) ->
            awardsAdapter.setItems(availableAwards)
            awardsAdapter.setSelectedId(
                selectedAward?.id
            )
            // With no selection, the price and name are set to null, which clears both fields.
            baseViewBinding.awardPriceTv.text = selectedAward?.let { format(resources, it.price) }
            baseViewBinding.awardNameTv.text = selectedAward?.description
            baseViewBinding.awardsContainerTitleTv.text =
                if (selectedAward == null) {
                    resourceManager.getString(R.string.bill_checkout_available_rewards)
                } else {
                    resourceManager.getString(R.string.bill_checkout_selected_reward)
                }

            // There are three states: nothing available and nothing selected hides the card;
            // available but unselected shows the picker; any selection shows only the selected
            // row, even if the list is empty.
            if (availableAwards.isEmpty() && selectedAward == null) {
                baseViewBinding.awardsContainer.setVisible(false)
                return@subscribeToValues
            }

            if (availableAwards.isNotEmpty() && selectedAward == null) {
                baseViewBinding.awardsContainer.setVisible(true)
                baseViewBinding.awardsPickerRv.setVisible(true)
                baseViewBinding.selectedAwardContainer.setVisible(false)
                return@subscribeToValues
            }

            baseViewBinding.awardsContainer.setVisible(true)
            baseViewBinding.awardsPickerRv.setVisible(false)
            baseViewBinding.selectedAwardContainer.setVisible(true)

        })
    }

    fun bindOrderNotes() {
        uiDecorator.styleCard(baseViewBinding.orderNotesContainer)
        uiDecorator.styleText(baseViewBinding.orderNotesContainerTitleTv)

        baseViewBinding.orderNotesRv.adapter = orderNotesAdapter
        // The notes card is hidden whenever the presenter emits an empty list.
        addDisposable(presenter.orderNotes.subscribeToValues {
            orderNotesAdapter.setItems(it)
            baseViewBinding.orderNotesContainer.setVisible(it.isNotEmpty())
        })
    }

    fun bindPaymentInfos() {
        uiDecorator.styleCard(baseViewBinding.paymentInfosContainer)
        uiDecorator.styleText(baseViewBinding.paymentInfosContainerTitleTv)
        uiDecorator.styleText(baseViewBinding.paymentInfosContainerBodyTv)
        baseViewBinding.paymentInfosRv.adapter = paymentInfosAdapter
        // Summary lines go straight to the adapter; this card has no empty-state handling.
        addDisposable(presenter.orderSummaryLines.subscribeToValues {
            paymentInfosAdapter.setItems(it)
        })
    }

    fun bindPaymentMethod() {
        uiDecorator.styleCard(baseViewBinding.paymentMethodContainer)
        uiDecorator.styleText(baseViewBinding.paymentMethodTitleTv)
        uiDecorator.styleText(baseViewBinding.selectedPaymentMethodTv)
        uiDecorator.styleLinkButton(baseViewBinding.changePaymentMethodBtn)
        uiDecorator.styleLinkButton(baseViewBinding.selectPaymentMethodBtn)

        addDisposable(presenter
            .selectedMethod()
            .subscribeToValues { selectedPaymentMethod ->
                if (selectedPaymentMethod.isPresent) {
                    baseViewBinding.selectedPaymentMethodContainer.setVisible(true)
                    baseViewBinding.selectPaymentMethodBtn.setVisible(false)

                    baseViewBinding.selectedPaymentMethodTv.text =
                        getPaymentMethodLabel(selectedPaymentMethod.value!!)
                    baseViewBinding.selectedPaymentMethodIv.setImageDrawable(
                        AppCompatResources.getDrawable(
                            requireContext(),
                            getPaymentIcon(selectedPaymentMethod.value!!)
                        )
                    )
                } else {
                    baseViewBinding.selectedPaymentMethodContainer.setVisible(false)
                    baseViewBinding.selectPaymentMethodBtn.setVisible(true)

                    baseViewBinding.selectedPaymentMethodTv.text = null
                    baseViewBinding.selectedPaymentMethodIv.setImageBitmap(null)
                }

            })

        addDisposable(
            presenter
                .availableMethods()
                .subscribeToValues {
                    // Read as size > 1 OR (no CARD AND no FREE). Examples: [CARD] hides the
                    // button, [CARD, FREE] shows it, an empty list shows it, and a single method
                    // other than CARD or FREE shows it.
                    baseViewBinding.changePaymentMethodBtn.setVisible(
                        it.size > 1 || !it.contains(PaymentMethod2.CARD) && !it.contains(
                            PaymentMethod2.FREE
                        )
                    )
                }
        )

        // Both buttons open the same picker; which one is visible depends on whether a method is
        // selected.
        baseViewBinding.selectPaymentMethodBtn.setOnClickListener {
            showPaymentMethodPicker()
        }

        baseViewBinding.changePaymentMethodBtn.setOnClickListener {
            showPaymentMethodPicker()
        }
    }

    fun bindPhoneNumber() {
        uiDecorator.styleCard(baseViewBinding.phoneNumberContainer)
        uiDecorator.styleText(baseViewBinding.phoneNumberContainerTitleTv)
        uiDecorator.styleText(baseViewBinding.phoneNumberContainerBodyTv)
        uiDecorator.styleInputLayout(baseViewBinding.phoneNumberEtLay)
        uiDecorator.styleEditText(baseViewBinding.phoneNumberEt)
        // The phone card's visibility follows the presenter flag, independently of any validation
        // error.
        addDisposable(
            presenter.shouldCapturePhoneNumber.subscribeToValues {
                baseViewBinding.phoneNumberContainer.setVisible(it)
            }
        )

        addDisposable(
            presenter.phoneNumber().subscribeToValues {
                // The text is only rewritten when it differs, so the user's own typing, echoed
                // back by the presenter, does not overwrite the field while it is being edited.
                if (baseViewBinding.phoneNumberEt.text.toString() != it) {
                    baseViewBinding.phoneNumberEt.setText(it)
                }
            }
        )
        // Each text change updates the presenter and clears any inline phone error set by
        // showCardErrors.
        bindTextChanges(baseViewBinding.phoneNumberEt) {
            presenter.setPhoneNumber(it)
            baseViewBinding.phoneNumberEtLay.isErrorEnabled = false
        }
    }

    fun bindTips() {
        uiDecorator.styleCard(baseViewBinding.tipsContainer)
        uiDecorator.styleText(baseViewBinding.tipsContainerTitleTv)
        uiDecorator.styleText(baseViewBinding.tipsContainerBodyTv)
        uiDecorator.styleText(baseViewBinding.tipsContainerCustomTipLabelTv)
        uiDecorator.styleEditText(baseViewBinding.customTipEt)

        // Tip support is checked once, at bind time; if it is disabled, no tip subscriptions or
        // listeners are created.
        if (presenter.isTipEnabled()) {
            baseViewBinding.tipsContainer.setVisible(true)
            // Tip options are laid out in a single non-wrapping row.
            baseViewBinding.tipsRv.layoutManager = FlexboxLayoutManager(
                requireContext(),
                FlexDirection.ROW,
                FlexWrap.NOWRAP
            )
            baseViewBinding.tipsRv.adapter = tipsAdapter
            addDisposable(
                presenter
                    .tipOptions()
                    .subscribeToValues { items ->
                        tipsAdapter.setItems(items)
                    }
            )

            // An empty selection leaves the adapter's current highlight unchanged.
            addDisposable(presenter.selectedTip().subscribeToValues {
                if (it.isPresent) {
                    tipsAdapter.select(it.value!!)
                }
            })

            // The currency is set before the initial zero amount, so the first value is shown in
            // the region's currency.
            baseViewBinding.customTipEt.setCurrencyFromCode(configDataManager.regionCurrencyCode)
            baseViewBinding.customTipEt.setMoneyAmount(0.0)

            addDisposable(
                presenter.totalSubject().subscribeToValues {
                    baseViewBinding.customTipEt.setMoneyAmount(it)
                }
            )

            baseViewBinding.customTipEt.setMoneyChangeListener {
                // A custom tip is always absolute, uses the entered value as both amount and
                // absoluteAmount, and takes the field's displayed text as its description.
                presenter.selectTip(
                    CheckoutTip(
                        amount = it,
                        scheme = Tip.TipScheme.ABSOLUTE,
                        description = baseViewBinding.customTipEt.text.toString(),
                        absoluteAmount = it
                    ),
                    false
                )
            }
        } else {
            baseViewBinding.tipsContainer.setVisible(false)
        }
    }

    override fun scrollToTips() {
        // Centers the tips card in the viewport. Example: card top 900, viewport height 1200, card
        // height 300 gives 900 − 600 + 150 = 450.
        val y = (baseViewBinding.tipsContainer.top - baseViewBinding.scrollingContainer.height / 2) +
            baseViewBinding.tipsContainer.height / 2
        baseViewBinding.scrollingContainer.smoothScrollTo(0, y, 250)
        // As in showCardErrors, the fade-in starts after the 250 ms scroll completes.
        addDisposable(Completable.timer(250, TimeUnit.MILLISECONDS).runAfter {
            fadeIn(baseViewBinding.tipsContainer)
        })
    }

    private fun showPaymentMethodPicker() {
        // take(1) with singleOrError snapshots the current method list once; if the stream
        // completes without a value, the result is an error and no dialog is shown.
        addDisposable(
            presenter.availableMethods()
                .take(1)
                .singleOrError()
                .subscribeToResult { availablePaymentMethods ->
                    val dialog = PaymentMethodPickerDialog.create(
                        availablePaymentMethods = availablePaymentMethods
                    ).apply {
                        // Choosing a method forwards it to the presenter, while cancelling asks
                        // the presenter to observe the card result instead.
                        listener = object : PaymentMethodPickerDialog.Listener {
                            override fun onSelected(paymentMethod: PaymentMethod2) {
                                presenter.selectMethod(paymentMethod)
                            }

                            override fun onCancelled() {
                                presenter.observeCardResult()
                            }
                        }
                    }
                    // The dialog is shown on the parent fragment manager under a fixed tag.
                    dialog.show(parentFragmentManager, "PaymentMethodPickerDialog")
                }
        )
    }

    override fun showCardError(errorMessage: String?) {
        val dialog = CustomDialogFragment.newInstance(
            if (TextUtils.isEmpty(errorMessage)) {
                DialogType.DIALOG_CARD_ERROR_GENERIC
            } else {
                DialogType.DIALOG_CARD_ERROR
            },
            errorMessage
        )

        showOrQueueDialog(dialog)
    }

    /**
     * The dialog cannot be dismissed by back or outside taps, and its first button calls the
     * subclass's onRetryRequested.
     */
    fun showCustomDialog(dialog: CustomDialogFragment) {
        dialog.isCancelable = false
        dialog.setFirstButtonListener {
            onRetryRequested()
        }
        showOrQueueDialog(dialog)
    }
}
