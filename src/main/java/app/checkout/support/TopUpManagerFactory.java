/*
 * Dagger factory for TopUpManager. get() reads an activity, a PepperRepository, a
 * ProgressDialogHelper, a StorageHelper and a TenantSettingsManager from five providers and passes
 * them to newInstance, which calls the TopUpManager constructor in that order. create just stores
 * the providers, and no manager is cached, so each get() builds a fresh one.
 */
package app.checkout.support;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.base.BaseActivity;

import com.elnono.tenants.tenantname.managers.TopUpManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopUpManagerFactory implements Factory<TopUpManager> {
    /**
     * The wildcards let this provider return a BaseActivity with any type arguments.
     */
    public final Provider<BaseActivity<?, ?, ?>> activityProvider;
    public final Provider<PepperRepository> dataStoreProvider;
    public final Provider<ProgressDialogHelper> progressDialogProvider;
    public final Provider<StorageHelper> storageHelperProvider;
    public final Provider<TenantSettingsManager> configProvider;

    public TopUpManagerFactory(Provider<BaseActivity<?, ?, ?>> activityProvider,
                                  Provider<PepperRepository> dataStoreProvider,
                                  Provider<ProgressDialogHelper> progressDialogProvider,
                                  Provider<StorageHelper> storageHelperProvider,
                                  Provider<TenantSettingsManager> configProvider) {
        this.activityProvider = activityProvider;
        this.dataStoreProvider = dataStoreProvider;
        this.progressDialogProvider = progressDialogProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.configProvider =configProvider;
    }

    @Override
    public TopUpManager get() {
        // Providers are queried left to right on each call. If they are scoped, successive
        // managers share those dependencies; otherwise each manager gets new ones.
        return newInstance(activityProvider.get(), dataStoreProvider.get(), progressDialogProvider.get(), storageHelperProvider.get(), configProvider.get());
    }

    public static TopUpManagerFactory create(Provider<BaseActivity<?, ?, ?>> activityProvider,
                                                Provider<PepperRepository> dataStoreProvider,
                                                Provider<ProgressDialogHelper> progressDialogProvider,
                                                Provider<StorageHelper> storageHelperProvider,
                                                Provider<TenantSettingsManager> configProvider) {
        return new TopUpManagerFactory(activityProvider,dataStoreProvider, progressDialogProvider,storageHelperProvider,configProvider);
    }

    public static TopUpManager newInstance(BaseActivity<?, ?, ?> activity,
                                             PepperRepository dataStore,
                                             ProgressDialogHelper progressDialogHelper,
                                             StorageHelper storageHelper,
                                             TenantSettingsManager configManager) {
        // Constructs directly for callers that already hold the five dependencies; the argument
        // order must match the constructor.
        return new TopUpManager(activity, dataStore, progressDialogHelper, storageHelper, configManager);
    }
}
