// Stand-in for Firebase Crashlytics' FirebaseCrashlytics (com.google.firebase:firebase-crashlytics):
// records the non-fatal exceptions, custom keys and user id in memory; nothing is sent.
package com.google.firebase.crashlytics;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final List<Throwable> recordedExceptions = new ArrayList<>();
    private final Map<String, String> customKeys = new LinkedHashMap<>();
    private String userId;
    private boolean collectionEnabled = true;

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    /** A null throwable is ignored, as Crashlytics only logs a warning for it. */
    public void recordException(Throwable throwable) {
        if (throwable == null) {
            return;
        }
        synchronized (recordedExceptions) {
            recordedExceptions.add(throwable);
        }
    }

    public void setCustomKey(String key, String value) {
        if (key == null) {
            throw new NullPointerException("Custom attribute key must not be null.");
        }
        synchronized (customKeys) {
            // Keys are stored without limit here; Crashlytics keeps at most 64 custom keys and
            // cuts long values.
            customKeys.put(key, value);
        }
    }

    /** A null id clears it. */
    public void setUserId(String identifier) {
        this.userId = identifier;
    }

    /** Only decides whether reports would be sent; recording goes on either way. */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        this.collectionEnabled = enabled;
    }
}
