package app.checkout.support;

import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;

import app.api.repository.StorageHelper;
import d.n.g.b_2;

import e.c.c_2;

import g.a.a;

/**
 * Every get() builds a new OC2OrderTrackingManager from the current provider values. The argument
 * order must match its constructor.
 */
public final class OC2OrderTrackingManagerFactory implements c_2<OC2OrderTrackingManager> {

    public final a<StorageHelper> storageHelperProvider;

    public final a<b_2> networkClientProvider;

    /**
     * Unlike the OC1 factory, this manager takes the configuration directly.
     */
    public final a<ConfigDataManager> configProvider;

    public OC2OrderTrackingManagerFactory(a<StorageHelper> storageHelperProvider, a<b_2> networkClientProvider, a<ConfigDataManager> configProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.networkClientProvider = networkClientProvider;
        this.configProvider = configProvider;
    }

    public static OC2OrderTrackingManagerFactory create(a<StorageHelper> storageHelperProvider, a<b_2> networkClientProvider, a<ConfigDataManager> configProvider) {
        return new OC2OrderTrackingManagerFactory(storageHelperProvider, networkClientProvider, configProvider);
    }

    public static OC2OrderTrackingManager newInstance(StorageHelper storageHelper, b_2 networkClient, ConfigDataManager config) {
        return new OC2OrderTrackingManager(storageHelper, networkClient, config);
    }

    @Override
    public OC2OrderTrackingManager get() {
        return newInstance(this.storageHelperProvider.get(), this.networkClientProvider.get(), this.configProvider.get());
    }
}
