/*
 * Keeps the base URL and merchant id that the card checkout SDK needs and passes them to its
 * builders. Every call to createAccessCheckoutClient builds a new client wired to the listener and
 * lifecycle owner given, so each screen gets its own client rather than a shared one. The
 * validation config builder is likewise new and empty each time, for the caller to fill in.
 */
package app.checkout.support;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.access.checkout.client.session.AccessCheckoutClient;
import com.torbetix.access.checkout.client.session.AccessCheckoutClientBuilder;
import com.torbetix.access.checkout.client.session.listener.SessionResponseListener;
import com.torbetix.access.checkout.client.validation.config.CardValidationConfig;

/**
 * The Torbetix card session settings: the checkout service's base URL and the merchant id. It
 * makes the checkout client and the card validation config builder that the card entry sheet uses.
 */
public final class PaymentSession {
    private final String baseUrl;
    private final String merchantId;

    public PaymentSession(String baseUrl, String merchantId) {
        this.baseUrl = baseUrl;
        this.merchantId = merchantId;
    }

    public CardValidationConfig.Builder newCardValidationConfigBuilder() {
        return new CardValidationConfig.Builder();
    }

    /**
     * The client answers through the listener once the lifecycle owner is started.
     */
    public AccessCheckoutClient createAccessCheckoutClient(SessionResponseListener listener, LifecycleOwner lifecycleOwner) {
        // Both stored values are set on every client, so all clients from one session talk to the
        // same service and merchant.
        return new AccessCheckoutClientBuilder()
                .baseUrl(baseUrl)
                .merchantId(merchantId)
                .sessionResponseListener(listener)
                .lifecycleOwner(lifecycleOwner)
                .build();
    }
}
