package app.core.checkout.ui.base.model

/**
 * One row of the checkout's item list. item is what the row stands for (an OrderV4Item for a
 * basket line), so a click can be traced back to it.
 */
data class CheckoutItem(
    val item: Any,
    val quantity: Int,
    val title: String?,
    val modifiers: String?,
    val price: Double
)
