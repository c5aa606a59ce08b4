/*
 * Runs a pre-order or order-to-table ordering flow inside one activity. The launcher packs the
 * location id, scenario, table, delivery location and order id into the intent. onCreate reads
 * those values back, preferring saved state, and hands them to presenter.placeOrder. It then
 * observes presenter state and swaps fragments in the fragment container through navigateTo, which
 * keeps one fragment per view state. setupFilters and renderHeader bind a filter list and a header
 * to presenter and use-case streams, and their subscriptions sit in composite disposables that are
 * cleared on each re-bind and on destroy.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.main

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionInflater
import androidx.viewbinding.ViewBinding

import androidx.transition.Slide
import androidx.core.view.ViewCompat

import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase
import com.ssmctech.peppersdk.model.locations.Location
import com.ssmctech.peppersdk.model.order.OrderScenario
import com.ssmctech.peppersdk.model.order.OrderV4Item

import app.ui.anim.ViewAnimations
import app.ui.base.BaseActivity
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.Optional
import app.ui.base.optional.ViewUtils.observe
import app.ui.base.optional.ViewUtils.observeWithErrors
import app.ui.base.optional.ViewUtils.setVisible
import app.ui.binding.PreorderBinding2
import app.ui.binding.FiltersListBinding
import app.ui.binding.PreorderHeaderBinding
import app.menu.preorder.presenter.PreOrderMenuCategoriesFragment
import app.checkout.order.presenter.PreOrderCheckoutFragment
import com.elnono.tenants.tenantname.features.preorder.loading.PreOrderLoadingFragment
import app.preorder.menu.PreOrderMainFragment
import com.elnono.tenants.tenantname.features.preorder.menu.filters.FiltersAdapter
import app.menu.filters.CartItemHelper
import app.menu.filters.FilterType
import app.menu.filters.TimeSlot
import app.preorder.presenter.PreOrderPresenter
import app.preorder.presenter.PreOrderView
import app.preorder.presenter.PreOrderViewState
import preorder.productdetails.ProductDetailsOc2Fragment
import app.booking.timeslotpicker.TimeSlotPickerFragment
import app.checkout.support.AnalyticsManager
import app.checkout.support.AppResources
import app.checkout.support.TenantSettingsManager
import app.navigation.BackPressHandler
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType
import app.util.format.AppNameFormatter

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.plusAssign

class PreOrderOC2Activity : BaseActivity<PreOrderView, PreOrderPresenter, PreorderBinding2>(), PreOrderView {
    companion object Launcher {
        /**
         * The extra keys written here must match the ones read in onCreate and written in
         * onSaveInstanceState. Only the location id is stored, not the Location itself, and the
         * scenario defaults to PREORDER.
         */
        fun createIntent(context: Context, mode: OrderScenario = OrderScenario.PREORDER, location: Location, tableId: String? = null, deliveryLocation: String? = null, orderId: String? = null): Intent {
            return Intent(context, PreOrderOC2Activity::class.java).apply {
                putExtra("location", location.get_id())
                putExtra("mode", mode)
                putExtra("tableId", tableId)
                putExtra("deliveryLocation", deliveryLocation)
                putExtra("order_id", orderId)
            }
        }

        fun startPreorder(context: Context, location: Location) {
            context.startActivity(createIntent(context, OrderScenario.PREORDER, location))
        }

        /**
         * Uses the same ORDER_TO_TABLE scenario as startTableOrder, but passes an order id and
         * leaves the delivery location null.
         */
        fun startOrderToTable(context: Context, location: Location, tableId: String?, orderId: String?) {
            context.startActivity(createIntent(context, OrderScenario.ORDER_TO_TABLE, location, tableId, null, orderId))
        }

        /**
         * Passes a delivery location and leaves the order id null, so the "order_id" extra is
         * absent.
         */
        fun startTableOrder(context: Context, location: Location, tableId: String?, deliveryLocation: String?) {
            context.startActivity(createIntent(context, OrderScenario.ORDER_TO_TABLE, location, tableId, deliveryLocation))
        }
    }

    /**
     * These lateinit fields must be assigned before renderHeader or openTimeSlotPicker runs, or
     * Kotlin throws UninitializedPropertyAccessException on first access.
     */
    lateinit var preOrderUseCase: PreOrderUseCase
    lateinit var resourceManager: AppResources
    lateinit var configDataManager: TenantSettingsManager

    override val screenTag: String
        get() = "PreOrderOC2Activity"

    override fun createBindingInflater(): ((LayoutInflater) -> ViewBinding)? =
        PreorderBinding2::inflate

    override val layoutResource: Int get() {
        return R.id.fragmentContainer
    }

    override fun getViewContract(): PreOrderView {
        return this
    }

    override fun setupViews() {
    }

    override fun onStackChanged() {}

    fun refreshView() {

    }

    override fun showLoading() {
        // Answers the presenter's loading callback with the basket-invalidated dialog type from
        // the custom dialog factory.
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PREORDER_BASKET_INVALIDATED)
        showDialog(dialog)
    }

    override fun showError(msg: String) {
        // The explicit super<BaseActivity> qualifier is needed because this class overrides
        // showMessage, and that override opens a dialog that finishes the activity.
        super<BaseActivity>.showMessage(msg)
    }

    override fun showMessage(msg: String) {
        // The dialog cannot be cancelled and its only listener calls finish, so any REST error
        // shown here ends the whole flow.
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, msg)
        dialog.setFirstButtonListener(View.OnClickListener {
            finish()
        })
        dialog.setCancelable(false)
        showDialog(dialog)
    }

    override fun showProducts(availableSlots: List<TimeSlot>, basketQuantity: Int) {
        // Offers two ways out when the chosen slot is gone: the first button opens the picker with
        // the given slots, and the second closes the activity. Cancelling is disabled so the user
        // must pick one.
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PREORDER_TIME_SLOT_NOT_AVAILABLE)
        dialog.setFirstButtonListener(View.OnClickListener {
            showTimeSlotPicker(availableSlots, basketQuantity)
        })
        dialog.setSecondButtonListener(View.OnClickListener {
            finish()
        })
        dialog.setCancelable(false)
        showDialog(dialog)
    }

    private fun showCloseDialog() {
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_CLOSE_PREORDER_PROMPT)
        // The first button gets the no-op listener, so only the second button logs the cancel and
        // closes the activity.
        dialog.setFirstButtonListener(NoOpClickListener)
        dialog.setSecondButtonListener(View.OnClickListener {
            AnalyticsManager.getInstance().logPreorderCancelOrderTapped()
            finish()
        })
        showDialog(dialog)
    }

    /**
     * An ErrorState ends the activity through finishAfterTransition before any fragment work.
     * Every other state either reuses a cached fragment or builds a new one.
     */
    private fun navigateTo(nav: PreOrderViewState) {
        if (nav is PreOrderViewState.ErrorState) {
            finishAfterTransition()
            return
        }

        //Drop cached fragments whose state is no longer on the back stack
        val currentStack = presenter.observeBackStack().blockingFirst()

        // blockingFirst waits on the calling thread for the first back-stack emission. Any cached
        // state that is no longer on that stack is dropped, so returning to it later builds a
        // fresh fragment.
        val toRemove = fragmentsByMode.keys.filterNot { currentStack.contains(it) }
        for (item in toRemove) {
            fragmentsByMode -= item
        }

        val sharedElements = mutableListOf<Pair<View, String>>()

        // Lookup depends on PreOrderViewState equals and hashCode, so two equal states share one
        // fragment instance.
        val f = if (fragmentsByMode.containsKey(nav)) {
            fragmentsByMode[nav]!!
        } else {
            when (nav) {
                is PreOrderViewState.MenuState -> PreOrderMainFragment.FACTORY.newInstance(nav.categoryGroup)
                is PreOrderViewState.IdleState -> PreOrderMenuCategoriesFragment()
                is PreOrderViewState.EmptyState -> PreOrderCheckoutFragment()
                is PreOrderViewState.LoadingState -> PreOrderLoadingFragment()
                is PreOrderViewState.ProductDetailsState -> {
                    val product = nav.product

                    val fragment = ProductDetailsOc2Fragment.create(product)

                    // A shared-element transition is set up only when both views are still
                    // available. If either get returns null, the fragment opens with just the
                    // slide.
                    val imageView = nav.productImageView.get() as View?
                    val textView = nav.productTextView.get() as View?
                    if (imageView != null && textView != null) {
                        fragment.sharedElementEnterTransition = TransitionInflater.from(this).inflateTransition(R.transition.product_details_transition)
                        fragment.sharedElementReturnTransition = TransitionInflater.from(this).inflateTransition(R.transition.product_details_transition)
                        // Views with a blank transition name are skipped because addSharedElement
                        // needs a name to match on the entering fragment.
                        if (!imageView.transitionName.isNullOrBlank()) {
                            sharedElements.add(imageView to imageView.transitionName)
                        }
                        if (!textView.transitionName.isNullOrBlank()) {
                            sharedElements.add(textView to textView.transitionName)
                        }
                    }
                    fragment
                }
                else -> throw IllegalArgumentException("Unsupported nav class")
            }
        }

        // The bottom slide only animates these three container ids. Other views in the entering
        // fragment appear without it.
        val transition = Slide(Gravity.BOTTOM)
                .addTarget(R.id.contentContainer)
                .addTarget(R.id.addToBasketContainer)
                .addTarget(R.id.checkoutContentContainer)
        f.enterTransition = transition

        // Allowing reordering lets the FragmentManager optimise the operations, which
        // shared-element transitions depend on.
        val transaction = supportFragmentManager.beginTransaction()
                .setReorderingAllowed(true)

        sharedElements.forEach { (element, name) ->
            transaction.addSharedElement(element, name)
        }

        // Replacing the container's contents tags the fragment with its screen name. The commit is
        // asynchronous, so the fragment attaches after this method returns.
        transaction
                .replace(R.id.fragmentContainer, f, f.screenName)
                .commit()
        // The fragment is cached after the commit, so a later equal state reuses this instance
        // until the back-stack check above removes it.
        fragmentsByMode[nav] = f
    }

    private fun onFilterSelected(f: FilterType, option: String, html: String) {
        AnalyticsManager.getInstance().logPreorderFilterTicked(f.name, option, html)
        presenter.onOptionSelected(f, option, html)
    }

    private val compositeDisposable = CompositeDisposable()
    /**
     * Both child disposables are added to the parent, so compositeDisposable.clear in onDestroy
     * disposes them too. Clearing a child only drops its own subscriptions.
     */
    private val headerDisposable = CompositeDisposable().also { compositeDisposable.add(it) }
    private val filtersDisposable = CompositeDisposable().also { compositeDisposable.add(it) }
    /**
     * Maps each navigated view state to the fragment shown for it. navigateTo prunes and refills
     * this map.
     */
    private val fragmentsByMode = mutableMapOf<PreOrderViewState, BaseBindingFragment<*, *, *>>()

    /**
     * The adapter is built lazily on first use and reused across setupFilters calls. The click
     * lambda destructures its argument and passes the third part as the html argument.
     */
    private val filtersAdapter by lazy {
        FiltersAdapter(uiDecorator) { (f, option, displayName) ->
            onFilterSelected(f, option, displayName)
        }.apply {
            setHasStableIds(true)
        }
    }

    fun setupToolbar(toolbar: Toolbar?) {
        setSupportActionBar(toolbar)
        // Up navigation is enabled and the title is hidden, because the header layout shows its
        // own location and table text.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        uiDecorator.decorateToolbar(toolbar)
        toolbar?.elevation = 0f
    }

    fun setupFilters(filtersBinding: FiltersListBinding, headerBinding: PreorderHeaderBinding) {
        // Clearing first stops repeated setupFilters calls from stacking duplicate subscriptions
        // on the shared adapter.
        filtersDisposable.clear()

        val recycler = filtersBinding.filtersRecycler
        recycler.adapter = filtersAdapter

        filtersDisposable += observeWithErrors(presenter.observeProducts(), {
            filtersAdapter.updateFilterGroups(it)
        }) {
            it.printStackTrace()
        }

        filtersDisposable += observeWithErrors(presenter.getProductsSubject(), {
            filtersAdapter.updateSelectedFilters(it)
        }, {
            it.printStackTrace()
        })

        // Posting waits until the fragment container has been laid out. A container 1000 px tall,
        // for example, caps the filter panel at 700 px.
        getBinding().root.post {
            filtersBinding.container.maxHeight = (0.7 * getBinding().fragmentContainer.height).toInt()
        }

        filtersBinding.filtersRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Any scroll away from the top raises the toolbar, and returning to offset 0
                // lowers it. The elevation checks stop an animation from restarting on every
                // scroll event.
                if (filtersBinding.filtersRecycler.computeVerticalScrollOffset() > 0) {
                    if (headerBinding.toolbar.elevation == 0f) {
                        ViewAnimations.animateElevation(headerBinding.toolbar, headerBinding.toolbar.elevation,
                                resourceManager.getDimension2(R.dimen.default_elevation_raised), 200)
                    }
                } else {
                    if (headerBinding.toolbar.elevation != 0f) {
                        ViewAnimations.animateElevation(headerBinding.toolbar, headerBinding.toolbar.elevation, 0f, 200)
                    }
                }
            }
        })

        // Once attached, release the scroll listeners and adapter when the list leaves the window
        if (ViewCompat.isAttachedToWindow(recycler)) {
            if (ViewCompat.isAttachedToWindow(recycler)) {
                // On detach the listener removes itself, then clears the scroll listeners and the
                // adapter, so this cleanup runs only once.
                recycler.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(view: View) {
                    }

                    override fun onViewDetachedFromWindow(view: View) {
                        recycler.removeOnAttachStateChangeListener(this)
                        filtersBinding.filtersRecycler.clearOnScrollListeners()
                        (view as? RecyclerView)?.let {
                            it.adapter = null
                        }
                    }

                })
            } else {
                filtersBinding.filtersRecycler.clearOnScrollListeners()
                recycler.adapter = null
            }
        } else {
            // While the list is not yet attached, this waits for the first attach, removes itself,
            // and then registers the same detach cleanup used above.
            recycler.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(view: View) {
                    recycler.removeOnAttachStateChangeListener(this)
                    if (ViewCompat.isAttachedToWindow(recycler)) {
                        recycler.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                            override fun onViewAttachedToWindow(view: View) {
                            }

                            override fun onViewDetachedFromWindow(view: View) {
                                recycler.removeOnAttachStateChangeListener(this)
                                filtersBinding.filtersRecycler.clearOnScrollListeners()
                                (view as? RecyclerView)?.let {
                                    it.adapter = null
                                }
                            }

                        })
                    } else {
                        filtersBinding.filtersRecycler.clearOnScrollListeners()
                        (recycler as? RecyclerView)?.let {
                            it.adapter = null
                        }
                    }
                }

                override fun onViewDetachedFromWindow(view: View) {
                }

            })
        }
    }

    fun renderHeader(layout: PreorderHeaderBinding) {
        // Clearing drops the location and pickup-time subscriptions from any earlier header, so
        // rendering again does not leave stale updates.
        headerDisposable.clear()

        setupToolbar(layout.toolbar)
        uiDecorator.decorateActionButton(layout.actionToolbarButton)
        uiDecorator.decorateText(layout.locationNameText)
        uiDecorator.decorateText(layout.tableNumberText)

        headerDisposable += observe(presenter.observeLocation()) {
            layout.locationNameText.text = it.title
        }

        // Reads the current state synchronously, so the header reflects the state at call time and
        // is not recomputed on later state changes.
        val currentState = presenter.observeState().blockingFirst()

        // For example, MenuState with a null categoryGroup counts like IdleState and shows the
        // action bar, while a MenuState with a group hides it.
        val showActionBar = currentState is PreOrderViewState.IdleState
                || (currentState is PreOrderViewState.MenuState && currentState.categoryGroup == null)
        val scenario = presenter.getOrderScenario()

        // The table label appears only for ORDER_TO_TABLE with a non-blank selected category id.
        // Otherwise its text is cleared and it is hidden.
        if (scenario == OrderScenario.ORDER_TO_TABLE && !presenter.getSelectedCategoryId().isNullOrBlank()) {
            setVisible(layout.tableNumberText, true)
            layout.tableNumberText.text = getString(R.string.label_table_number_placeholder, AppNameFormatter.format(presenter.getSelectedCategoryId().orEmpty()))
        } else {
            setVisible(layout.tableNumberText, false)
            layout.tableNumberText.text = null
        }

        // Only PREORDER shows a pickup time. It becomes a tinted, bold, tappable control when the
        // action bar is shown, and plain text otherwise.
        if (scenario == OrderScenario.PREORDER) {
            if (showActionBar) {
                val setTintDrawable = resourceManager.getTintedDrawable(R.drawable.ic_access_time_white)
                layout.pickupTimeText.setCompoundDrawablesWithIntrinsicBounds(uiDecorator.tintDrawable(setTintDrawable), null, null, null)
                uiDecorator.decorateAccentText(layout.pickupTimeText)
                layout.pickupTimeText.setBold(true)
                layout.pickupTimeText.setOnClickListener {
                    openTimeSlotPicker()
                }
            } else {
                layout.pickupTimeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                uiDecorator.decorateText(layout.pickupTimeText)
                layout.pickupTimeText.setBold(false)
                layout.pickupTimeText.setOnClickListener(null)
            }

            setVisible(layout.pickupTimeText, true)
            // The placeholder text stays until the combined stream below emits its first label.
            layout.pickupTimeText.text = resourceManager.getString(R.string.preorder_timeslot_picker_no_current)


            // combineLatest emits only after both subjects have a value. The basket items are
            // ignored in the body but still trigger a recompute, because the label reads the
            // current basket quantity.
            val pickTimeObservable = Observable.combineLatest(preOrderUseCase.getSelectedTimeSlotSubject(),
                    preOrderUseCase.getBasketItemsSubject(),
                    BiFunction<Optional<TimeSlot>, List<OrderV4Item>, String> { selectedSlot, _ ->
                        if (selectedSlot.isPresent) {
                            CartItemHelper.getTimeSlotLabel(selectedSlot.value!!, resourceManager, configDataManager, preOrderUseCase.getBasketQuantity())
                        } else resourceManager.getString(R.string.preorder_timeslot_picker_no_current)
                    })

            headerDisposable += observeWithErrors(pickTimeObservable, {
                // A blank label hides the pickup text instead of showing an empty row.
                if (it.isNullOrBlank()) {
                    setVisible(layout.pickupTimeText, false)
                    layout.pickupTimeText.text = null
                } else {
                    setVisible(layout.pickupTimeText, true)
                    layout.pickupTimeText.text = it
                }
            }) {
                it.printStackTrace()
            }
        } else {
            setVisible(layout.pickupTimeText, false)
        }

        // The whole action container follows the same idle-or-top-level-menu rule as the pickup
        // control.
        setVisible(layout.actionToolbarContainer, showActionBar)
    }

    private fun showTimeSlotPicker(availableSlots: List<TimeSlot>, basketQuantity: Int) {
        // No slot is preselected, and a chosen slot goes to presenter.onDeliveryOptionChanged. The
        // second callback calls showProducts, which shows the slot-unavailable dialog again.
        val f = TimeSlotPickerFragment.create(null, availableSlots, basketQuantity, {
            presenter.onDeliveryOptionChanged(it)
        }, {
            showProducts(availableSlots, basketQuantity)
        })
        f.show(supportFragmentManager, "TimeSlotPickerFragment")
    }

    private fun openTimeSlotPicker() {
        // Returns without logging or showing anything if no slot is selected yet or the available
        // list has no value.
        val currentTimeSlot = preOrderUseCase.getSelectedTimeSlotSubject().value?.value ?: return
        val availableTimeSlots = preOrderUseCase.getAvailableTimeSlots().value ?: return

        AnalyticsManager.getInstance().logOrderTimeslotButtonTapped()

        // With only one available slot there is nothing to choose, so the tap is logged but no
        // picker opens.
        if (availableTimeSlots.size > 1) {
            val fragment = TimeSlotPickerFragment.create(currentTimeSlot, availableTimeSlots, preOrderUseCase.getBasketQuantity(), {
                // Compares with the ASAP preset so analytics can record whether the user picked
                // ASAP or a specific time.
                val isAsap = it == TimeSlot.presets.asap
                AnalyticsManager.getInstance().logOrderTimeslotPicked(isAsap)
                preOrderUseCase.selectTimeSlot(it)
            })
            fragment.show(supportFragmentManager, "TimeSlotPickerFragment")
        }
    }

    override fun onBackPressed() {
        // any stops at the first fragment whose handler returns true. If a fragment handles the
        // press or the presenter has a pending order, nothing more happens. The default back
        // behaviour is never called, so the activity closes only through the close dialog.
        if (supportFragmentManager.fragments.any {
                    (it as? BackPressHandler)?.onBackPressed() ?: false
                } || presenter.hasPendingOrder()) {

        } else {
            showCloseDialog()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Saved state takes precedence over the intent extras. Both use the same keys, so a
        // recreated activity restarts the order with the values saved at the time.
        val data = savedInstanceState ?: intent.extras

        if (data != null) {
            // These casts throw if "location" or "mode" is missing from the bundle. The other
            // three values may be null.
            val locationId = data.getString("location") as String
            val mode = data.getSerializable("mode") as OrderScenario
            val orderId = data.getString("order_id")
            val table = data.getString("tableId")
            val deliveryLocation = data.getString("deliveryLocation")

            presenter.placeOrder(locationId, mode, table, deliveryLocation, orderId)

            // Every state emission goes through navigateTo, which may replace the visible fragment
            // or finish the activity.
            observe(presenter.observeState()) {
                navigateTo(it)
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the header and filter subscriptions as well, through the child disposables
        // added at construction.
        compositeDisposable.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // blockingFirst waits for a location emission before the state can be saved.
        outState.putSerializable("location", presenter.observeLocation().blockingFirst().get_id())
        // The scenario comes from the presenter's default, the table from the selected category
        // id, the delivery location from getTitle, and the order id is copied from the launching
        // intent.
        outState.putSerializable("mode", presenter.getDefaultScenario())
        outState.putString("order_id", intent.getStringExtra("order_id"))
        outState.putString("tableId", presenter.getSelectedCategoryId())
        outState.putString("deliveryLocation", presenter.getTitle())
        super.onSaveInstanceState(outState)
    }

    /**
     * A shared listener that does nothing, used where a dialog button needs a listener but no
     * action.
     */
    private object NoOpClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
        }

    }
}
