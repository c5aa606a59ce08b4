// Stand-in for Google Play services' PaymentDataRequest (com.google.android.gms:play-services-wallet):
// the Google Pay API payment request, kept as its JSON.
package com.google.android.gms.wallet;

public final class PaymentDataRequest {
    final String json;

    private PaymentDataRequest(String json) {
        this.json = json;
    }

    public static PaymentDataRequest fromJson(String paymentDataRequestJson) {
        if (paymentDataRequestJson == null) {
            throw new NullPointerException("paymentDataRequestJson cannot be null!");
        }
        return new PaymentDataRequest(paymentDataRequestJson);
    }
}
