/*
 * Shows a paged list of locations next to a map, with a search box and an optional filter dialog,
 * and passes user actions to the presenter. setupViews feeds the presenter's paging stream into
 * the adapter. Each time paging stops loading, the adapter's loaded SummarisedLocation items are
 * copied onto the map as markers. The markers map ties each marker to its LocationSummary, so
 * info-window clicks and stale-marker removal can find it. Taps on a list row or a marker both go
 * through onLocationSummarySelected, which uses an injected callback if one is set and otherwise
 * opens the location menu.
 */
package app.locations.list

import android.Manifest
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.location.Location
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import app.api.repository.CurrentSession
import app.checkout.support.AnalyticsManager
import app.checkout.support.TenantSettingsManager
import app.location.model.LocationListItem
import app.location.model.LocationsListAdapter
import app.ui.anim.DialogUtils
import app.ui.anim.MapMarkerFactory
import app.ui.base.BaseBindingFragment
import app.ui.base.optional.onDoneAction
import app.ui.base.optional.onTextChanged
import app.ui.base.optional.setVisible
import app.ui.base.optional.subscribeBy
import app.ui.base.optional.subscribeSingle
import app.ui.binding.FragmentLocationsBinding
import app.ui.dialog.LocationsFiltersDialog
import com.google.android.gms.maps.model.LatLng
import com.elnono.tenants.brakspear.R
import com.elnono.tenants.tenantname.managers.PermissionsManager
import com.ssmctech.peppersdk.model.error.PepperError
import com.ssmctech.peppersdk.model.locations.LocationSummary
import com.ssmctech.peppersdk.model.view.ItemType
import java.lang.ref.Reference
import java.lang.ref.SoftReference

/**
 * LocationsFragment displays a list of locations.
 */
class LocationsFragment : BaseBindingFragment<LocationsView, ListPresenter, FragmentLocationsBinding>(),
    LocationsView {

    /**
     * These are assigned from outside the class; reading one before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentSession: CurrentSession
    lateinit var configDataManager: TenantSettingsManager
    lateinit var permissionsManager: PermissionsManager

    /**
     * Lazy, so uiDecorator is first read when the adapter is first used; row clicks come back
     * through onLocationClicked.
     */
    private val adapter by lazy { LocationsListAdapter(uiDecorator, ::onLocationClicked) }
    /**
     * Keyed by the map marker, so an info-window click can find its location and updateMarkerList
     * can compare shown ids against new data.
     */
    private val markers = HashMap<com.google.android.gms.maps.model.Marker, LocationSummary>()
    /**
     * A soft reference, so the fragment does not keep the listener alive; get() may return null
     * once it has been collected.
     */
    private var listener: Reference<Listener>? = null
    /**
     * When non-null, this replaces the default navigation to the location menu.
     */
    private var onLocationSelected: ((LocationSummary) -> Unit)? = null
    /**
     * Set once a refresh is seen loading, so the list scrolls to the top only after that refresh
     * ends.
     */
    private var hasScrolled = false

    /**
     * With an item type argument X, this is "fragLocations:X" using X's toString; with no argument
     * or a null one, it is plain "fragLocations".
     */
    private val screenTag: String by lazy {
        arguments?.getSerializable(ARG_ITEM_TYPE)?.let {
            "fragLocations:$it"
        } ?: "fragLocations"
    }

    private val screenTitle: String by lazy {
        getString(R.string.locations_screen_title)
    }

    override val screenName: String get() {
        return screenTag
    }

    override val title2 get() = screenTitle

    override val viewContract: LocationsView
        get() = this

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentLocationsBinding
        get() = FragmentLocationsBinding::inflate

    /**
     * The presenter is told the view is ready before the map, search box and adapter are wired up.
     */
    override fun setupViews() {
        presenter.onViewReady()
        uiDecorator.decorateBackground(binding.contentContainer)
        uiDecorator.decorateContainer(binding.contentContainer)

        setupMapView()
        setupSearch()
        uiDecorator.decorateDivider(binding.searchDivider)
        binding.locationsRecycler.setHasFixedSize(true)
        binding.locationsRecycler.adapter = adapter

        // Both subscriptions are tracked through addDisposable, and stream errors are only
        // printed.
        addDisposable(presenter.errorMessages().subscribeBy(::showErrorMessage3) { it.printStackTrace() })
        addDisposable(presenter.locations().subscribeBy(::submitLocations) { it.printStackTrace() })

        // Loading counts as true if any of the source append, prepend or refresh states is
        // Loading, and the progress bar follows it.
        adapter.addLoadStateListener { loadState ->
            val isLoading =
                loadState.source.append is LoadState.Loading ||
                        loadState.source.prepend is LoadState.Loading ||
                        loadState.source.refresh is LoadState.Loading

            binding.progressBar.setVisible(isLoading)

            if (!isLoading) {
                // The placeholder needs both an empty adapter and the presenter's consent, so an
                // empty result can stay blank when the presenter says so.
                binding.placeholderText.setVisible(adapter.itemCount == 0 && presenter.canShowPlaceholder())

                // Markers are rebuilt from the adapter's current snapshot; filterIsInstance drops
                // null placeholders and any other row kinds.
                setMapReadyCallback { map ->
                    val locationListItems = adapter.snapshot()
                        .filterIsInstance<LocationListItem.SummarisedLocation>()
                        .map {
                            it.location
                        }
                    map.updateMarkerList(locationListItems)
                }
            }

            // Scroll back to the top once a load that was in progress has finished
            if (!hasScrolled) {
                // Example: one callback with refresh Loading sets the flag, and the next callback
                // with refresh not Loading scrolls to row 0 and clears it. Callbacks without a
                // refresh cause no scroll.
                hasScrolled = loadState.source.refresh is LoadState.Loading
            } else if (loadState.source.refresh !is LoadState.Loading) {
                binding.locationsRecycler.scrollToPosition(0)
                hasScrolled = false
            }

            // Show the first error found in the load states
            val errorState = loadState.source.append as? LoadState.Error
                ?: loadState.source.prepend as? LoadState.Error
                ?: loadState.source.refresh as? LoadState.Error
                ?: loadState.append as? LoadState.Error
                ?: loadState.prepend as? LoadState.Error
            errorState?.let {
                // A PepperError shows its own message, or the generic text if that message is
                // null; other errors always show the generic text.
                if (it.error is PepperError) {
                    showErrorMessage3(
                        (it.error as? PepperError)?.message
                            ?: resourceManager.getString(R.string.error_abstract)
                    )
                } else {
                    showErrorMessage3(resourceManager.getString(R.string.error_abstract))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument gives null, which is passed to the presenter as is.
        val itemType = arguments?.getSerializable(ARG_ITEM_TYPE) as ItemType?
        presenter.setItemType(itemType)

        // Setting the menu for the screen
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_locations_screen, menu)

        // The filter item is shown only when tenantId equals one of the two fixed strings, and is
        // hidden otherwise.
        menu.findItem(R.id.menu_filter)?.let {
            uiDecorator.decorateMenuItem(it)
            it.isVisible =
                TextUtils.equals(configDataManager.tenantId, "TENANT_ID_PLACEHOLDER_1") ||
                        TextUtils.equals(configDataManager.tenantId, "TENANT_ID_PLACEHOLDER_2")
        }
    }

    /**
     * The super result is always returned, so handling the filter here does not mark the item as
     * consumed.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.menu_filter -> presenter.onFilterClicked()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Clearing the callbacks drops references to outside objects once the fragment is finished.
     */
    override fun onDestroy() {
        binding.mapView.onDestroy()
        this.onLocationSelected = null
        listener = null
        super.onDestroy()
    }

    /**
     * The listener is notified, then its reference is cleared, so a later view teardown does not
     * notify it again. Markers are dropped because they belong to the destroyed view's map.
     */
    override fun onDestroyView() {
        listener?.let {
            it.get()?.let { listener ->
                listener.onViewDestroyed()
            }
            it.clear()
        }
        markers.clear()
        super.onDestroyView()
    }

    override fun showFilters(
        isLocationsFilterEnabled: Boolean,
        isToggleFilterEnabled: Boolean,
        currentlySelectedItems: List<String>
    ) {
        // The loaded venues are written into the dialog's arguments before show, so the dialog has
        // them when it is created; requireArguments throws if newInstance set none.
        LocationsFiltersDialog.Companion().newInstance(
            isLocationsFilterEnabled,
            currentlySelectedItems,
            isToggleFilterEnabled
        ).also { dialog ->
            // The rows are the venues the list has loaded.
            LocationFilter.putVenues(dialog.requireArguments(), adapter.snapshot()
                .filterIsInstance<LocationListItem.SummarisedLocation>()
                .map { it.location })
            // The dialog's choices go straight to the presenter, which applies them.
            dialog.setResultListener(object : LocationsFiltersDialog.FilterResultListener {
                override fun onFiltersSelected(
                    selectedItems: List<String>,
                    isLocationsFilterSelected: Boolean
                ) {
                    presenter.applyFilters(selectedItems, isLocationsFilterSelected)
                }
            })
            dialog.setDismissListener(null)
            dialog.show(childFragmentManager, "LocationsFiltersDialog")
        }
    }

    /**
     * Null text is ignored. Example: "  pub " becomes "pub". Blank input hides the clear button
     * but is still sent, so clearing the box resets the search.
     */
    private fun onSearchQueryChanged(newValue: CharSequence?) {
        newValue?.let {
            val searchValue = it.toString().trim()
            binding.clearButton.setVisible(!searchValue.isBlank())
            presenter.search(searchValue)
        }
    }

    /**
     * Logs the selection with source "list"; marker clicks log "map" instead.
     */
    fun onLocationClicked(location: LocationSummary) {
        AnalyticsManager.getInstance().logLocationSelected(location.id, "list")
        onLocationSummarySelected(location)
    }

    private fun onLocationSummarySelected(locationSummary: LocationSummary) {
        // When a callback is set, invoke returns Unit (not null), so the elvis branch is skipped;
        // only a null callback opens the detail screen.
        onLocationSelected?.invoke(locationSummary) ?: openLocationDetail(locationSummary.id)
    }

    /**
     * Hides the keyboard and removes focus, which also switches the search icons back to the
     * unfocused tint.
     */
    private fun clearSearchText() {
        binding.searchInput.setText(null)
        DialogUtils.hideKeyboard(activity)
        binding.searchInput.clearFocus()
    }

    /**
     * Runs on camera idle and stores the map's current centre in the presenter.
     */
    private fun saveCameraPosition() {
        setMapReadyCallback { map: com.google.android.gms.maps.GoogleMap ->
            presenter.updateMapPosition(
                map.cameraPosition.target.latitude,
                map.cameraPosition.target.longitude
            )
        }
    }

    private fun openLocationDetail(locationId: String) {
        navigationCallback.openLocationMenu(locationId)
    }

    /**
     * Synchronized on the fragment; wraps the Kotlin lambda as an OnMapReadyCallback for
     * getMapAsync.
     */
    @Synchronized
    private fun setMapReadyCallback(callback: ((com.google.android.gms.maps.GoogleMap) -> Unit)?) {
        binding.mapView.getMapAsync(callback?.let { com.google.android.gms.maps.OnMapReadyCallback { googleMap -> it(googleMap) } })
    }

    /**
     * Only a soft reference is kept, so the caller must hold its own strong reference for the
     * listener to stay reachable.
     */
    fun setListener(l: Listener) {
        listener = SoftReference(l)
    }

    private val mapClickListener = object : com.google.android.gms.maps.GoogleMap.OnCameraIdleListener {
        override fun onCameraIdle() {
            saveCameraPosition()
        }
    }

    /**
     * Clicks on markers missing from the markers map are ignored.
     */
    private val markerClickListener = object : com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
        override fun onInfoWindowClick(marker: com.google.android.gms.maps.model.Marker) {
            markers[marker]?.let {
                AnalyticsManager.getInstance().logLocationSelected(it.id, "map")
                onLocationSummarySelected(it)
            }
        }
    }

    @SuppressLint("MissingPermission")
    @Synchronized
    private fun setupMapView() {
        binding.mapView.onCreate(null, eventBus)
        // Bottom padding is the negated top margin of the content container. Example: topMargin 48
        // gives bottom padding -48; layout params without margins give 0.
        binding.mapView.getMapAsync { googleMap: com.google.android.gms.maps.GoogleMap ->
            binding.contentContainer.layoutParams
                .let { it as? ViewGroup.MarginLayoutParams }
                ?.topMargin.let { margin ->
                    googleMap.setPadding(
                        0, 0, 0,
                        -(margin ?: 0)
                    )
                }

            // The my-location layer is turned on only when the permissions manager reports the
            // location permissions as granted.
            if (permissionsManager.hasPermissions(
                    requireContext(),
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
            ) {
                googleMap.setMyLocationEnabled(true)
            }

            // Listeners are attached before the first camera move, so the zoom's idle event
            // already saves the position.
            googleMap.setOnInfoWindowClickListener(markerClickListener)
            googleMap.setOnCameraIdleListener(mapClickListener)
            zoomToCurrentUserLocation(googleMap)
        }
    }

    /**
     * Submitting with the fragment's lifecycle ties the paging collection to that lifecycle.
     */
    fun submitLocations(locations: PagingData<LocationListItem>) {
        adapter.submitData(lifecycle, locations)
    }

    private fun zoomToCurrentUserLocation(
        googleMap: com.google.android.gms.maps.GoogleMap
    ) {
        // Waits until the fragment is started, then takes the first reported location.
        // singleOrError errors if the stream completes empty. An empty optional leaves the camera
        // where it is; otherwise the camera zooms to level 12 on the user.
        lifecycleScope.launchWhenStarted {
            currentSession
                .observeLastLocation()
                .take(1L)
                .singleOrError()
                .let { optionalLocationSingle ->
                    addDisposable(
                        optionalLocationSingle
                            .subscribeSingle(
                                { optionalLocation ->
                                    optionalLocation.value?.let { location: Location ->
                                        val latLng =
                                            LatLng(location.latitude, location.longitude)
                                        googleMap.animateCamera(
                                            com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng, 12f)
                                        )
                                    }
                                },
                                { error ->
                                    error.printStackTrace()
                                }
                            )
                    )
                }
        }
    }

    @Synchronized
    private fun com.google.android.gms.maps.GoogleMap.updateMarkerList(newItems: List<LocationSummary>) {

        // If ids repeat, associateBy keeps the last item for each id.
        val locationsMap = newItems.associateBy { it.id }

        // Step 1: Find & remove outdated old markers from map
        val outdatedMarkers = markers.filterValues { !locationsMap.containsKey(it.id) }
        outdatedMarkers.forEach {
            markers.remove(it.key)
            it.key.remove()
        }

        // Step 2: Add new markers
        val diffMapIds = HashSet(markers.mapValues { it.value.id }.values)
        val itemsToAdd = newItems.filterNot { diffMapIds.contains(it.id) }
        itemsToAdd.forEach { item ->
            item.apply {
                val latitude = item.latitude
                val longitude = item.longitude
                // Inside apply, title is the item's title and context is the fragment's context;
                // if addMarker returns null, nothing is recorded.
                addMarker(
                    MapMarkerFactory.createMarker(
                        context,
                        title,
                        latitude,
                        longitude
                    )
                )?.let { mapMarker ->
                    markers[mapMarker] = this
                }
            }
        }
    }

    private fun setupSearch() {
        uiDecorator.decorateEditText(binding.searchInput, false)
        binding.searchInput.setText(null)
        binding.searchIcon.setOnClickListener {
            binding.searchInput.requestFocus()
            DialogUtils.showKeyboard(binding.searchInput)
        }
        binding.clearButton.setOnClickListener {
            clearSearchText()
        }
        binding.searchInput.onTextChanged {
            onSearchQueryChanged(it)
        }
        binding.searchInput.onDoneAction {
            DialogUtils.hideKeyboard(activity)
            onSearchQueryChanged(binding.searchInput.text)
        }

        // Focused search uses the primary colour for both icons and unfocused uses the secondary
        // one. The tint is applied once now and again on every focus change.
        fun onSearchFocusChanged(isSearching: Boolean) {
            if (isSearching) {
                binding.searchIcon.imageTintList =
                    ColorStateList.valueOf(uiDecorator.uiSettings.primaryColor)
                binding.clearButton.imageTintList =
                    ColorStateList.valueOf(uiDecorator.uiSettings.primaryColor)
            } else {
                binding.searchIcon.imageTintList =
                    ColorStateList.valueOf(uiDecorator.uiSettings.secondaryColor)
                binding.clearButton.imageTintList =
                    ColorStateList.valueOf(uiDecorator.uiSettings.secondaryColor)
            }
        }
        onSearchFocusChanged(binding.searchInput.isFocused)
        binding.searchInput.setOnFocusChangeListener { _, hasFocus ->
            onSearchFocusChanged(hasFocus)
        }
    }

    fun setOnLocationSelectedListener(l: ((locationSummary: LocationSummary) -> Unit)?) {
        this.onLocationSelected = l
    }

    companion object {

        private const val ARG_ITEM_TYPE = "arg_item_type"

        fun newInstance(): LocationsFragment {
            return LocationsFragment()
        }

        /**
         * A null itemType is still stored under the key; getSerializable then returns null, so
         * screenTag falls back to "fragLocations".
         */
        fun newInstance(itemType: ItemType?): LocationsFragment {
            val fragment = LocationsFragment()
            val arguments = Bundle()
            arguments.putSerializable(ARG_ITEM_TYPE, itemType)
            fragment.setArguments(arguments)
            return fragment
        }
    }

    /**
     * Notified from onDestroyView, at most once per setListener call.
     */
    interface Listener {
        fun onViewDestroyed()
    }
}
