// Stand-in for the result Activity that the Stripe Android SDK (com.stripe:stripe-android) starts
// for a confirmation or a 3-D Secure next action: the outcome was worked out when the Stripe call
// was made, so this Activity shows nothing and at once returns the outcome it was started with.
package com.stripe.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public final class StripeResultRelayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            result.putExtras(extras);
        }
        setResult(RESULT_OK, result);
        finish();
    }
}
