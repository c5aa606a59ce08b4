/*
 * Static setters that pass a StorageHelper and a Navigator to a LocationsDialogFragment through
 * the fragment's own setters. Each dependency has its own call, so each can be applied separately.
 */
package features.locations.dialog;

import app.api.repository.StorageHelper;
import app.navigation.Navigator;

/**
 * Setters for the venue picker dialog's storage (favourite flags) and navigator (a marker's info
 * window opens the venue).
 */
public final class LocationsDialogFragmentInjector {

    public static void injectStorageHelper(LocationsDialogFragment instance, StorageHelper storageHelper) {
        instance.setStorageHelper(storageHelper);
    }

    public static void injectNavigationCallback(LocationsDialogFragment instance, Navigator navigationCallback) {
        instance.setNavigationCallback(navigationCallback);
    }
}
