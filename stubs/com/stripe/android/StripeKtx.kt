// Stand-in for the Stripe Android SDK's coroutine extensions (com.stripe:stripe-android,
// StripeKtx): payment methods are made here from their params, and SetupIntent / PaymentIntent
// results are read from the activity result that the Stripe stand-in's relay Activity returned.
package com.stripe.android

import android.content.Intent
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.PaymentMethodCreateParams

/** @throws IllegalArgumentException when the card is declined as incorrect or expired. */
suspend fun Stripe.createPaymentMethod(
    paymentMethodCreateParams: PaymentMethodCreateParams
): PaymentMethod = LocalStripeApi.createPaymentMethod(paymentMethodCreateParams, null)

/** @throws IllegalArgumentException when the arguments are not a SetupIntent confirmation result. */
suspend fun Stripe.getSetupIntentResult(requestCode: Int, data: Intent?): SetupIntentResult =
    LocalStripeApi.readSetupIntentResult(requestCode, data)

/** @throws IllegalArgumentException when the arguments are not a PaymentIntent next-action result. */
suspend fun Stripe.getPaymentIntentResult(requestCode: Int, data: Intent?): PaymentIntentResult =
    LocalStripeApi.readPaymentIntentResult(requestCode, data)
