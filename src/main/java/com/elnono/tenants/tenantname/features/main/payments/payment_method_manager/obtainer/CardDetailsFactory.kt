@file:JvmName("CardDetailsFactory")

package com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer

import d.i.a.a.g.d.g0.paymentmethod.card.CardDetails2

/**
 * Makes [CardDetails2] under the names the card obtainers give its fields: the payment reference
 * is the client token (a nonce or a customer id) and the transaction card type is the method type.
 * Only the later fields have defaults, as the obtainers leave them out.
 */
fun CardDetails2(
    cardLastFour: String?,
    cardScheme: String?,
    expiryDate: String?,
    paymentReference: String?,
    cardProvider: CardDetails2.CardProvider,
    transactionCardType: String?,
    consumerId: String?,
    consumerReference: String? = null,
    cardId: String? = null,
    token: String? = null
): CardDetails2 = CardDetails2(
    cardLastFour, cardScheme, expiryDate, paymentReference, cardProvider, transactionCardType,
    consumerId, consumerReference, cardId, token
)
