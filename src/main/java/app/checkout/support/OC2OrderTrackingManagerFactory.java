/*
 * Dagger factory that produces an OC2OrderTrackingManager on every get(), built from a
 * StorageHelper, a Bus and the TenantSettingsManager, each drawn from its provider at call time.
 */
package app.checkout.support;

import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;

import app.api.repository.StorageHelper;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OC2OrderTrackingManagerFactory implements Factory<OC2OrderTrackingManager> {

    public final Provider<StorageHelper> storageHelperProvider;

    public final Provider<Bus> networkClientProvider;

    public final Provider<TenantSettingsManager> configProvider;

    public OC2OrderTrackingManagerFactory(Provider<StorageHelper> storageHelperProvider, Provider<Bus> networkClientProvider, Provider<TenantSettingsManager> configProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.networkClientProvider = networkClientProvider;
        this.configProvider = configProvider;
    }

    public static OC2OrderTrackingManagerFactory create(Provider<StorageHelper> storageHelperProvider, Provider<Bus> networkClientProvider, Provider<TenantSettingsManager> configProvider) {
        return new OC2OrderTrackingManagerFactory(storageHelperProvider, networkClientProvider, configProvider);
    }

    /**
     * Passes its arguments straight to the constructor in the order storage, Bus, settings, so
     * callers who already hold all three objects can skip the providers.
     */
    public static OC2OrderTrackingManager newInstance(StorageHelper storageHelper, Bus networkClient, TenantSettingsManager config) {
        return new OC2OrderTrackingManager(storageHelper, networkClient, config);
    }

    @Override
    public OC2OrderTrackingManager get() {
        // Each call reads all three providers again and builds a new manager; nothing is kept
        // between calls.
        return newInstance(this.storageHelperProvider.get(), this.networkClientProvider.get(), this.configProvider.get());
    }
}
