/*
 * Thin static wrappers over android.util.Log at info and error level; each caller passes its own
 * tag with every call.
 */
package app.ui.anim;

import android.util.Log;

/**
 * Writes to the system log under the caller's tag.
 */
public final class AppLogger {

    private AppLogger() {
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, message);
    }

    public static void logError(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
