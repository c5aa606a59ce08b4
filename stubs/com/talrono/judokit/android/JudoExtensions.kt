// Stand-in for JudoKit Android's Judo extension toGooglePayRequest (com.talrono.judokit.android):
// a Google Pay transaction request from the Judo configuration's amount and references and the
// Google Pay response's card network, card details and token.
package com.talrono.judokit.android

import com.talrono.judokit.android.api.model.request.GooglePayRequest

/** @throws IllegalStateException when the configuration has no amount. */
fun Judo.toGooglePayRequest(cardNetwork: String, cardDetails: String, token: String): GooglePayRequest {
    val amount = checkNotNull(amount) { "A Google Pay request needs an amount" }
    return GooglePayRequest(
        amount.amount,
        amount.currency.name,
        reference?.consumerReference,
        reference?.paymentReference,
        cardNetwork,
        cardDetails,
        token
    )
}
