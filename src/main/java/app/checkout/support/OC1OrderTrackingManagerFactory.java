package app.checkout.support;

import com.elnono.tenants.tenantname.managers.OC1OrderTrackingManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.anim.OrderUtils;
import d.n.g.b_2;

import e.c.c_2;

import g.a.a;

/**
 * Every get() builds a new OC1OrderTrackingManager and pulls each dependency from its provider at
 * that moment. Nothing is cached here.
 */
public final class OC1OrderTrackingManagerFactory implements c_2<OC1OrderTrackingManager> {

    /**
     * This provider supplies the PepperRepository that becomes the first constructor argument.
     */
    public final a<PepperRepository> storageHelperProvider;

    public final a<StorageHelper> secondaryStorageProvider;

    public final a<b_2> networkClientProvider;

    public final a<OrderUtils> userSessionProvider;

    public OC1OrderTrackingManagerFactory(a<PepperRepository> storageHelperProvider, a<StorageHelper> secondaryStorageProvider, a<b_2> networkClientProvider, a<OrderUtils> userSessionProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.secondaryStorageProvider = secondaryStorageProvider;
        this.networkClientProvider = networkClientProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static OC1OrderTrackingManagerFactory create(a<PepperRepository> storageHelperProvider, a<StorageHelper> secondaryStorageProvider, a<b_2> networkClientProvider, a<OrderUtils> userSessionProvider) {
        return new OC1OrderTrackingManagerFactory(storageHelperProvider, secondaryStorageProvider, networkClientProvider, userSessionProvider);
    }

    /**
     * Arguments must stay in the same order as the OC1OrderTrackingManager constructor parameters.
     */
    public static OC1OrderTrackingManager newInstance(PepperRepository storageHelper, StorageHelper secondaryStorage, b_2 networkClient, OrderUtils userSession) {
        return new OC1OrderTrackingManager(storageHelper, secondaryStorage, networkClient, userSession);
    }

    @Override
    public OC1OrderTrackingManager get() {
        return newInstance(this.storageHelperProvider.get(), this.secondaryStorageProvider.get(), this.networkClientProvider.get(), this.userSessionProvider.get());
    }
}
