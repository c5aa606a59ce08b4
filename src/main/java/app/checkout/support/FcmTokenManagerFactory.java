/*
 * Supplies FcmTokenManager objects to Dagger. get reads the StorageHelper and PepperRepository
 * providers at call time and builds a new manager from them, so each call returns a separate
 * instance.
 */
package app.checkout.support;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FcmTokenManagerFactory implements Factory<FcmTokenManager> {
    public final Provider<StorageHelper> storageHelperProvider;
    public final Provider<PepperRepository> sdkHelperProvider;

    public FcmTokenManagerFactory(Provider<StorageHelper> provider, Provider<PepperRepository> provider2) {
        this.storageHelperProvider = provider;
        this.sdkHelperProvider = provider2;
    }

    @Override
    public FcmTokenManager get() {
        return newInstance((StorageHelper) this.storageHelperProvider.get(), (PepperRepository) this.sdkHelperProvider.get());
    }

    public static FcmTokenManagerFactory create(Provider<StorageHelper> provider, Provider<PepperRepository> provider2) {
        return new FcmTokenManagerFactory(provider, provider2);
    }

    /**
     * Builds a manager directly from ready dependencies; get delegates here, so both paths
     * construct it the same way.
     */
    public static FcmTokenManager newInstance(StorageHelper storageHelper, PepperRepository pepperRepository) {
        return new FcmTokenManager(storageHelper, pepperRepository);
    }
}
