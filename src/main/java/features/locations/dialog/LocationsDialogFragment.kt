/*
 * Shows a dialog with a map and a list of location summaries taken from the fragment arguments,
 * with header text chosen by ItemType. onCreate reads the arguments, and onViewReady adds a new
 * map fragment and list adapter. updateLocations then puts the summaries into the adapter as one
 * page. Once the map is ready, it adds one marker per summary and centres the camera on the first
 * one. summariesByMarker ties markers to summaries so that an info-window click opens that
 * location's menu, while a tapped list row hands its summary to onLocationSelected and dismisses
 * the dialog; storageHelper and navigationCallback must be set before these paths run.
 */
package features.locations.dialog

import android.Manifest
import android.annotation.SuppressLint
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingData
import com.google.android.gms.maps.model.LatLng
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.locations.LocationSummary
import com.ssmctech.peppersdk.model.view.ItemType
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import app.api.repository.StorageHelper
import app.location.model.LocationListItem
import app.location.model.LocationsListAdapter
import app.navigation.Navigator
import app.ui.anim.MapMarkerFactory
import app.ui.base.BaseRoundedDialogFragment
import app.ui.binding.DialogLocationsBinding
import java.io.Serializable
import java.lang.ref.Reference
import java.lang.ref.SoftReference

/**
 * Fragment that presents a list of locations
 */
class LocationsDialogFragment : BaseRoundedDialogFragment<DialogLocationsBinding>(), GoogleMap.OnInfoWindowClickListener {
	private var mapFragment: SupportMapFragment? = null
	private var adapter: LocationsListAdapter? = null
	private var onLocationSelected: ((LocationSummary) -> Unit)? = null
	/**
	 * Held through a SoftReference, so the runnable can be collected when nothing else holds it,
	 * and onDismiss then skips it.
	 */
	private var dismissCallback: Reference<Runnable>? = null

	private var locations: List<LocationSummary> = emptyList()
	private var itemType: ItemType? = null

	/**
	 * Filled by addMarkers so that info-window clicks can find the summary behind a marker.
	 */
	private val summariesByMarker = mutableMapOf<com.google.android.gms.maps.model.Marker, LocationSummary>()
	lateinit var storageHelper: StorageHelper
	lateinit var navigationCallback: Navigator
	private val tag = itemType?.let { "LocationsDialogFragment:$itemType" } ?: "LocationsDialogFragment"

	override fun getScreenName(): String = tag

	override fun getBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> DialogLocationsBinding
		= DialogLocationsBinding::inflate

	override fun isWrapContentHeight(): Boolean = true

	/**
	 * Triggered when dialog content view is created and bound
	 */
	override fun onViewReady() {
		// Cleared before the new map fragment is created, so entries for markers of an earlier map
		// are dropped.
		summariesByMarker.clear()
		setupViews()
	}

	/**
	 * Handle user clicks on the marker - navigate to its location
	 */
	override fun onInfoWindowClick(marker: com.google.android.gms.maps.model.Marker) {
		// Does nothing when the marker has no entry or the summary has no id.
		summariesByMarker[marker]?.id?.let(navigationCallback::openLocationMenu)
	}

	/**
	 * Populate map with markers from given summaries
	 */
	private fun addMarkers(map: GoogleMap, locations: List<LocationSummary>) {
		locations.forEach { summary ->
			val latitude = summary.latitude
			val longitude = summary.longitude
			val markerOptions = MapMarkerFactory.createMarker(context, summary.title, latitude, longitude)
			summariesByMarker[map.addMarker(markerOptions)!!] = summary
		}
	}

	private fun setupMapSettings() {
		uiDecorator.styleTitle(getBinding().titleText)
		uiDecorator.styleText(getBinding().primaryText)
		uiDecorator.styleButton(getBinding().cancelButton)
	}

	/**
	 * Init view things
	 */
	private fun setupViews() {
		// Setup map
		mapFragment = SupportMapFragment.newInstance()
		// replace swaps out any map fragment already in flMap; the map itself is fetched
		// asynchronously later, in updateLocations.
		childFragmentManager.beginTransaction()
			.replace(R.id.flMap, mapFragment!!)
			.commit()

		// Setup recycler
		arguments ?: return
		// A row click goes through dismissWithResult, so selecting a location also closes the
		// dialog.
		adapter = LocationsListAdapter(uiDecorator) { summary ->
			dismissWithResult(summary)
		}
		getBinding().locationsRecycler.adapter = adapter
		// Skipped for an empty list because the map callback in updateLocations reads the first
		// location.
		if (locations.isNotEmpty()) {
			updateLocations(locations)
		}
		setupMapSettings()
		updateHeader()
		getBinding().cancelButton.setOnClickListener { dismissAllowingStateLoss() }
	}

	/**
	 * The selection callback runs before dismiss, so it comes before the dismissCallback that
	 * onDismiss runs.
	 */
	private fun dismissWithResult(location: LocationSummary) {
		onLocationSelected?.invoke(location)
		dismiss()
	}

	/**
	 * Update recyclerview adapter and map markers
	 */
	fun updateLocations(locations: List<LocationSummary>) {
		// When the fragment is not attached, the call returns early and the stored locations are
		// left unchanged.
		if (!isAdded) return
		this.locations = locations
		// Favourites are marked only for a logged-in user, by checking each location id against
		// the user's favouriteLocations.
		val favouriteLocations = if (storageHelper.isLoggedIn()) {
			storageHelper.getUser()?.favouriteLocations ?: emptyList()
		} else {
			emptyList()
		}
		// The whole list goes into one static PagingData, which is tied to the fragment lifecycle.
		adapter?.submitData(lifecycle, PagingData.from(this.locations.map { location ->
			LocationListItem.SummarisedLocation(location, location.id in favouriteLocations, false)
		}))

		mapFragment?.getMapAsync(object : OnMapReadyCallback {
			@SuppressLint("MissingPermission")
			override fun onMapReady(map: GoogleMap) {
				// Check for location permission and enable it to show a native my location button
				if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
					PackageManager.PERMISSION_GRANTED
				) {
					map.setMyLocationEnabled(true)
				}

				addMarkers(map, locations)

				// The camera goes to the first location at zoom 11, so the list must not be empty
				// at this point.
				val latitude = this@LocationsDialogFragment.locations[0].latitude
				val longitude = this@LocationsDialogFragment.locations[0].longitude
				map.animateCamera(CameraUpdateFactory.newLatLngZoom(LatLng(latitude, longitude), 11f))

				// Registering the fragment routes info-window clicks to onInfoWindowClick.
				map.setOnInfoWindowClickListener(this@LocationsDialogFragment)
			}
		})
	}

	fun setDismissCallback(callback: Runnable?) {
		dismissCallback = callback?.let(::SoftReference)
	}

	fun setOnLocationSelected(callback: ((location: LocationSummary) -> Unit)?) {
		onLocationSelected = callback
	}

	private fun updateHeader() {
		// TABS gets the tabs texts; every other value, including null, gets the check-in texts.
		when (itemType) {
			ItemType.TABS -> {
				getBinding().titleText.setText(R.string.dialog_locations_tabs)
				getBinding().primaryText.setText(R.string.dialog_locations_tabs_text)
			}

			else -> {
				getBinding().titleText.setText(R.string.dialog_locations_checkin)
				getBinding().primaryText.setText(R.string.dialog_locations_checkin_text)
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Reads the values that newInstance stored under the same keys.
		locations = requireArguments().getSerializable("arg_locations") as List<LocationSummary>
		itemType = requireArguments().getSerializable("arg_item_type") as ItemType?
	}

	override fun onDismiss(dialog: DialogInterface) {
		// The callback runs before super.onDismiss, and the reference is cleared afterwards so it
		// runs at most once.
		dismissCallback?.get()?.run()
		dismissCallback?.clear()
		super.onDismiss(dialog)
	}

	companion object {

		/**
		 * Create new instance of the fragment using given locations
		 */
		fun newInstance(locations: List<LocationSummary>, itemType: ItemType?): LocationsDialogFragment {
			val args = Bundle().apply {
				// The list passed in must be Serializable at runtime for this cast to succeed.
				putSerializable("arg_locations", locations as Serializable)
				putSerializable("arg_item_type", itemType)
			}
			return LocationsDialogFragment().apply {
				arguments = args
			}
		}
	}
}
