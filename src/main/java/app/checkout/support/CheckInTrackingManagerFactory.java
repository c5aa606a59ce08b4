/*
 * Dagger factory for CheckInTrackingManager: get resolves the repository and storage providers on
 * each call and passes them to newInstance, which calls the constructor, so every get returns a
 * new manager.
 */
package app.checkout.support;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;

import com.elnono.tenants.tenantname.managers.CheckInTrackingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckInTrackingManagerFactory implements Factory<CheckInTrackingManager> {
    public final Provider<PepperRepository> checkInDataProvider;
    public final Provider<StorageHelper> storageHelperProvider;

    /**
     * Stores the providers only; they are not resolved here.
     */
    public CheckInTrackingManagerFactory(Provider<PepperRepository> checkInDataProvider, Provider<StorageHelper> storageHelperProvider) {
        this.checkInDataProvider = checkInDataProvider;
        this.storageHelperProvider = storageHelperProvider;
    }

    public static CheckInTrackingManagerFactory create(Provider<PepperRepository> checkInDataProvider, Provider<StorageHelper> storageHelperProvider) {
        return new CheckInTrackingManagerFactory(checkInDataProvider, storageHelperProvider);
    }

    /**
     * Direct construction from resolved values, for callers that bypass the providers.
     */
    public static CheckInTrackingManager newInstance(PepperRepository checkInData, StorageHelper storageHelper) {
        return new CheckInTrackingManager(checkInData, storageHelper);
    }

    @Override // javax.inject.Provider
    public CheckInTrackingManager get() {
        // Both providers are read again on each call, repository first.
        return newInstance(this.checkInDataProvider.get(), this.storageHelperProvider.get());
    }
}
