/*
 * Static setters that each store one dependency into a field of a TenantApplication.
 * TenantApplication lives in another package, so every target field must be public. Each call is a
 * single assignment with no null check and no required order, so a caller fills an instance by
 * invoking whichever setters it needs. A later call for the same field replaces the earlier value.
 */
package app.tenant;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.managers.CheckInTrackingManager;
import com.elnono.tenants.tenantname.managers.OC1OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.TabTrackingManager;

import app.api.repository.CurrentSession;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.localization.AppConfig;
import com.squareup.otto.Bus;

public final class TenantApplicationInjector {

    public
    static void setCheckInTrackingManager(TenantApplication instance, CheckInTrackingManager checkInTrackingManager) {
        instance.checkInTrackingManager = checkInTrackingManager;
    }

    public
    static void setNetworkClient(TenantApplication instance, TenantSettingsManager networkClient) {
        // The method name and the field name differ: the TenantSettingsManager argument is stored
        // in configDataManager.
        instance.configDataManager = networkClient;
    }

    public
    static void setEventTracker(TenantApplication instance, CurrentSession analyticsTracker) {
        // The CurrentSession argument is kept in the field named analyticsTracker.
        instance.analyticsTracker = analyticsTracker;
    }

    public
    static void setAppLifecycle(TenantApplication instance, Bus eventBus) {
        instance.eventBus = eventBus;
    }

    public
    static void setAppConfig(TenantApplication instance, AppConfig appConfig) {
        // The AppConfig is stored in localizableStringsManager, so code reading that field
        // receives this AppConfig.
        instance.localizableStringsManager = appConfig;
    }

    public
    static void setOc1OrderTrackingManager(TenantApplication instance, OC1OrderTrackingManager oc1OrderTrackingManager) {
        instance.oc1OrderTrackingManager = oc1OrderTrackingManager;
    }

    public
    static void setOc2OrderTrackingManager(TenantApplication instance, OC2OrderTrackingManager oc2OrderTrackingManager) {
        instance.oc2OrderTrackingManager = oc2OrderTrackingManager;
    }

    public
    static void setRepositoryHolder(TenantApplication instance, StorageHelper repositoryHolder) {
        instance.storageHelper = repositoryHolder;
    }

    public
    static void setTabTrackingManager(TenantApplication instance, TabTrackingManager tabTrackingManager) {
        instance.tabTrackingManager = tabTrackingManager;
    }
}
