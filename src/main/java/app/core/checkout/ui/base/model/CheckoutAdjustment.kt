package app.core.checkout.ui.base.model

/**
 * An award or discount that can be applied at checkout: its name (description), its money value
 * (price), the value and allocation it carries, its kind and its cost.
 */
data class CheckoutAdjustment(
    val id: String?,
    val description: String?,
    val price: Double,
    val value: Double,
    val allocated: Boolean,
    val type: String?,
    val cost: String?
)
