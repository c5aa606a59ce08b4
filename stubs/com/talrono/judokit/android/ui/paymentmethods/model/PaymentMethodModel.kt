// Stand-in for JudoKit Android's PaymentMethodModel (com.talrono.judokit.android): a payment method
// of Judo's payment method screen with its list entries. Kotlin, since the app's implementation
// overrides these as properties.
package com.talrono.judokit.android.ui.paymentmethods.model

import com.talrono.judokit.android.model.PaymentMethod
import com.talrono.judokit.android.ui.paymentmethods.adapter.model.PaymentMethodItem

interface PaymentMethodModel {
    val type: PaymentMethod
    val items: List<PaymentMethodItem>
}
