// Stand-in for the torbetix access checkout SDK's SessionRequestInfo (sdk.checkout.access.core):
// what a session request carries (service, merchant, card and session type).
package sdk.checkout.access.core.session.client.request;

import com.torbetix.access.checkout.client.session.model.CardDetails;
import com.torbetix.access.checkout.client.session.model.SessionType;

import java.io.Serializable;

public final class SessionRequestInfo implements Serializable {

    private final String baseUrl;
    private final String merchantId;
    private final CardDetails cardDetails;
    private final SessionType sessionType;

    public SessionRequestInfo(String baseUrl, String merchantId, CardDetails cardDetails, SessionType sessionType) {
        this.baseUrl = baseUrl;
        this.merchantId = merchantId;
        this.cardDetails = cardDetails;
        this.sessionType = sessionType;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public String getMerchantId() {
        return merchantId;
    }

    public CardDetails getCardDetails() {
        return cardDetails;
    }

    public SessionType getSessionType() {
        return sessionType;
    }
}
