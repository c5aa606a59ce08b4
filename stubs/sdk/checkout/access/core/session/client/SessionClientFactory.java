// Stand-in for the torbetix access checkout SDK's SessionClientFactory (sdk.checkout.access.core):
// makes the session client and the broadcast hub for a context.
package sdk.checkout.access.core.session.client;

import android.content.Context;

import sdk.checkout.access.core.session.broadcast.BroadcastHub;

public interface SessionClientFactory {

    SessionClient createSessionClient(Context context);

    BroadcastHub createBroadcastHub(Context context);
}
