/*
 * RecyclerView adapter for the lines of an active order. setItems replaces the whole list and
 * showDetails turns the options line on or off; both redraw every row. Each row shows the line's
 * quantity, title and joined option names, plus a price from OrderItemPricing.
 */
package app.order.active

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.menu.filters.OrderItemPricing
import app.ui.anim.PriceFormatter
import app.ui.base.optional.setVisible
import app.ui.binding.SummarisedOrderItemBinding
import app.ui.decorator.UiDecorator
import com.ssmctech.peppersdk.model.order.OrderV4Item

/**
 * The lines of an active order: count, name and price, and, when details are shown, the chosen
 * options under the name.
 */
class OrderItemsAdapter(
    private val uiDecorator: UiDecorator
) : RecyclerView.Adapter<OrderItemsAdapter.ViewHolder>() {

    private var items: List<OrderV4Item> = emptyList()

    var showDetails: Boolean = false
        set(value) {
            field = value
            // Every row is redrawn because each row decides whether its extras line is visible.
            notifyDataSetChanged()
        }

    fun setItems(items: List<OrderV4Item>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(SummarisedOrderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // The styling is applied again on every bind, so a recycled row is styled the same
        // whichever line it shows.
        uiDecorator.styleText(binding.selectionCountText)
        uiDecorator.styleText(binding.itemNameText)
        uiDecorator.styleText(binding.itemExtrasText)
        uiDecorator.styleText(binding.priceText)
        binding.selectionCountText.text = item.quantity.toString()
        binding.itemNameText.text = item.title
        // Null modifier or option lists and options without a name are skipped. Example: options
        // named "Cheese" and "Bacon" show as "Cheese, Bacon".
        val extras = item.modifiers.orEmpty()
            .flatMap { it.options.orEmpty() }
            .mapNotNull { it.name }
            .joinToString(", ")
        binding.itemExtrasText.text = extras
        // The extras line is hidden when details are off or when no option has a name.
        binding.itemExtrasText.setVisible(showDetails && extras.isNotEmpty())
        // The row shows the unit price including options, not that price times the quantity: a
        // line of quantity 2 at 3.00 shows 3.00.
        binding.priceText.text = PriceFormatter.format(binding.root.resources, OrderItemPricing.getUnitPrice(item))
    }

    class ViewHolder(val binding: SummarisedOrderItemBinding) : RecyclerView.ViewHolder(binding.root)
}
