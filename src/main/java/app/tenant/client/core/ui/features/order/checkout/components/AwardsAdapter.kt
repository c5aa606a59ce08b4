/*
 * RecyclerView adapter over CheckoutAdjustment awards. The owner pushes a new list with setItems
 * and the current choice with setSelectedId; both calls redraw every row. Each bind compares the
 * row's id with selectedId to set its radio button. A tap is only reported to onAwardClick and is
 * not stored here, so the checked row shown after a redraw changes only when the owner calls
 * setSelectedId.
 */
package app.tenant.client.core.ui.features.order.checkout.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.checkout.ui.base.model.CheckoutAdjustment
import app.ui.anim.PriceFormatter
import app.ui.binding.CheckoutAwardItemBinding
import app.ui.decorator.UiDecorator

/**
 * The awards the order can use, each with a radio button; the one whose id is selected is checked.
 * A tap hands the award to onAwardClick.
 */
class AwardsAdapter(
    private val uiDecorator: UiDecorator,
    private val onAwardClick: (CheckoutAdjustment) -> Unit
) : RecyclerView.Adapter<AwardsAdapter.ViewHolder>() {

    private var items: List<CheckoutAdjustment> = emptyList()
    private var selectedId: String? = null

    fun setItems(items: List<CheckoutAdjustment>) {
        this.items = items
        notifyDataSetChanged()
    }

    fun setSelectedId(selectedId: String?) {
        this.selectedId = selectedId
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The id is the hash of the award's id, or of the position as text when the award id is null;
     * for example, position 3 without an id gets the hash of "3". These ids matter only when
     * stable ids are turned on, and this adapter does not turn them on itself.
     */
    override fun getItemId(position: Int): Long = (items[position].id ?: position.toString()).hashCode().toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CheckoutAwardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val award = items[position]
        val binding = holder.binding
        uiDecorator.styleText(binding.awardName)
        uiDecorator.styleText(binding.awardDetails)
        binding.awardName.text = award.description
        binding.awardDetails.text = PriceFormatter.format(binding.root.resources, award.price)
        // A null id never matches, so an award without an id is never checked, even when
        // selectedId is null as well.
        binding.radioButton.isChecked = award.id != null && award.id == selectedId
        // Both the radio button and the whole row report the tap, so a tap on either target
        // reaches onAwardClick.
        binding.radioButton.setOnClickListener { onAwardClick(award) }
        binding.root.setOnClickListener { onAwardClick(award) }
    }

    class ViewHolder(val binding: CheckoutAwardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
