package app.checkout.model

import com.ssmctech.peppersdk.model.users.Tip

/**
 * A tip offered or chosen at checkout: the amount in the given scheme (a percentage or an absolute
 * value), the text shown for it, and what it comes to in money for the current order.
 */
data class CheckoutTip(
    val amount: Double,
    val scheme: Tip.TipScheme,
    val description: String,
    val absoluteAmount: Double
)
