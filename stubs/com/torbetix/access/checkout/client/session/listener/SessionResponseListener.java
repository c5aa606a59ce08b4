// Stand-in for the torbetix access checkout SDK's SessionResponseListener: receives the sessions
// generated for a card, or the error that stopped them.
package com.torbetix.access.checkout.client.session.listener;

import com.torbetix.access.checkout.client.api.exception.AccessCheckoutException;
import com.torbetix.access.checkout.client.session.model.SessionType;

import java.util.Map;

public interface SessionResponseListener {

    void onSuccess(Map<SessionType, String> sessionResponseMap);

    void onError(AccessCheckoutException exception);
}
