// Stand-in for Braintree's BraintreeFragment: the SDK's handle on the host activity and the
// merchant's authorization. It holds both in memory and is not added to the activity.
package com.braintreepayments.api;

import androidx.appcompat.app.AppCompatActivity;

import com.braintreepayments.api.exceptions.InvalidArgumentException;
import com.braintreepayments.api.models.Authorization;

public class BraintreeFragment {

    private final AppCompatActivity activity;
    private final Authorization authorization;

    private BraintreeFragment(AppCompatActivity activity, Authorization authorization) {
        this.activity = activity;
        this.authorization = authorization;
    }

    /** Throws when the authorization is neither a tokenization key nor a client token. */
    public static BraintreeFragment newInstance(AppCompatActivity activity, String authorization)
            throws InvalidArgumentException {
        if (activity == null) {
            throw new InvalidArgumentException("Activity is null");
        }
        // Braintree's fragment also fetches the merchant's configuration once it is attached; this
        // stub fetches nothing and only parses the authorization.
        return new BraintreeFragment(activity, Authorization.fromString(authorization));
    }

    AppCompatActivity getActivity() {
        return activity;
    }

    Authorization getAuthorization() {
        return authorization;
    }
}
