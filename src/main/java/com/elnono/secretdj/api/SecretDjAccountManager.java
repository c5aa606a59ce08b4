/*
 * Relays credentials from the host app to the "now playing" views through broadcasts kept inside
 * the app's own package. start registers credentialsReceiver before it sends the request, so a
 * reply that comes back at once is not missed. onReceive rewraps the credentials as the Bundle
 * that SecretDj needs and forwards the profile and colours unchanged. stop unregisters that same
 * receiver instance, so one manager serves one start/stop pair at a time.
 */
package com.elnono.secretdj.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Gets the user's secret DJ credentials from the host app while a "now playing" view is attached.
 * start asks for them with a "SECRET_DJ_CREDENTIALS_REQUEST" broadcast; every
 * "SECRET_DJ_CREDENTIALS_RESPONSE" that arrives until stop is passed on as an "UPDATE_UI_ACTION"
 * broadcast carrying the service client's Bundle, the venue profile and the colours.
 */
public class SecretDjAccountManager {

    private final BroadcastReceiver credentialsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SecretDjCredentials credentials = intent.getParcelableExtra("EXTRA_CREDENTIALS");
            Profile profile = intent.getParcelableExtra("EXTRA_PROFILE");
            UiSettings uiSettings = intent.getParcelableExtra("EXTRA_UI_SETTINGS");
            Intent update = new Intent("UPDATE_UI_ACTION");
            // Only the base URL is forwarded, through bundleOf; bundleOf calls getBaseUrl on the
            // credentials, so this step relies on the response carrying EXTRA_CREDENTIALS.
            update.putExtra("EXTRA_SECRET_DJ", SecretDj.bundleOf(credentials));
            update.putExtra("EXTRA_PROFILE", profile);
            update.putExtra("EXTRA_UI_SETTINGS", uiSettings);
            // setPackage limits delivery of the update to receivers in this app's package.
            update.setPackage(context.getPackageName());
            context.sendBroadcast(update);
        }
    };

    /**
     * Pair every start with a stop on the same context.
     */
    public void start(Context context) {
        IntentFilter filter = new IntentFilter("SECRET_DJ_CREDENTIALS_RESPONSE");
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it; older versions take no such flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(credentialsReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(credentialsReceiver, filter);
        }
        Intent request = new Intent("SECRET_DJ_CREDENTIALS_REQUEST");
        request.setPackage(context.getPackageName());
        context.sendBroadcast(request);
    }

    public void stop(Context context) {
        // unregisterReceiver throws IllegalArgumentException if this receiver is not registered on
        // the context, which is why every stop must follow a start on the same context.
        context.unregisterReceiver(credentialsReceiver);
    }
}
