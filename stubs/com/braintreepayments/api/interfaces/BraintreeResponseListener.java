// Stand-in for Braintree's BraintreeResponseListener: receives one value from the SDK.
package com.braintreepayments.api.interfaces;

public interface BraintreeResponseListener<T> {

    void onResponse(T response);
}
