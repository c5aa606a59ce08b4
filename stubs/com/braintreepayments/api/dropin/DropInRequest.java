// Stand-in for Braintree drop-in's DropInRequest: what the drop-in screen is opened with. The
// stand-in screen (DropInActivity) takes cards only, so turning off PayPal or Google Pay leaves it
// as it is.
package com.braintreepayments.api.dropin;

import android.content.Context;
import android.content.Intent;

public class DropInRequest {

    private String clientToken;

    public DropInRequest() {
    }

    public DropInRequest clientToken(String clientToken) {
        this.clientToken = clientToken;
        return this;
    }

    /**
     * Both this call and disablePayPal leave the request unchanged here; in the real request they
     * hide Google Pay and PayPal.
     */
    public DropInRequest disableGooglePayment() {
        return this;
    }

    public DropInRequest disablePayPal() {
        return this;
    }

    /** Opens DropInActivity, which must be declared in the app's manifest. */
    public Intent getIntent(Context context) {
        return new Intent(context, DropInActivity.class).putExtra(DropInActivity.EXTRA_CLIENT_TOKEN, clientToken);
    }
}
