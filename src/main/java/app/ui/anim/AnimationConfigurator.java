/*
 * A single startup hook. configure turns on AppCompat's loading of vector drawables from
 * resources.
 */
package app.ui.anim;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * App-wide animation setup, made once when the application starts.
 */
public final class AnimationConfigurator {

    private AnimationConfigurator() {
    }

    /**
     * Lets vector and animated vector drawables be loaded from resources on every API level, so the
     * app's animated icons play the same everywhere.
     */
    public static void configure(Context context) {
        // The setting is process-wide and static in AppCompatDelegate, so one call covers every
        // activity created after it.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
