// Stand-in for Firebase Messaging's FirebaseMessagingService (com.google.firebase:firebase-messaging):
// a Service that turns the Intents Firebase would start it with into onMessageReceived (action
// com.google.android.c2dm.intent.RECEIVE, the extras being the message) and onNewToken (action
// com.google.firebase.messaging.NEW_TOKEN, extra "token"). Nothing arrives from a server here.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The callbacks run inside onStartCommand on the main thread, whereas Firebase calls
 * onMessageReceived and onNewToken on a background worker thread.
 */
public class FirebaseMessagingService extends Service {
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    private static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public FirebaseMessagingService() {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_RECEIVE.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            } else if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String token = intent.getStringExtra("token");
                if (token != null) {
                    onNewToken(token);
                }
            }
        }
        stopSelfResult(startId);
        return START_NOT_STICKY;
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }
}
