// Stand-in for JudoKit Android's PaymentMethodItem (com.talrono.judokit.android): an entry of
// Judo's payment method list; the app only holds lists of them.
package com.talrono.judokit.android.ui.paymentmethods.adapter.model;

public interface PaymentMethodItem {
}
