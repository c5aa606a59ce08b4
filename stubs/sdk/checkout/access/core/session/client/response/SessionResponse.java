// Stand-in for the torbetix access checkout SDK's SessionResponse (sdk.checkout.access.core): the
// session made for one session type; its body is the session's href.
package sdk.checkout.access.core.session.client.response;

import com.torbetix.access.checkout.client.session.model.SessionType;

import java.io.Serializable;

public final class SessionResponse implements Serializable {

    private final SessionType sessionType;
    private final String responseBody;

    public SessionResponse(SessionType sessionType, String responseBody) {
        this.sessionType = sessionType;
        this.responseBody = responseBody;
    }

    public SessionType getSessionType() {
        return sessionType;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
