/*
 * Builds a CheckinManager on demand as a Dagger Factory. create stores the module and nine
 * Providers. Each get call pulls a value from every Provider in a fixed order and hands them to
 * the static provideCheckinManager. That method delegates to ProvidersModule.provideCheckinManager
 * and rejects a null result. The static method can also be called directly with dependencies that
 * are already resolved.
 */
package app.locations.di;

import com.elnono.tenants.tenantname.managers.CheckinManager;

import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.anim.OfflineCheckinHelper;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckinManagerFactory implements Factory<CheckinManager>
{
    /**
     * Module whose provideCheckinManager does the actual construction; it is held as-is, not
     * behind a Provider.
     */
    public final ProvidersModule module;

    /**
     * The nine Provider fields are resolved lazily. Nothing is fetched until get runs, and every
     * get call queries each Provider again, so whether dependencies are shared between managers
     * depends on how each Provider is scoped.
     */
    public final Provider<PepperRepository> repositoryProvider;

    public final Provider<CurrentSession> currentSessionProvider;

    public final Provider<ProgressDialogHelper> progressDialogHelperProvider;

    public final Provider<Navigator> navigatorProvider;

    public final Provider<Bus> eventBusProvider;

    public final Provider<StorageHelper> storageHelperProvider;

    public final Provider<AppResources> resourcesProvider;

    public final Provider<TenantSettingsManager> tenantSettingsManagerProvider;

    public final Provider<OfflineCheckinHelper> offlineCheckinHelperProvider;

    /**
     * Only stores references and calls no Provider, so none of the dependencies need to be ready
     * when the factory is built.
     */
    public CheckinManagerFactory(ProvidersModule module, Provider<PepperRepository> repositoryProvider, Provider<CurrentSession> currentSessionProvider, Provider<ProgressDialogHelper> progressDialogHelperProvider, Provider<Navigator> navigatorProvider, Provider<Bus> eventBusProvider, Provider<StorageHelper> storageHelperProvider, Provider<AppResources> resourcesProvider, Provider<TenantSettingsManager> tenantSettingsManagerProvider, Provider<OfflineCheckinHelper> offlineCheckinHelperProvider) {
        this.module = module;
        this.repositoryProvider = repositoryProvider;
        this.currentSessionProvider = currentSessionProvider;
        this.progressDialogHelperProvider = progressDialogHelperProvider;
        this.navigatorProvider = navigatorProvider;
        this.eventBusProvider = eventBusProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.resourcesProvider = resourcesProvider;
        this.tenantSettingsManagerProvider = tenantSettingsManagerProvider;
        this.offlineCheckinHelperProvider = offlineCheckinHelperProvider;
    }

    /**
     * Static equivalent of the constructor; it takes the same arguments in the same order.
     */
    public static CheckinManagerFactory create(ProvidersModule module, Provider<PepperRepository> repository, Provider<CurrentSession> currentSession, Provider<ProgressDialogHelper> progressDialogHelper, Provider<Navigator> navigator, Provider<Bus> eventBus, Provider<StorageHelper> storageHelper, Provider<AppResources> resources, Provider<TenantSettingsManager> tenantSettingsManager, Provider<OfflineCheckinHelper> offlineCheckinHelper)
    {
        return new CheckinManagerFactory(module, repository, currentSession, progressDialogHelper, navigator, eventBus, storageHelper, resources, tenantSettingsManager, offlineCheckinHelper);
    }

    /**
     * Throws NullPointerException through checkNotNullFromProvides if the module returns null.
     */
    public static CheckinManager provideCheckinManager(ProvidersModule module, PepperRepository repository, CurrentSession currentSession, ProgressDialogHelper progressDialogHelper, Navigator navigator, Bus eventBus, StorageHelper storageHelper, AppResources resources, TenantSettingsManager tenantSettingsManager, OfflineCheckinHelper offlineCheckinHelper)
    {
        return Preconditions.checkNotNullFromProvides(module.provideCheckinManager(repository, currentSession, progressDialogHelper, navigator, eventBus, storageHelper, resources, tenantSettingsManager, offlineCheckinHelper));
    }

    @Override
    public CheckinManager get()
    {
        // Providers are queried left to right. If any of them throws, the module is never called.
        return provideCheckinManager(this.module, this.repositoryProvider.get(), this.currentSessionProvider.get(), this.progressDialogHelperProvider.get(), this.navigatorProvider.get(), this.eventBusProvider.get(), this.storageHelperProvider.get(), this.resourcesProvider.get(), this.tenantSettingsManagerProvider.get(), this.offlineCheckinHelperProvider.get());
    }
}
