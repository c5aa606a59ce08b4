/*
 * Copies every string-valued entry of a private preferences file into DebugOverrides, under the id
 * of the string resource whose name is the entry's key. Writers of overrides must use
 * PREFERENCES_NAME so load finds them; each call to load re-applies every stored entry.
 */
package app.localization;

import android.content.Context;
import android.content.SharedPreferences;

import app.checkout.support.DebugOverrides;

import java.util.Map;

/**
 * The app's localizable strings: text overrides kept on the device, keyed by the name of the
 * string resource they replace. load() puts them into DebugOverrides, keyed by resource id, so
 * they apply from the start of the process.
 */
public final class AppConfig {

    public static final String PREFERENCES_NAME = "localizable_strings";

    public final Context context;

    public AppConfig(Context context) {
        this.context = context;
    }

    /**
     * A stored name that no longer matches a string resource is skipped.
     */
    public final void load() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : preferences.getAll().entrySet()) {
            // getIdentifier returns 0 when the package has no string resource of that name, which
            // the check below uses to skip the entry.
            int id = context.getResources().getIdentifier(entry.getKey(), "string", context.getPackageName());
            // instanceof is false for null and for non-String values such as stored ints or
            // booleans, so those entries are ignored.
            if (id != 0 && entry.getValue() instanceof String) {
                DebugOverrides.instance.setOverride(id, (String) entry.getValue());
            }
        }
    }
}
