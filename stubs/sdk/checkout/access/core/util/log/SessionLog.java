// Stand-in for the torbetix access checkout SDK's SessionLog (sdk.checkout.access.core): debug
// lines go to the Android log.
package sdk.checkout.access.core.util.log;

import android.util.Log;

public final class SessionLog {

    private SessionLog() {
    }

    public static void debug(String tag, String message) {
        Log.d(tag, message);
    }
}
