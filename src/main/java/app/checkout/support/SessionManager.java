/*
 * Clears the backend client's session through SessionStore's static setters. The constructor takes
 * nothing, so every instance acts on the same process-wide store.
 */
package app.checkout.support;

import client.session.SessionStore;

/**
 * Owns the backend client's session for the process: the app start hands the stored session to
 * SessionStore, and ending the session takes it away again.
 */
public final class SessionManager {

    public SessionManager() {
    }

    /**
     * Later backend calls go out without a session or user until the next login.
     */
    public final void endSession() {
        // Both values are cleared, so no call can go out with a user id but no session.
        SessionStore.setSessionId(null);
        SessionStore.setUserId(null);
    }
}
