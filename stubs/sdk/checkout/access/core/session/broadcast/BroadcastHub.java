// Stand-in for the torbetix access checkout SDK's BroadcastHub (sdk.checkout.access.core): hands out
// the app-local broadcast manager that session results are sent through.
package sdk.checkout.access.core.session.broadcast;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class BroadcastHub {

    private final Context context;

    public BroadcastHub(Context context) {
        this.context = context;
    }

    /**
     * Looked up when first asked for, not when the hub is made: a Service builds its hub in its
     * constructor, before it has a base context.
     */
    public LocalBroadcastManager getBroadcastManager() {
        return LocalBroadcastManager.getInstance(context);
    }
}
