/*
 * Dagger factory that builds an OC1OrderTrackingManager from four providers, typed as a
 * PepperRepository, a StorageHelper, a Bus and OrderUtils. get() draws one value from each
 * provider and passes them in that order to newInstance, which calls the manager's constructor
 * directly. create and newInstance are static entry points, so callers can build the factory or
 * the manager without an instance.
 */
package app.checkout.support;

import com.elnono.tenants.tenantname.managers.OC1OrderTrackingManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.anim.OrderUtils;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OC1OrderTrackingManagerFactory implements Factory<OC1OrderTrackingManager> {

    /**
     * Supplies the PepperRepository, the manager's first constructor argument.
     */
    public final Provider<PepperRepository> storageHelperProvider;

    /**
     * Supplies the StorageHelper, the second argument.
     */
    public final Provider<StorageHelper> secondaryStorageProvider;

    /**
     * Supplies the Bus, the third argument.
     */
    public final Provider<Bus> networkClientProvider;

    /**
     * Supplies the OrderUtils, the fourth argument.
     */
    public final Provider<OrderUtils> userSessionProvider;

    public OC1OrderTrackingManagerFactory(Provider<PepperRepository> storageHelperProvider, Provider<StorageHelper> secondaryStorageProvider, Provider<Bus> networkClientProvider, Provider<OrderUtils> userSessionProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.secondaryStorageProvider = secondaryStorageProvider;
        this.networkClientProvider = networkClientProvider;
        this.userSessionProvider = userSessionProvider;
    }

    public static OC1OrderTrackingManagerFactory create(Provider<PepperRepository> storageHelperProvider, Provider<StorageHelper> secondaryStorageProvider, Provider<Bus> networkClientProvider, Provider<OrderUtils> userSessionProvider) {
        return new OC1OrderTrackingManagerFactory(storageHelperProvider, secondaryStorageProvider, networkClientProvider, userSessionProvider);
    }

    public static OC1OrderTrackingManager newInstance(PepperRepository storageHelper, StorageHelper secondaryStorage, Bus networkClient, OrderUtils userSession) {
        return new OC1OrderTrackingManager(storageHelper, secondaryStorage, networkClient, userSession);
    }

    /**
     * Nothing is cached: each call asks every provider again and constructs a fresh manager, so
     * any sharing depends on what the providers return.
     */
    @Override
    public OC1OrderTrackingManager get() {
        return newInstance(this.storageHelperProvider.get(), this.secondaryStorageProvider.get(), this.networkClientProvider.get(), this.userSessionProvider.get());
    }
}
