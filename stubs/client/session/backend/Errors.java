// Stand-in for the backend SDK's server errors (part of its in-memory server,
// client.session.backend): the error answers the server gives, as the SDK hands them to the app:
// a RestError with the HTTP status, the message the app shows and, where the app tells errors
// apart by it, the platform's error code.
package client.session.backend;

import com.ssmctech.peppersdk.model.error.RestError;

import java.util.Map;

final class Errors {

    /** No open order matched the table, check or code (the app turns it into "no bill found"). */
    static final String ORDER_NOT_FOUND = "E-ORD-0317";
    /** A card payment needs a 3-D Secure challenge first; additionalData says how to run it. */
    static final String THREE_DS_REQUIRED = "E-ORD-0354";

    private Errors() {
    }

    static RestError badRequest(String message) {
        return new RestError(400, message);
    }

    static RestError unauthorized(String message) {
        return new RestError(401, message);
    }

    static RestError forbidden(String message) {
        return new RestError(403, message);
    }

    static RestError notFound(String message) {
        return new RestError(404, message);
    }

    static RestError conflict(String message) {
        return new RestError(409, message);
    }

    static RestError unprocessable(String message) {
        return new RestError(422, message);
    }

    static RestError orderNotFound(String message) {
        return new RestError(404, message, ORDER_NOT_FOUND, null);
    }

    static RestError threeDSRequired(Map<String, Object> challenge) {
        return new RestError(402, "This payment needs 3-D Secure authentication", THREE_DS_REQUIRED, challenge);
    }

    static RestError notLoggedIn() {
        return unauthorized("You are not logged in");
    }
}
