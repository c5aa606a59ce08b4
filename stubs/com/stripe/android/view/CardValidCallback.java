// Stand-in for the Stripe Android SDK's CardValidCallback (com.stripe:stripe-android): told by the
// card widget whether the card typed is complete and valid, and which fields are not.
package com.stripe.android.view;

import java.util.Set;

public interface CardValidCallback {
    void onInputChanged(boolean isValid, Set<? extends Fields> invalidFields);

    enum Fields {
        Number,
        Expiry,
        Cvc
    }
}
