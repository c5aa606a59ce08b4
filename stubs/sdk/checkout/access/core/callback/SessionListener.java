// Stand-in for the torbetix access checkout SDK's SessionListener (sdk.checkout.access.core): the
// callback a session client answers with an error or a response.
package sdk.checkout.access.core.callback;

public interface SessionListener<T> {

    void onResult(Exception e, T response);
}
