/*
 * Supplies TenantSettingsManager objects to Dagger. get() pulls an AppResources, a
 * PepperRepository and a StorageHelper from its three providers and passes them, in that order, to
 * newInstance, which calls the constructor. No instance is cached, so each get() call builds a new
 * manager and asks every provider again.
 */
package app.checkout.support;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigManagerFactory implements Factory<TenantSettingsManager> {
    public final Provider<AppResources> settingsProvider;
    public final Provider<PepperRepository> dataStoreProvider;
    public final Provider<StorageHelper> storageHelperProvider;

    public ConfigManagerFactory(Provider<AppResources> settingsProvider, Provider<PepperRepository> dataStoreProvider, Provider<StorageHelper> storageHelperProvider) {
        this.settingsProvider = settingsProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.storageHelperProvider = storageHelperProvider;
    }

    @Override
    public TenantSettingsManager get() {
        // Providers are read left to right on every call, and their own scoping decides whether
        // the dependencies are shared between managers.
        return newInstance(settingsProvider.get(), dataStoreProvider.get(), storageHelperProvider.get());
    }

    public static ConfigManagerFactory create(Provider<AppResources> settingsProvider,
                                                    Provider<PepperRepository> dataStoreProvider,
                                                    Provider<StorageHelper> storageHelperProvider) {
        return new ConfigManagerFactory(settingsProvider,dataStoreProvider, storageHelperProvider);
    }

    /**
     * Constructs directly without providers, for callers that already hold the dependencies; the
     * argument order matches the TenantSettingsManager constructor.
     */
    public static TenantSettingsManager newInstance(AppResources appResources,
                                              PepperRepository pepperRepository,
                                              StorageHelper storageHelper) {
        return new TenantSettingsManager(appResources, pepperRepository, storageHelper);
    }
}
