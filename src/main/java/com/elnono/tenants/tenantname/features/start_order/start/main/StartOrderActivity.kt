/*
 * Shows the screen where an order is started in a given OrderMode, reading the mode, a default
 * location and an optional deep link action from the intent extras that createIntent writes. When
 * the presenter reports NFC enabled, an NFC prompt fills the main area and the manual location
 * fragment sits in a bottom sheet; otherwise the sheet is hidden and the manual fragment fills the
 * main area. The sheet's state drives the header style through applySheetStyle, and collapsing it
 * unwinds the manual fragment's child back stack. The presenter reaches the screen through the
 * OrderFlowView methods, some of which return a Single that completes when the user picks a dialog
 * button.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import androidx.transition.TransitionManager
import androidx.transition.Fade

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity
import com.ssmctech.peppersdk.model.locations.Location

import app.ui.binding.StartOrderBinding
import app.api.AppEvents.ChoosePhotoEvent
import app.api.AppEvents.TakePhotoEvent
import app.mobile.client.core.features.deeplink.DeepLinkAction
import app.mobile.client.core.features.order.flow.contract.OrderFlowNavigator
import app.mobile.client.core.features.order.flow.contract.OrderMode
import app.mobile.client.core.features.order.flow.contract.OrderFlowView
import app.locations.selection.StartOrderToTableManualFragment
import app.client.tenants.tenant.features.ordering.start.nfc.NfcPromptFragment
import app.ui.anim.DialogUtils
import app.ui.anim.ViewAnimations
import app.checkout.support.AnalyticsManager
import app.ui.decorator.UiDecorator
import app.navigation.Navigator
import app.ui.base.BaseActivity
import app.ui.base.optional.ViewUtils
import app.util.format.AppNameFormatter
import app.ui.dialog.custom.CustomDialogFragment
import app.ui.dialog.custom.DialogType

import com.squareup.otto.Subscribe

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class StartOrderActivity : BaseActivity<OrderFlowView, OrderFlowNavigator, StartOrderBinding>(), OrderFlowView {

    lateinit var decorator: UiDecorator
    override val screenTag: String = "StartOrderActivity"
    /**
     * The activity is its own view contract, so presenter calls land on the override methods
     * below.
     */
    override fun getViewContract(): OrderFlowView
        = this

    private var themeId = 0
    /**
     * Stays null until the first applySheetStyle call, so that first call always applies a style;
     * later calls with the same value return early, which stops onSlide from restarting the fade
     * and colour animation on every frame.
     */
    private var lastExpanded: Boolean? = null

    override fun createBindingInflater(): (LayoutInflater) -> StartOrderBinding
        = StartOrderBinding::inflate
    override val layoutResource: Int
        get() = themeId

    /**
     * The JVM getter is renamed because a property named binding would otherwise compile to
     * getBinding(), the same signature as the inherited method it calls.
     */
    @get:JvmName("getStartOrderBinding")
    private val binding: StartOrderBinding get() = getBinding()

    override fun setupViews() {
        // A missing mode ends the activity before any view is touched; when present, the presenter
        // learns the mode before any deep link action is passed on.
        val mode = intent.getParcelableExtra<OrderMode>(EXTRA_MODE)
        if (mode != null) {
            presenter.onOrderModeSelected(mode)
            handleDeepLink(intent)
        } else {
            finish()
            return
        }
        // Toolbar setup
        setSupportActionBar(binding.incToolbar.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayShowTitleEnabled(false)
        }
        // Bottom sheet header taps to toggle
        binding.footerHeader.setOnClickListener { toggleBottomSheet() }
        // Both headers toggle the sheet; applySheetStyle shows only one of them at a time,
        // depending on whether the sheet is expanded.
        binding.bottomSheetHeader.setOnClickListener { toggleBottomSheet() }
        // Initial collapsed style
        applySheetStyle(false)
        // Observe state changes
        setupSheetCallbacks()
        // Decorate UI with theme settings
        uiDecorator.applyToolbarStyle(binding.incToolbar.title)
        uiDecorator.decorateToolbarIcons(binding.incToolbar.toolbar)
        uiDecorator.decorateStartOrderScreen(this)
        uiDecorator.decorateButton(binding.footerHeaderTv)
        uiDecorator.decorateButton(binding.bottomSheetHeaderTv)
        uiDecorator.decorateClose(binding.closeBtn)
        // backgroundColor is also the collapsed target colour in applySheetStyle, so the card
        // starts in its collapsed colour.
        binding.bottomSheetContainer.setCardBackgroundColor(uiDecorator.uiSettings.backgroundColor)
        binding.expandArrow.imageTintList =
            ColorStateList.valueOf(uiDecorator.uiSettings.tintColor)

        // Per-mode content
        mode?.let { m ->
            when (m) {
                // Only OTT and PAT change the toolbar and header texts; any other mode keeps the
                // texts set in the layout.
                OrderMode.OTT -> {
                    binding.incToolbar.title.setText(R.string.start_order_title)
                    binding.footerHeaderTv.setText(R.string.start_order_to_table_footer)
                    binding.bottomSheetHeaderTv.setText(R.string.start_order_to_table_manual_sheet_title)
                }

                OrderMode.PAT -> {
                    binding.incToolbar.title.setText(R.string.start_pat_title)
                    binding.footerHeaderTv.setText(R.string.start_pat_footer)
                    binding.bottomSheetHeaderTv.setText(R.string.start_pat_manual_sheet_title)
                }

                else -> {}
            }
        }
        // Default location
        val defaultLocation = intent?.getStringExtra(EXTRA_DEFAULT_LOCATION)
        // Keep the main container clear of the collapsed sheet
        if (presenter.isNfcEnabled()) {
            // Bottom inset equals the sheet's peek height
            val params = binding.mainFragmentContainerParent.layoutParams as CoordinatorLayout.LayoutParams
            val sheetBehavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
            // The main container's bottom margin equals the sheet's peek height, so the collapsed
            // sheet does not cover the bottom of the NFC prompt.
            params.bottomMargin = sheetBehavior.peekHeight
            // Load NFC fragment in main container + manual bottom sheet
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.mainFragmentContainer,
                    NfcPromptFragment.create(), NFC_PROMPT_TAG
                )
                .replace(
                    R.id.secondaryFragmentContainer,
                    StartOrderToTableManualFragment.newInstance(
                        mode,
                        defaultLocation
                    ),
                    STO_FRAGMENT_TAG
                )
                .commit()
        } else {
            // Manual only (no footer)
            ViewUtils.setVisibility(binding.bottomSheetContainer, false)
            // The manual fragment is added under the same tag as in the NFC branch, so
            // popManualBackStack finds it in both layouts.
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.mainFragmentContainer,
                    StartOrderToTableManualFragment.newInstance(
                        mode,
                        defaultLocation
                    ),
                    STO_FRAGMENT_TAG
                )
                .commit()
        }
    }

    /**
     * Emits true for the first dialog button and false for the second. The dialog cannot be
     * cancelled, so only a button press completes the Single. Disposing the subscription dismisses
     * the dialog if it is still added, and subscribing on the main thread makes the dialog get
     * built on the UI thread.
     */
    override fun confirmStartOtt(locationName: String): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            val dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_CONFIRM_OTT_START,
                getString(R.string.dialog_confirm_start_ott_body, AppNameFormatter.format(locationName))
            )
            dialog.setFirstButtonListener { emitter.onSuccess(true) }
            dialog.setSecondButtonListener { emitter.onSuccess(false) }
            emitter.setCancellable { if (dialog.isAdded) dialog.dismiss() }
            dialog.isCancelable = false
            showDialog(dialog)
        }.subscribeOn(AndroidSchedulers.mainThread())
    }

    override fun validateLocation(locationName: String, extra: String?): Single<Boolean> {
        // Emits true at once, with no check of locationName or extra.
        return Single.just(true)
    }

    override fun showLocationClosedWarning(
        location: Location,
        locationName: String?,
        prefs: String?
    ) {
        // Only the second button gets a listener here; it opens the order-to-table pre-order flow
        // for the same location, name and prefs.
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_WARNING)
        dialog.setSecondButtonListener {
            PreOrderOC2Activity.startOrderToTable(
                this@StartOrderActivity,
                location,
                locationName,
                prefs
            )
        }
        showDialog(dialog)
    }

    override fun showErrorMessage(message: String?) {
        // A null message falls back to the generic error text.
        showMessage(message ?: getString(R.string.error_abstract))
    }

    override fun onStackChanged() {}

    override fun showRestError(message: String, menuUrl: String) {
        // The second button is relabelled to view the menu and opens menuUrl through Navigator
        // with the literal arguments shown.
        val dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_REST_ERROR, message)
        dialog.setSecondButtonText(getString(R.string.start_order_view_menu_btn))
        dialog.setSecondButtonListener {
            Navigator.openBrowserDefaults(
                navigationCallback,
                menuUrl, null, 2, null
            )
        }
        showDialog(dialog)
    }

    override fun showErrorDialog(message: String?, diff: Boolean) {
        // With diff true, closing the message dialog also finishes the activity; with diff false
        // the dialog only closes.
        val listener = if (diff) View.OnClickListener { finish() } else null
        DialogUtils.showMessage(
            if (message != null) message else getString(R.string.error_abstract),
            supportFragmentManager,
            listener
        )
    }

    override fun onTitleChanged(title: String?) {
        // A null or blank title restores the texts for the current mode; any other title is
        // written to both the toolbar title view and the sheet header.
        if (title.isNullOrBlank()) {
            updateTitleForMode()
        } else {
            findViewById<TextView>(R.id.title)?.apply { text = title }
            binding.bottomSheetHeaderTv.text = title
        }
    }

    private fun handleDeepLink(intent: Intent) {
        // An intent without a deep link action leaves the presenter untouched.
        intent.getParcelableExtra<DeepLinkAction>(EXTRA_DEEP_LINK_ACTION)?.let {
            presenter.onDeepLinkAction(it)
        }
    }

    private fun updateTitleForMode() {
        // The mode is read again from the intent, since it is not kept in a field.
        val mode = intent.getParcelableExtra<OrderMode>(EXTRA_MODE) ?: return
        when (mode) {
            OrderMode.OTT -> {
                findViewById<TextView>(R.id.title)?.setText(R.string.start_order_title)
                binding.bottomSheetHeaderTv.setText(R.string.start_order_to_table_manual_sheet_title)
            }

            OrderMode.PAT -> {
                findViewById<TextView>(R.id.title)?.setText(R.string.start_pat_title)
                binding.bottomSheetHeaderTv.setText(R.string.start_pat_manual_sheet_title)
            }

            else -> {}
        }
    }

    private fun toggleBottomSheet() {
        val behavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        val s = behavior.state
        // Only collapsed and expanded swap; in any other state, such as dragging or settling, the
        // current state is assigned back, so a tap mid-drag has no effect.
        val next = when (s) {
            BottomSheetBehavior.STATE_COLLAPSED -> BottomSheetBehavior.STATE_EXPANDED
            BottomSheetBehavior.STATE_EXPANDED -> BottomSheetBehavior.STATE_COLLAPSED
            else -> behavior.state
        }
        behavior.state = next
    }

    private fun setupSheetCallbacks() {
        val behavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Reaching the collapsed state pops one entry from the manual fragment's child
                // back stack and hides the keyboard, so a collapsed sheet does not keep a nested
                // step or the keyboard open.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    popManualBackStack()
                    ViewUtils.hideKeyboard(this@StartOrderActivity)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Offsets from 0 to 0.5 select the collapsed style and offsets above 0.5 up to 1
                // select the expanded one; exactly 0.5 hits the first branch, so 0.3 and 0.5 give
                // collapsed and 0.7 gives expanded, while negative offsets change nothing.
                if (slideOffset >= 0 && slideOffset <= 0.5) applySheetStyle(false)
                else if (slideOffset >= 0.5 && slideOffset <= 1.0) applySheetStyle(true)
            }
        })
    }

    private fun applySheetStyle(expanded: Boolean) {
        if (lastExpanded == expanded) return
        lastExpanded = expanded
        val group = binding.bottomSheetHeader.parent as ViewGroup
        // The 150 ms fade targets only the two header views, so their visibility swap cross-fades
        // while other changes in the parent group are not faded.
        TransitionManager.beginDelayedTransition(
            group,
            Fade().setDuration(150).addTarget(R.id.bottomSheetHeader).addTarget(R.id.footerHeader)
        )
        ViewUtils.setVisibility(binding.bottomSheetHeader, expanded)
        ViewUtils.setVisibility(binding.footerHeader, !expanded)
        val card = binding.bottomSheetContainer
        // The start colour is read from the card rather than assumed, so the animation starts from
        // whatever colour the card shows now.
        val start = card.cardBackgroundColor.defaultColor
        // Expanded moves the card to primaryColor, collapsed back to backgroundColor, over the
        // same 150 ms as the fade.
        val end = if (expanded) uiDecorator.uiSettings.primaryColor
        else uiDecorator.uiSettings.backgroundColor
        ViewAnimations.animateCardColor(card, start, end, 150)
    }

    private fun popManualBackStack(): Boolean {
        // Returns true only when the manual fragment exists and its child manager had an entry to
        // pop; the pop is scheduled rather than done at once.
        val fm: Fragment? =
            supportFragmentManager.findFragmentByTag(STO_FRAGMENT_TAG) as StartOrderToTableManualFragment?
        fm?.let {
            val child: FragmentManager = it.childFragmentManager
            if (child.backStackEntryCount > 0) {
                child.popBackStack()
                return true
            }
        }
        return false
    }

    override fun onBackPressed() {
        // Back first unwinds a nested manual step, then collapses an open sheet, and only when
        // neither applies leaves the screen.
        if (!popManualBackStack()) {
            val behavior = BottomSheetBehavior.from(binding.bottomSheetContainer)
            if (behavior.state != BottomSheetBehavior.STATE_COLLAPSED) {
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {
                super.onBackPressed()
            }
        }
    }

    /**
     * Otto delivers this event; the tap is logged before the presenter asks for gallery access.
     */
    @Subscribe
    fun onChoosePhotoRequest(event: ChoosePhotoEvent) {
        AnalyticsManager.getInstance().logProfileAddPhotoChoosePhotoPressed()
        presenter.requestGalleryAccess()
    }

    @Subscribe
    fun onTakePhotoRequest(event: TakePhotoEvent) {
        // Logged first, then the presenter asks for camera access.
        AnalyticsManager.getInstance().logProfileAddPhotoTakePhotoPressed()
        presenter.requestCameraAccess()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Only the deep link action of the new intent is used; the mode and default location from
        // the first launch stay in effect.
        intent?.let { handleDeepLink(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button finishes at once, skipping the back-stack and sheet steps in
            // onBackPressed.
            android.R.id.home -> {
                finish(); true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * Both fragment tags and all three extra keys are shared between createIntent and the
         * reads in setupViews and handleDeepLink.
         */
        private const val STO_FRAGMENT_TAG = "StartOrderToTableManualFragment"
        private const val NFC_PROMPT_TAG = "NFCPromptFragment"
        private const val EXTRA_MODE = "order_mode"
        private const val EXTRA_DEEP_LINK_ACTION = "deep_link_action"
        private const val EXTRA_DEFAULT_LOCATION = "default_location"

        fun createIntent(
            context: Context,
            mode: OrderMode,
            defaultLocation: String?,
            deepLinkAction: DeepLinkAction?
        ): Intent {
            return Intent(context, StartOrderActivity::class.java).apply {
                // The cast picks the Parcelable overload of putExtra, matching the
                // getParcelableExtra reads; a null deepLinkAction is stored as null and later
                // ignored.
                putExtra(EXTRA_MODE, mode as Parcelable)
                putExtra(EXTRA_DEFAULT_LOCATION, defaultLocation)
                putExtra(EXTRA_DEEP_LINK_ACTION, deepLinkAction)
            }
        }

        fun launch(
            context: Context,
            mode: OrderMode,
            defaultLocation: String?
        ) {
            // Starts the screen with no deep link action.
            context.startActivity(createIntent(context, mode, defaultLocation, null))
        }
    }
}
