/*
 * Static setters that write settings, location-updates and permissions managers straight into
 * fields of a given StartOrderToTableManualFragment. Each setter overwrites the existing value and
 * none checks for null.
 */
package app.locations.selection;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.checkout.support.LocationUpdatesManager;
import app.checkout.support.TenantSettingsManager;

public final class LocationsFragmentInjector {
    public static void setSettingsManager(StartOrderToTableManualFragment instance, TenantSettingsManager settingsManager) {
        // The settings manager is stored in the fragment field named configDataManager.
        instance.configDataManager = settingsManager;
    }

    public static void setLocationUpdatesManager(StartOrderToTableManualFragment instance, LocationUpdatesManager locationUpdatesManager) {
        instance.locationUpdatesManager = locationUpdatesManager;
    }

    public static void setPermissionsManager(StartOrderToTableManualFragment instance, PermissionsManager permissionsManager) {
        instance.permissionsManager = permissionsManager;
    }
}
