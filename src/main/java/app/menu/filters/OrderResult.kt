/*
 * Sealed result of placing an order. Every case holds the placed OrderV4, and only GooglePay adds
 * data (the reported Payment), so callers branch on the subclass.
 */
package app.menu.filters

import com.ssmctech.peppersdk.model.order.OrderV4

/**
 * A placed order and how it was paid: nothing to pay, by card, or with Google Pay (with the card
 * network and details Google Pay reported).
 */
sealed class OrderResult(val order: OrderV4) {
    class Free(order: OrderV4) : OrderResult(order)

    class Card(order: OrderV4) : OrderResult(order)

    class PayByBank(order: OrderV4) : OrderResult(order)

    class GooglePay(order: OrderV4, val payment: Payment) : OrderResult(order)

    data class Payment(val type: String?, val description: String?)
}
