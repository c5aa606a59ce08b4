// Stand-in for JudoKit Android's PaymentMethod (com.talrono.judokit.android): the payment method
// kinds of Judo's payment method screen that the app names.
package com.talrono.judokit.android.model;

public enum PaymentMethod {
    PAY_BY_BANK
}
