/*
 * RecyclerView adapter for the checkout's item rows. setItems replaces the list and redraws every
 * row, and each bind fills in quantity, title, modifiers and formatted price from its
 * CheckoutItem. Unlike the award and note adapters, it defines no item ids of its own.
 */
package app.tenant.client.core.ui.features.order.checkout.components

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.checkout.ui.base.model.CheckoutItem
import app.ui.anim.PriceFormatter
import app.ui.base.optional.setVisible
import app.ui.binding.RvItemCheckoutOrderItemBinding
import app.ui.decorator.UiDecorator

/**
 * The checkout's item rows: quantity, name, chosen options and price. A tap hands the row to
 * onItemClick.
 */
class ItemsAdapter(
    private val uiDecorator: UiDecorator,
    private val onItemClick: (CheckoutItem) -> Unit
) : RecyclerView.Adapter<ItemsAdapter.ViewHolder>() {

    private var items: List<CheckoutItem> = emptyList()

    fun setItems(items: List<CheckoutItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(RvItemCheckoutOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // Styling is applied on every bind because holders are reused across rows.
        uiDecorator.styleText(binding.counterText)
        uiDecorator.styleText(binding.productNameText)
        uiDecorator.styleText(binding.productModifiersText)
        uiDecorator.styleText(binding.priceText)
        binding.counterText.text = item.quantity.toString()
        binding.productNameText.text = item.title
        binding.productModifiersText.text = item.modifiers
        // Rows whose modifiers are null, empty or only whitespace hide the modifiers line, since
        // its text is set either way.
        binding.productModifiersText.setVisible(!item.modifiers.isNullOrBlank())
        binding.priceText.text = PriceFormatter.format(binding.root.resources, item.price)
        // The listener is set again on each bind, so a reused holder reports the item it shows
        // now, not the first item it showed.
        binding.root.setOnClickListener { onItemClick(item) }
    }

    class ViewHolder(val binding: RvItemCheckoutOrderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
