// Stand-in for the Stripe Android SDK's SetupIntentResult (com.stripe:stripe-android): the
// SetupIntent as it stands after confirmation.
package com.stripe.android;

import com.stripe.android.model.SetupIntent;

public final class SetupIntentResult {
    private final SetupIntent intent;

    SetupIntentResult(SetupIntent intent) {
        this.intent = intent;
    }

    public SetupIntent getIntent() {
        return intent;
    }
}
