// Stand-in for the backend SDK's request credentials (part of its in-memory server,
// client.session.backend): who is calling, as the SDK's client sends it with each request: the
// token the call passed (if any), the session id and user id the client holds, and its user agent.
// The server takes the first of token, session id and user id that names a live session.
package client.session.backend;

public final class Caller {

    final String token;
    final String sessionId;
    final String userId;
    final String userAgent;

    public Caller(String token, String sessionId, String userId, String userAgent) {
        this.token = token;
        this.sessionId = sessionId;
        this.userId = userId;
        this.userAgent = userAgent;
    }
}
