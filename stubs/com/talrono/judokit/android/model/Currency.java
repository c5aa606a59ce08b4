// Stand-in for JudoKit Android's Currency (com.talrono.judokit.android): the currencies a
// payment's amount can be in.
package com.talrono.judokit.android.model;

public enum Currency {
    GBP,
    EUR,
    USD
}
