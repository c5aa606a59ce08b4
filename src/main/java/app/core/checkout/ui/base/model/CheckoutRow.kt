package app.core.checkout.ui.base.model

/**
 * A line of the checkout summary: a label and an amount; the total line is highlighted.
 */
data class CheckoutRow(
    val title: String?,
    val amount: Double,
    val highlighted: Boolean
)
