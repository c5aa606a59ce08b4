/*
 * RecyclerView adapter for the preset tips. select stores the chosen tip and redraws every row.
 * Each bind marks a row selected when its amount and scheme equal the stored tip's, so a tip
 * object rebuilt for the same preset still matches. A tap selects the tip here first and then
 * reports it, so the highlight moves without waiting for the owner.
 */
package app.tenant.client.core.ui.features.order.checkout.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.checkout.model.CheckoutTip
import app.ui.binding.CheckoutTipBinding
import app.ui.decorator.UiDecorator

/**
 * The preset tips, in one row. The selected tip is shown selected; a tap selects a tip and hands
 * it to onTipClick.
 */
class TipsAdapter(
    private val uiDecorator: UiDecorator,
    private val onTipClick: (CheckoutTip) -> Unit
) : RecyclerView.Adapter<TipsAdapter.ViewHolder>() {

    private var items: List<CheckoutTip> = emptyList()
    /**
     * Null until a tap or a select call; while it is null, no row is selected.
     */
    private var selected: CheckoutTip? = null

    fun setItems(items: List<CheckoutTip>) {
        this.items = items
        notifyDataSetChanged()
    }

    /**
     * Public so the owner can set the selection, for example to show a tip chosen earlier. It does
     * not call onTipClick.
     */
    fun select(tip: CheckoutTip) {
        selected = tip
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(CheckoutTipBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val tip = items[position]
        val binding = holder.binding
        uiDecorator.styleText(binding.tipValue)
        binding.tipValue.text = tip.description
        // Presets are told apart by amount and scheme; the money value follows the order total.
        val isSelected = selected?.let { it.amount == tip.amount && it.scheme == tip.scheme } ?: false
        binding.rootLayout.isSelected = isSelected
        binding.tipValue.isSelected = isSelected
        binding.rootLayout.setOnClickListener {
            select(tip)
            onTipClick(tip)
        }
    }

    class ViewHolder(val binding: CheckoutTipBinding) : RecyclerView.ViewHolder(binding.rootLayout)
}
