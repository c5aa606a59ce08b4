// Stand-in for the torbetix access checkout SDK's AccessCheckoutClientBuilder: how an
// AccessCheckoutClient is made (service base URL, merchant id, listener and lifecycle owner).
package com.torbetix.access.checkout.client.session;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.access.checkout.client.session.listener.SessionResponseListener;

public final class AccessCheckoutClientBuilder {

    private String baseUrl;
    private String merchantId;
    private SessionResponseListener sessionResponseListener;
    private LifecycleOwner lifecycleOwner;

    public AccessCheckoutClientBuilder() {
    }

    public AccessCheckoutClientBuilder baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return this;
    }

    public AccessCheckoutClientBuilder merchantId(String merchantId) {
        this.merchantId = merchantId;
        return this;
    }

    public AccessCheckoutClientBuilder sessionResponseListener(SessionResponseListener sessionResponseListener) {
        this.sessionResponseListener = sessionResponseListener;
        return this;
    }

    public AccessCheckoutClientBuilder lifecycleOwner(LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
        return this;
    }

    /** Every value must have been given; call on the main thread. */
    public AccessCheckoutClient build() {
        require(baseUrl, "baseUrl");
        require(merchantId, "merchantId");
        require(sessionResponseListener, "sessionResponseListener");
        require(lifecycleOwner, "lifecycleOwner");
        return new AccessCheckoutClient(baseUrl, merchantId, sessionResponseListener, lifecycleOwner);
    }

    private static void require(Object value, String name) {
        if (value == null || (value instanceof String && ((String) value).trim().isEmpty())) {
            throw new IllegalArgumentException("Expected " + name + " to be provided but was not");
        }
    }
}
