/*
 * Shows a list of nearby locations plus table-number and check-number inputs, and passes what the
 * user enters to the presenter. The order mode comes from the arguments and sets the texts and the
 * presenter's retrieval type. Presenter streams, subscribed in setupViews, drive the list, the
 * loading state, the done button and which inputs are shown. Location updates start in onResume
 * only when permission is granted and stop in onPause. When location validation is off for the
 * mode, a child location picker can be opened instead.
 */
package app.locations.selection

import android.Manifest
import android.os.Bundle
import android.transition.AutoTransition
import android.transition.Transition
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.DefaultItemAnimator
import app.checkout.support.LocationUpdatesManager
import app.checkout.support.TenantSettingsManager
import app.locations.list.LocationsFragment
import app.mobile.client.core.features.order.flow.contract.OrderMode
import app.ui.base.BaseLocationsFragment
import app.ui.base.MvpView
import app.ui.base.optional.ViewUtils.observeOptional
import app.ui.base.optional.observeText
import app.ui.base.optional.onDoneAction
import app.ui.base.optional.setVisible
import app.ui.binding.FragmentStartOrderToTableManualBinding
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.managers.PermissionsManager
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings
import com.ssmctech.peppersdk.model.view.ItemType

/**
 * Lets the user pick a nearby location and enter a table or check number.
 */
class StartOrderToTableManualFragment: BaseLocationsFragment(), MvpView {

    companion object Factory {

        /**
         * Creates a new instance of the fragment.
         *
         * @param orderMode The [OrderMode]
         * @param defaultLocation The default location for selection
         * @return a new instance of [StartOrderToTableManualFragment]
         */
        fun newInstance(orderMode: OrderMode, defaultLocation: String?): StartOrderToTableManualFragment {
            // Arguments go into a bundle so they survive fragment recreation; onCreate and
            // setupViews read them back with the keys below.
            val fragment = StartOrderToTableManualFragment()
            // The order mode is read back with getParcelable, so it is stored as a Parcelable; a
            // null default location is stored as null and reaches presenter.setFilter as null.
            val arguments = bundleOf(EXTRA_DEFAULT_LOCATION to defaultLocation,
                EXTRA_ORDER_MODE to orderMode)
            fragment.arguments = arguments
            return fragment
        }

        private const val TAG = "StartOrderToTableManualFragment"
        /**
         * These keys are shared by newInstance (writing) and by onCreate and setupViews (reading).
         */
        private const val EXTRA_DEFAULT_LOCATION = "default_location"
        private const val EXTRA_ORDER_MODE = "order_mode"
        /**
         * Used both as the fragment tag and as the back stack entry name in
         * showCustomLocationPicker.
         */
        private const val TAG_CUSTOM_LOCATIONS_PICKER = "CustomLocationPicker"
    }

    /**
     * These lateinit fields are not assigned here; they must be set before setupViews or onResume
     * runs, or access throws UninitializedPropertyAccessException.
     */
    lateinit var locationUpdatesManager: LocationUpdatesManager
    lateinit var permissionsManager: PermissionsManager
    lateinit var configDataManager: TenantSettingsManager

    override val bindingInflater = FragmentStartOrderToTableManualBinding::inflate

    /**
     * Built on first use; the favourite callback forwards the tapped location to
     * presenter.toggleFavourite. Stable ids let the RecyclerView keep item views matched to items
     * across list updates.
     */
    val locationsAdapter by lazy {
        LocationListAdapter(uiDecorator) { location -> presenter.toggleFavourite(location) }.apply {
            setHasStableIds(true)
        }
    }

    /**
     * Order: styling, mode texts, adapter, presenter subscriptions, then input and button
     * listeners.
     */
    override fun setupViews() {
        val binding = binding as FragmentStartOrderToTableManualBinding
        uiDecorator.apply {
            // Content
            applyContainerStyle(view)
            applyTextStyle(binding.manualTableHint)
            applyTextStyle(binding.manualLocationHint)
            applyInputStyle(binding.tableNumberInput)
            applyInputLayoutStyle(binding.tableNumberLayout)
            applyInputStyle(binding.checkNumberInput)
            applyInputLayoutStyle(binding.checkNumberLayout)
            applyTextStyle(binding.inputLayoutsDivider)
            applyIconButtonStyle(binding.doneButton)

            // Locations list
            applyLayoutStyle(binding.locationsContainer)
            applyTextStyle(binding.permissionsRationaleText)
            applyButtonStyle(binding.grantButton)
            applyTextStyle(binding.noLocationsText)
            // getDimension already returns pixels, so the size is applied as COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            binding.tableNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_large))
            binding.checkNumberInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_large))

            // User rationale screen for the locations list
            applyContainerStyle(binding.permissionsRationaleContainer)
            applyLinkStyle(binding.pickAnotherButton)
        }

        // With no order mode in the arguments, neither branch runs, so the texts from the layout
        // stay, and the pick-another link is hidden below.
        val orderMode = arguments?.getParcelable<OrderMode>(EXTRA_ORDER_MODE)
        orderMode?.let {
            when(it) {
                OrderMode.OTT -> {
                    binding.manualLocationHint.setText(R.string.start_ott_manual_title)
                    binding.manualTableHint.setText(R.string.start_ott_manual_table_number_rationale)
                    binding.tableNumberLayout.hint = getString(R.string.start_ott_manual_table_number_hint)
                    binding.permissionsRationaleText.setText(R.string.start_ott_manual_location_rationale)
                    binding.grantButton.setText(R.string.start_ott_manual_location_rationale_btn)
                    binding.pickAnotherButton.setText(R.string.start_ott_manual_pick_another)
                    binding.noLocationsText.setText(R.string.start_ott_manual_no_locations)
                }
                OrderMode.PAT -> {
                    binding.manualLocationHint.setText(R.string.start_pat_manual_title)
                    binding.manualTableHint.setText(R.string.start_pat_manual_table_number_rationale)
                    binding.tableNumberLayout.hint = getString(R.string.start_pat_manual_table_number_hint)
                    binding.permissionsRationaleText.setText(R.string.start_pat_manual_location_rationale)
                    binding.grantButton.setText(R.string.start_pat_manual_location_rationale_btn)
                    binding.pickAnotherButton.setText(R.string.start_pat_manual_pick_another)
                    binding.noLocationsText.setText(R.string.start_pat_manual_no_locations)
                }
            }
        }

        // The adapter is attached before subscribing so the first emitted list lands in an
        // attached adapter.
        binding.locationRecycler.adapter = locationsAdapter

        // A failing locations stream shows an error with finishOnDismiss true, so acting on the
        // message finishes the activity.
        addDisposable(presenter.observeLocations().subscribe(this::showLocations) {
            showError(it.message, true)
        })

        addDisposable(presenter.observeLoading().subscribe(this::setLoadingState) {
            it.printStackTrace()
        })

        addDisposable(presenter.observeContinueEnabled().subscribe(this::updateDoneButton) {
            it.printStackTrace()
        })

        // distinctUntilChanged stops a repeated retrieval state from replaying the transition; a
        // state whose value is null hides the second step.
        addDisposable(observeOptional(presenter.observeRetrievalState().distinctUntilChanged(), { retrievalState ->
            animateRetrievalBy(retrievalState.value)
        }))

        // Requests fine and coarse location together; onResume re-checks the permission, so the
        // views update once the user returns.
        binding.grantButton.setOnClickListener {
            permissionsManager.requestPermissionsWithRationale(baseActivity!!, listOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION), getString(R.string.permission_detail_location),
                getString(R.string.permission_detail_location_body), getString(R.string.permission_permanently_denied_location_title),
                getString(R.string.permission_permanently_denied_location_body), 303)
        }

        // Table number text goes to the presenter as the nickname. A non-empty value clears the
        // check input, so only one of the two holds text.
        binding.tableNumberInput.observeText {
            presenter.setNickname(it)

            // The isNotEmpty guard stops the two inputs from clearing each other in a loop. For
            // example, typing "12" here clears the check input, and the empty text it then reports
            // does not clear this one.
            if (it.isNotEmpty()) {
                (this.binding as FragmentStartOrderToTableManualBinding).checkNumberInput.setText(null)
            }
        }

        // Check number text goes to the presenter as the search query, with the same clearing rule
        // as above.
        binding.checkNumberInput.observeText {
            presenter.setSearchQuery(it)

            if (it.isNotEmpty()) {
                (this.binding as FragmentStartOrderToTableManualBinding).tableNumberInput.setText(null)
            }
        }

        // The keyboard done action on both inputs and the done button all lead to the same submit.
        binding.tableNumberInput.onDoneAction { submitSelection() }
        binding.checkNumberInput.onDoneAction { submitSelection() }

        binding.doneButton.setOnClickListener { submitSelection() }

        // The pick-another link is shown only when location validation is off for the current
        // mode; each mode opens the picker with its own item type.
        if ((orderMode == OrderMode.OTT) && !configDataManager.isOttLocationValidationEnabled()) {
            binding.pickAnotherButton.setVisible(true)
            binding.pickAnotherButton.setOnClickListener {
                showCustomLocationPicker(ItemType.TABLE_ORDER)
            }
        } else if ((orderMode == OrderMode.PAT) && !configDataManager.isPatLocationValidationEnabled()) {
            binding.pickAnotherButton.setVisible(true)
            binding.pickAnotherButton.setOnClickListener {
                showCustomLocationPicker(ItemType.PAY_AT_TABLE)
            }
        } else {
            binding.pickAnotherButton.setVisible(false)
            // Removing the listener keeps a hidden link from reacting to clicks.
            binding.pickAnotherButton.setOnClickListener(null)
        }
    }

    /**
     * Update the views related to the permissions state
     *
     * @param hasPermission Whether we have permission or not
     */
    private fun updatePermissionViews(hasPermission: Boolean) {
        // The rationale and the list are mutually exclusive: exactly one is visible for a given
        // permission state.
        val binding = (this.binding as FragmentStartOrderToTableManualBinding)
        binding.permissionsRationaleContainer.setVisible(!hasPermission)
        binding.locationRecycler.setVisible(hasPermission)
    }

    /**
     * Sets the loading state
     *
     * @param isLoading Whether it is loading or not
     */
    private fun setLoadingState(isLoading: Boolean) {
        val binding = (this.binding as FragmentStartOrderToTableManualBinding)
        // INVISIBLE, not GONE, keeps the content's space in the layout while the progress bar
        // shows.
        binding.contentContainer.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        binding.locationsProgressBar.setVisible(isLoading)
    }

    /**
     * Animates the views depending on the retrieval by settings
     *
     * @param retrievalBy The [PayAtTableSettings.RetrievalBy] to show, or null to hide the second step
     */
    private fun animateRetrievalBy(retrievalBy: PayAtTableSettings.RetrievalBy?) {
        // The item animator is removed for the duration of the layout transition and restored in
        // onTransitionEnd, so list item animations do not run while the transition is in progress.
        val binding = (this.binding as FragmentStartOrderToTableManualBinding)
        binding.locationRecycler.itemAnimator?.endAnimations()
        binding.locationRecycler.itemAnimator = null

        // The content container and its children are excluded, so they are not animated by this
        // transition.
        val transitionSet = AutoTransition().excludeTarget(binding.contentContainer, true)
            .excludeChildren(binding.contentContainer, true)

        transitionSet.addListener(object: Transition.TransitionListener {
            override fun onTransitionStart(transition: Transition) {}

            override fun onTransitionEnd(transition: Transition) {
                (this@StartOrderToTableManualFragment.binding as FragmentStartOrderToTableManualBinding)
                    .locationRecycler?.itemAnimator = DefaultItemAnimator()
            }

            override fun onTransitionCancel(transition: Transition) {}

            override fun onTransitionPause(transition: Transition) {}

            override fun onTransitionResume(transition: Transition) {}
        })

        // beginDelayedTransition must run before the visibility changes below so that those
        // changes are animated.
        TransitionManager.beginDelayedTransition(view as ViewGroup, transitionSet)

        // Mapping: TABLE shows only the table layout, CHECK only the check layout, and BOTH shows
        // both plus the divider. For example, CHECK leaves the table layout and the divider
        // hidden.
        if (retrievalBy == null) {
            binding.secondStepContainer.setVisible(false)
        } else {
            binding.secondStepContainer.setVisible(true)
            binding.tableNumberLayout.setVisible(retrievalBy == PayAtTableSettings.RetrievalBy.TABLE
                    || retrievalBy == PayAtTableSettings.RetrievalBy.BOTH)
            binding.checkNumberLayout.setVisible(retrievalBy == PayAtTableSettings.RetrievalBy.CHECK
                    || retrievalBy == PayAtTableSettings.RetrievalBy.BOTH)
            binding.inputLayoutsDivider.setVisible(retrievalBy == PayAtTableSettings.RetrievalBy.BOTH)
        }
    }

    /**
     * Updates the done button
     *
     * @param enable Whether it needs to be enabled or disabled
     */
    private fun updateDoneButton(enable: Boolean) {
        val binding = (this.binding as FragmentStartOrderToTableManualBinding)
        binding.doneButton.apply {
            // A disabled button is dimmed to 60% opacity as well as disabled.
            alpha = if (enable) 1F else 0.6F
            isEnabled = enable
        }
    }

    /**
     * Submits the entered details to the presenter.
     */
    private fun submitSelection() {
        // Only asks the presenter to load locations; the typed values were already passed as they
        // changed through setNickname and setSearchQuery.
        presenter.loadLocations()
    }

    /**
     * Shows an error, falling back to a generic message when none is given.
     *
     * @param message The message to show
     * @param finishOnDismiss Whether the activity is finished when the error is acted upon
     */
    override fun showError(message: String?, finishOnDismiss: Boolean) {
        // With finishOnDismiss set, the message's action finishes the host activity; otherwise the
        // message has no action.
        val listener = if (finishOnDismiss) View.OnClickListener { activity?.finish() } else null
        showMessage(message ?: resourceManager.getString(R.string.error_abstract), listener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        // The retrieval type and the filter are set on the presenter here, before any views exist;
        // setupViews reads the order mode again for its texts.
        val orderMode = arguments?.getParcelable<OrderMode>(EXTRA_ORDER_MODE)
        orderMode?.let {
            presenter.setRetrievalType(it)
        }
        presenter.setFilter(arguments?.getString(EXTRA_DEFAULT_LOCATION))
    }

    override fun getFragmentTag(): String = TAG

    override fun getMvpView(): StartOrderToTableManualFragment = this

    /**
     * No title is shown for this fragment.
     */
    override fun getTitle(): Nothing? = null

    override fun onPause() {
        super.onPause()
        // Paired with startUpdates in onResume, so updates run only while the fragment is resumed.
        locationUpdatesManager.stopUpdates()
    }

    override fun onResume() {
        super.onResume()

        // Checked on every resume, so a permission granted in a dialog or in settings takes effect
        // on return.
        val hasPermission = locationUpdatesManager.isPermissionGranted()

        if (hasPermission) {
            locationUpdatesManager.startUpdates()
        }

        updatePermissionViews(hasPermission)
    }

    /**
     * An empty list shows the no-locations text; the list itself is diffed by the adapter.
     */
    private fun showLocations(locations: List<SelectableLocation>) {
        locationsAdapter.submitList(locations)
        val binding = (binding as FragmentStartOrderToTableManualBinding)
        binding.noLocationsText.setVisible(locations.isEmpty())
    }

    /**
     * Opens the location list as a child fragment. Selecting a location pops the picker
     * immediately, then passes that location to presenter.selectLocation. When the picker's view
     * is destroyed, an empty string is passed to onTitleChanged.
     */
    private fun showCustomLocationPicker(itemType: ItemType) {
        val fragment = LocationsFragment.newInstance(itemType)
        fragment.setOnLocationSelectedListener { location ->
            childFragmentManager.popBackStackImmediate()
            presenter.selectLocation(location)
        }
        fragment.setListener(object: LocationsFragment.Listener {
            override fun onViewDestroyed() {
                baseActivity?.onTitleChanged("")
            }
        })
        // Adding to the back stack lets the back button close the picker; popBackStackImmediate in
        // the selection listener removes this same entry.
        childFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment, TAG_CUSTOM_LOCATIONS_PICKER)
            .addToBackStack(TAG_CUSTOM_LOCATIONS_PICKER).commit()
    }
}
