/*
 * A list adapter for days. Rows are diffed by value, get ids computed from the date, and are
 * labelled as soon as possible, today, or a short date. Clicks are wired at bind time and pass the
 * bound item to the callback.
 */
package app.booking.timeslotpicker

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.ui.anim.DateFormatter
import app.ui.base.list.BaseListAdapter2
import app.ui.base.list.BaseViewHolder
import app.ui.binding.RvItemTimeSlotBinding
import app.ui.decorator.UiDecorator
import com.elnono.tenants.brakspear.R
import java.util.Calendar

/**
 * The day wheel of the time slot picker: "as soon as possible" first when it is offered, then one
 * row per day that has slots. Tapping a row reports its item.
 */
class DayAdapter(
    private val uiDecorator: UiDecorator,
    private val onItemClick: (Item) -> Unit
) : BaseListAdapter2<DayAdapter.Item, DayAdapter.ViewHolder>(diffCallback) {

    /** A day of the wheel, by a time on that day; [any] stands for "as soon as possible". */
    data class Item(val date: Calendar) {
        companion object {
            /**
             * The epoch instant marks the ASAP row; Item is a data class, so it is matched through
             * Calendar.equals, by value rather than identity.
             */
            val any = Item(Calendar.getInstance().apply { timeInMillis = 0L })
        }
    }

    override fun getItemId(position: Int): Long {
        val item = getItem(position)
        // The id is the year times 1000 plus the day of the year, e.g. day 45 of year 7 gives
        // 7045. A day of the year is always under 1000, so no two days share an id, and -1 is left
        // for the ASAP row.
        return if (item == Item.any) -1L
        else (item.date[Calendar.YEAR] * 1000L + item.date[Calendar.DAY_OF_YEAR])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(parent).also { uiDecorator.applyTextStyle(it.binding.text) }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        val resources = holder.itemView.resources
        holder.binding.text.text = when {
            item == Item.any -> resources.getString(R.string.preorder_timeslot_picker_asap)
            // Compared with a fresh Calendar at bind time, so the today label follows the clock
            // whenever rows are bound again.
            DateFormatter.isSameDay(item.date, Calendar.getInstance()) ->
                resources.getString(R.string.preorder_timeslot_picker_today)
            else -> DateFormatter.formatShortDate(item.date.time, resources)
        }
        // The listener captures the item rather than the position, so it reports the item the row
        // was bound with.
        holder.itemView.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(parent: ViewGroup) :
        BaseViewHolder<RvItemTimeSlotBinding>(parent, RvItemTimeSlotBinding::inflate)

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Item>() {
            // Both checks use equality, so a changed date counts as a new item and never as a
            // content change to an existing one.
            override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
            override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem == newItem
        }
    }
}
