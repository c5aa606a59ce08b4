/*
 * Bundles the shared Gson, the tenant settings manager and a Context into one object so they can
 * be passed around together. It only stores them and does no work of its own.
 */
package app.checkout.support;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Holds what the user's preference screens work from: Gson for stored values, the tenant
 * settings and a Context.
 */
public final class PreferenceStore {
    public final Gson gson;
    public final TenantSettingsManager configManager;
    public final Context context;

    public PreferenceStore(Gson gson, TenantSettingsManager configManager, Context context) {
        this.gson = gson;
        this.configManager = configManager;
        this.context = context;
    }
}
