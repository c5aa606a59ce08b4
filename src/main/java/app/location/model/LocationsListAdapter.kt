/*
 * Shows location rows and category headers in one RecyclerView, mapping each LocationListItem
 * subtype to view type 0 or 1. onCreateViewHolder inflates a holder for that type and styles it
 * once through the UiDecorator. onBindViewHolder then sends each position to bindLocation or
 * bindCategoryDivider, which fill in text, visibility, padding and the click listener.
 * DIFF_CALLBACK, passed to the base adapter, matches locations by id and compares their full
 * contents, and a click on a location row hands its LocationSummary to the optional onItemClick.
 */
package app.location.model

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.location.model.LocationListItem.CategoryDivider
import app.location.model.LocationListItem.SummarisedLocation
import app.ui.anim.LocationUtils
import app.ui.base.list.BaseListAdapter
import app.ui.base.list.BaseViewHolder
import app.ui.base.optional.setVisible
import app.ui.binding.RvItemLocationBinding
import app.ui.binding.LocationDividerBinding
import app.ui.decorator.UiDecorator
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.DiffUtil
import com.elnono.tenants.brakspear.R
import com.ssmctech.peppersdk.model.locations.LocationSummary
import java.util.Locale

/**
 * Adapter for the list of locations
 */
open class LocationsListAdapter(
	private val uiDecorator: UiDecorator,
	private val onItemClick: ((LocationSummary) -> Unit)?
) :
	BaseListAdapter<LocationListItem, LocationsListAdapter.LocationViewHolder<*>>(DIFF_CALLBACK) {

	/**
	 * The numbers returned here must match the branches of onCreateViewHolder: 0 for locations and
	 * 1 for dividers, and any other item subtype throws.
	 */
	override fun getItemViewType(position: Int): Int {
		val item = getItem(position)
		return when (item) {
			is SummarisedLocation -> 0
			is CategoryDivider -> 1
			else -> throw IllegalArgumentException("Unsupported data")
		}
	}

	/**
	 * Set data of a supported entity to given view holder
	 */
	private fun bindCategoryDivider(holder: CategoryDividerViewHolder, position: Int) {
		holder.titleView.text = (getItem(position) as CategoryDivider).text
		holder.itemView.apply {
			// Converts 16dp to pixels, so 48 px at a density of 3.0.
			val paddingH = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
			// Only the first row gets the full padding on top, and every other row gets half of it
			// (48 shr 1 = 24 px). Two neighbouring dividers therefore add up to one full gap.
			val top = if (position == 0) paddingH else paddingH shr 1
			// itemCount is read at bind time, so only the row that is currently last gets the full
			// bottom padding.
			val bottom = if (position == itemCount - 1) paddingH else paddingH shr 1
			holder.titleView.setPadding(paddingH, top, paddingH, bottom)
		}
	}

	/**
	 * Set location data to given view holder
	 */
	private fun bindLocation(holder: LocationItemViewHolder, position: Int) {
		// Reads the summary and its favourite flag from the item; the item must be a
		// SummarisedLocation because view type 0 is only given to that subtype.
		val (location, isFavourite) = getItem(position) as SummarisedLocation
		val context = holder.itemView.context
		// When distance is null the elvis branch hides the whole distance container.
		location.distance?.let { distance ->
			holder.distanceContainer.setVisible(true)
			// A distance below 0.1 shows the nearby text instead of a number, so 0.05 reads as
			// nearby and 0.1 gets formatted.
			if (distance < 0.1) {
				holder.distanceView.text =
					context.resources.getString(R.string.locations_screen_item_nearby)
			} else {
				// Prints the value from formatDistance with one decimal in the device locale,
				// followed by the unit string, so 2.34 becomes "2.3" plus the unit.
				holder.distanceView.text = String.format(
					Locale.getDefault(),
					"%.1f%s",
					LocationUtils.formatDistance(context, location),
					context.resources.getString(R.string.region_distanceUnit)
				)
			}
		} ?: holder.distanceContainer.setVisible(false)
		// The text is cleared as well as hidden because holders are reused, and otherwise an
		// earlier row's address could come back.
		if (location.address.isNullOrBlank()) {
			holder.addressView.text = null
			holder.addressView.setVisible(false)
		} else {
			holder.addressView.text = location.address
			holder.addressView.setVisible(true)
		}
		holder.titleView.text = location.title
		holder.favIcon.setVisible(isFavourite)

		// The listener is set again on every bind so that a reused holder reports the location it
		// now shows; with a null onItemClick the click does nothing.
		holder.setOnItemClickListener {
			onItemClick?.invoke(location)
		}
	}

	override fun onBindViewHolder(viewHolder: LocationViewHolder<*>, position: Int) {
		when (viewHolder) {
			is LocationItemViewHolder -> bindLocation(viewHolder, position)
			is CategoryDividerViewHolder -> bindCategoryDivider(viewHolder, position)
		}
	}

	/**
	 * Styling and tinting happen here, once per created holder, rather than on every bind.
	 */
	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder<*> = when (viewType) {
		0 -> {
			LocationItemViewHolder(parent).apply {
				uiDecorator.styleText(this.titleView)
				uiDecorator.styleText(this.addressView)
				uiDecorator.styleText(this.distanceView)
				this.distanceIcon.imageTintList =
					ColorStateList.valueOf(uiDecorator.uiSettings.tintColor)
				this.favIcon.imageTintList =
					ColorStateList.valueOf(uiDecorator.uiSettings.tintColor)
			}
		}

		1 -> {
			CategoryDividerViewHolder(parent).apply {
				uiDecorator.styleTitle(this.titleView)
			}
		}

		else -> throw IllegalArgumentException("Unsupported view type $viewType")
	}

	/**
	 * Base view holder for the location list items
	 */
	sealed class LocationViewHolder<VB : ViewBinding>(
		parent: ViewGroup,
		inflate: (LayoutInflater, ViewGroup, Boolean) -> VB
	) : BaseViewHolder<VB>(parent, inflate)

	/**
	 * View holder for location item
	 */
	class LocationItemViewHolder(parent: ViewGroup) :
		LocationViewHolder<RvItemLocationBinding>(parent, RvItemLocationBinding::inflate) {
		val titleView: TextView = binding.titleTv
		val addressView: TextView = binding.addressTv
		val distanceView: TextView = binding.distanceTv
		val distanceIcon: ImageView = binding.distanceIv
		val distanceContainer: ViewGroup = binding.distanceContainer
		val favIcon: ImageView = binding.favIv

		fun setOnItemClickListener(listener: View.OnClickListener?) {
			itemView.setOnClickListener(listener)
		}
	}

	/**
	 * View holder for category item
	 */
	class CategoryDividerViewHolder(parent: ViewGroup) :
		LocationViewHolder<LocationDividerBinding>(parent, LocationDividerBinding::inflate) {
		val titleView: TextView = binding.label
	}

	companion object {
		/**
		 * Two locations are the same item when their location ids are equal, and they have the
		 * same contents only when the whole SummarisedLocation is equal, so a changed favourite
		 * flag counts as a content change. Dividers are the same item when they are equal, and
		 * their contents are then always treated as the same. An item of one subtype never matches
		 * an item of the other.
		 */
		val DIFF_CALLBACK = (object : DiffUtil.ItemCallback<LocationListItem>() {

			override fun areContentsTheSame(oldItem: LocationListItem, newItem: LocationListItem) =
				when {
					oldItem is SummarisedLocation && newItem is SummarisedLocation -> oldItem == newItem
					oldItem is CategoryDivider && newItem is CategoryDivider -> true
					else -> false
				}

			override fun areItemsTheSame(oldItem: LocationListItem, newItem: LocationListItem) =
				when {
					oldItem is SummarisedLocation && newItem is SummarisedLocation -> oldItem.location.id == newItem.location.id
					oldItem is CategoryDivider && newItem is CategoryDivider -> oldItem == newItem
					else -> false
				}

		})
	}
}
