/*
 * Converts an order line into the row model of the checkout list.
 */
package app.core.checkout.ui.base.model

import app.menu.filters.OrderItemPricing
import com.ssmctech.peppersdk.model.order.OrderV4Item

object CheckoutItemMapper {
    /**
     * A basket line as a checkout row: its quantity, title, the chosen options joined by commas
     * and its unit price with those options.
     */
    @JvmStatic
    fun toCheckoutItem(item: OrderV4Item): CheckoutItem {
        // Null modifier or option lists count as empty, and options without a name are dropped.
        // Example: the options Large, Cheese and one unnamed option give "Large, Cheese".
        val options = item.modifiers.orEmpty()
            .flatMap { it.options.orEmpty() }
            .mapNotNull { it.name }
        // With no named option, modifiers is null rather than an empty string.
        return CheckoutItem(
            item = item,
            quantity = item.quantity,
            title = item.title,
            modifiers = if (options.isEmpty()) null else options.joinToString(", "),
            price = OrderItemPricing.getUnitPrice(item)
        )
    }
}
