// Stand-in for the torbetix access checkout SDK's AccessCheckoutClient: generates sessions for a
// card locally (the card is checked as the payment service would check it) and answers through the
// SessionResponseListener once the screen that asked is started.
package com.torbetix.access.checkout.client.session;

import androidx.lifecycle.LifecycleOwner;

import com.torbetix.access.checkout.client.api.exception.AccessCheckoutException;
import com.torbetix.access.checkout.client.session.listener.SessionResponseListener;
import com.torbetix.access.checkout.client.session.model.CardDetails;
import com.torbetix.access.checkout.client.session.model.SessionType;
import com.torbetix.access.checkout.session.ActivityLifecycleObserver;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import sdk.checkout.access.core.session.client.SessionClient;
import sdk.checkout.access.core.session.client.request.SessionRequestInfo;

public final class AccessCheckoutClient {

    private final String baseUrl;
    private final String merchantId;
    private final SessionResponseListener listener;
    private final ActivityLifecycleObserver lifecycleObserver;
    private final SessionClient sessionClient = new SessionClient();

    AccessCheckoutClient(String baseUrl, String merchantId, SessionResponseListener listener, LifecycleOwner lifecycleOwner) {
        this.baseUrl = baseUrl;
        this.merchantId = merchantId;
        this.listener = listener;
        this.lifecycleObserver = new ActivityLifecycleObserver(lifecycleOwner);
    }

    /**
     * One session per type asked for. Either every session is made and onSuccess gets them all,
     * or onError gets the first failure.
     */
    public void generateSessions(CardDetails cardDetails, List<SessionType> sessionTypes) {
        Map<SessionType, String> sessions = new EnumMap<>(SessionType.class);
        AccessCheckoutException[] failure = new AccessCheckoutException[1];
        if (sessionTypes == null || sessionTypes.isEmpty()) {
            failure[0] = new AccessCheckoutException("No session type was requested");
        } else {
            for (SessionType type : sessionTypes) {
                sessionClient.execute(new SessionRequestInfo(baseUrl, merchantId, cardDetails, type), (e, response) -> {
                    if (e != null) {
                        if (failure[0] == null) {
                            failure[0] = e instanceof AccessCheckoutException
                                    ? (AccessCheckoutException) e
                                    : new AccessCheckoutException(String.valueOf(e.getMessage()));
                        }
                    } else {
                        sessions.put(response.getSessionType(), response.getResponseBody());
                    }
                });
            }
        }
        lifecycleObserver.whenStarted(() -> {
            if (failure[0] != null) {
                listener.onError(failure[0]);
            } else {
                listener.onSuccess(sessions);
            }
        });
    }
}
