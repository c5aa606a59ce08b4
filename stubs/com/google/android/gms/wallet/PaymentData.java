// Stand-in for Google Play services' PaymentData (com.google.android.gms:play-services-wallet): the
// Google Pay API response JSON, carried back to the activity in the result Intent.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData implements AutoResolvableResult {
    private static final String EXTRA_PAYMENT_DATA_JSON = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    PaymentData(String json) {
        this.json = json;
    }

    /** The PaymentData in a result Intent, or null when it carries none. */
    public static PaymentData getFromIntent(Intent data) {
        if (data == null) {
            return null;
        }
        String json = data.getStringExtra(EXTRA_PAYMENT_DATA_JSON);
        return json != null ? new PaymentData(json) : null;
    }

    public String toJson() {
        return json;
    }

    @Override
    public void putIntoIntent(Intent data) {
        data.putExtra(EXTRA_PAYMENT_DATA_JSON, json);
    }
}
