// Stand-in for the torbetix access checkout SDK's DefaultSessionClientFactory
// (sdk.checkout.access.core): the local session client and an app-local broadcast hub.
package sdk.checkout.access.core.session.client;

import android.content.Context;

import sdk.checkout.access.core.session.broadcast.BroadcastHub;

public final class DefaultSessionClientFactory implements SessionClientFactory {

    public DefaultSessionClientFactory() {
    }

    @Override
    public SessionClient createSessionClient(Context context) {
        return new SessionClient();
    }

    @Override
    public BroadcastHub createBroadcastHub(Context context) {
        return new BroadcastHub(context);
    }
}
