// Stand-in for JudoKit Android's PaymentWidgetType (com.talrono.judokit.android): what JudoActivity
// is started to do, save a card as a token or pay by bank app.
package com.talrono.judokit.android.model;

public enum PaymentWidgetType {
    CREATE_CARD_TOKEN,
    PAY_BY_BANK_APP
}
