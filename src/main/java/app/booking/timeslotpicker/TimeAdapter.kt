/*
 * Lists time slots, with labels from CartItemHelper, which gets the row's resources, the tenant
 * settings manager and the padding given to the adapter. Slots are diffed by equality, and their
 * ids come from their hash codes. Clicks are wired at bind time.
 */
package app.booking.timeslotpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.checkout.support.TenantSettingsManager
import app.menu.filters.CartItemHelper
import app.menu.filters.TimeSlot
import app.ui.base.list.BaseListAdapter2
import app.ui.base.list.BaseViewHolder
import app.ui.binding.RvItemTimeSlotBinding
import app.ui.decorator.UiDecorator

/**
 * The time wheel of the time slot picker: one row per slot, the "as soon as possible" slot as the
 * time an order placed now is ready (with the basket's preparation padding). Tapping a row
 * reports its slot.
 */
class TimeAdapter(
    private val uiDecorator: UiDecorator,
    private val configDataManager: TenantSettingsManager,
    private val prepTimePadding: Int,
    private val onItemClick: (TimeSlot) -> Unit
) : BaseListAdapter2<TimeSlot, TimeAdapter.ViewHolder>(diffCallback) {

    /**
     * The id is the slot's hashCode widened to Long, so it stays stable only while the slot's hash
     * does.
     */
    override fun getItemId(position: Int): Long = getItem(position).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent).also { uiDecorator.applyTextStyle(it.binding.text) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val slot = getItem(position)
        // The same padding is passed for every row; the helper decides how it affects each label.
        holder.binding.text.text = CartItemHelper.getTimeSlotLabel(
            slot, holder.itemView.resources, configDataManager, prepTimePadding
        )
        // Captures the slot, so the callback gets the slot bound here, not whatever sits at this
        // position later.
        holder.itemView.setOnClickListener { onItemClick(slot) }
    }

    class ViewHolder(parent: ViewGroup) :
        BaseViewHolder<RvItemTimeSlotBinding>(parent, RvItemTimeSlotBinding::inflate)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<TimeSlot>() {
            override fun areItemsTheSame(oldItem: TimeSlot, newItem: TimeSlot) = oldItem == newItem
            override fun areContentsTheSame(oldItem: TimeSlot, newItem: TimeSlot) = oldItem == newItem
        }
    }
}
