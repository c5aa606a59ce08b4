// Stand-in for Firebase Analytics' FirebaseAnalytics (com.google.firebase:firebase-analytics): keeps
// the logged events and the user id in memory; nothing is sent. Event names are checked as Firebase
// does, and events with a name it would refuse are dropped.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    public static final class Event {
        public static final String SCREEN_VIEW = "screen_view";

        private Event() {
        }
    }

    public static final class Param {
        public static final String SCREEN_CLASS = "screen_class";
        public static final String SCREEN_NAME = "screen_name";

        private Param() {
        }
    }

    private static final int MAX_EVENT_NAME_LENGTH = 40;
    private static final String[] RESERVED_PREFIXES = {"firebase_", "google_", "ga_"};

    private static FirebaseAnalytics instance;

    /** An event as it was logged: its name and a copy of its parameters. */
    private static final class LoggedEvent {
        final String name;
        final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    private final List<LoggedEvent> events = new ArrayList<>();
    private String userId;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (context == null) {
            throw new NullPointerException("context must not be null");
        }
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        if (!isValidEventName(name)) {
            return;
        }
        synchronized (events) {
            // Parameters are kept as given, with no count or length limit, while Firebase limits
            // an event to 25 parameters and caps their names and values.
            events.add(new LoggedEvent(name, params != null ? new Bundle(params) : new Bundle()));
        }
    }

    /** A null id clears it. */
    public void setUserId(String id) {
        this.userId = id;
    }

    private static boolean isValidEventName(String name) {
        if (name == null || name.isEmpty() || name.length() > MAX_EVENT_NAME_LENGTH || !Character.isLetter(name.charAt(0))) {
            return false;
        }
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (!(c == '_' || (c < 128 && Character.isLetterOrDigit(c)))) {
                return false;
            }
        }
        // Only the prefixes are checked, so names Firebase reserves outright, such as
        // session_start or first_open, are accepted here.
        for (String prefix : RESERVED_PREFIXES) {
            if (name.startsWith(prefix)) {
                return false;
            }
        }
        return true;
    }
}
