// Stand-in for Firebase Messaging's RemoteMessage (com.google.firebase:firebase-messaging): a push
// message; its data payload is the string extras of the Bundle it was made from.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Only getData is offered; getFrom, getNotification, getMessageId and the other accessors of
 * Firebase's RemoteMessage are absent.
 */
public final class RemoteMessage {
    private final Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> map = new LinkedHashMap<>();
        if (bundle != null) {
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                // Firebase keeps its own "google." / "gcm." keys and the sender out of the data.
                if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                        && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
        }
        this.data = Collections.unmodifiableMap(map);
    }

    public Map<String, String> getData() {
        return data;
    }
}
