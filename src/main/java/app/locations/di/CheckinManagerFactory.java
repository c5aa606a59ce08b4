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

import d.n.g.b_2;

import e.c.c_2;
import e.c.f_2;

import g.a.a;

/**
 * Unlike the static-only factories beside it, this class keeps one provider per dependency and
 * resolves them only when get() runs.
 */
public final class CheckinManagerFactory implements c_2<CheckinManager>
{
    public final CheckinModule module;

    public final a<PepperRepository> repositoryProvider;

    public final a<CurrentSession> currentSessionProvider;

    public final a<ProgressDialogHelper> progressDialogHelperProvider;

    public final a<Navigator> navigatorProvider;

    public final a<b_2> eventBusProvider;

    public final a<StorageHelper> storageHelperProvider;

    public final a<AppResources> resourcesProvider;

    public final a<TenantSettingsManager> tenantSettingsManagerProvider;

    public final a<OfflineCheckinHelper> offlineCheckinHelperProvider;

    /**
     * The providers are only stored here and get() is never called on them, so no dependency is
     * built when this factory is constructed.
     */
    public CheckinManagerFactory(CheckinModule module, a<PepperRepository> repositoryProvider, a<CurrentSession> currentSessionProvider, a<ProgressDialogHelper> progressDialogHelperProvider, a<Navigator> navigatorProvider, a<b_2> eventBusProvider, a<StorageHelper> storageHelperProvider, a<AppResources> resourcesProvider, a<TenantSettingsManager> tenantSettingsManagerProvider, a<OfflineCheckinHelper> offlineCheckinHelperProvider) {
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
     * Static entry point. It passes every argument to the constructor unchanged.
     */
    public static CheckinManagerFactory create(CheckinModule module, a<PepperRepository> repository, a<CurrentSession> currentSession, a<ProgressDialogHelper> progressDialogHelper, a<Navigator> navigator, a<b_2> eventBus, a<StorageHelper> storageHelper, a<AppResources> resources, a<TenantSettingsManager> tenantSettingsManager, a<OfflineCheckinHelper> offlineCheckinHelper)
    {
        return new CheckinManagerFactory(module, repository, currentSession, progressDialogHelper, navigator, eventBus, storageHelper, resources, tenantSettingsManager, offlineCheckinHelper);
    }

    /**
     * Static variant for callers that already hold the dependency instances. It is the same path
     * get() uses.
     */
    public static CheckinManager provideCheckinManager(CheckinModule module, PepperRepository repository, CurrentSession currentSession, ProgressDialogHelper progressDialogHelper, Navigator navigator, b_2 eventBus, StorageHelper storageHelper, AppResources resources, TenantSettingsManager tenantSettingsManager, OfflineCheckinHelper offlineCheckinHelper)
    {
        return f_2.e(module.provideCheckinManager(repository, currentSession, progressDialogHelper, navigator, eventBus, storageHelper, resources, tenantSettingsManager, offlineCheckinHelper));
    }

    @Override
    public CheckinManager get()
    {
        // Each call invokes get() on all nine providers and calls the module again. This class
        // keeps no earlier result.
        return provideCheckinManager(this.module, this.repositoryProvider.get(), this.currentSessionProvider.get(), this.progressDialogHelperProvider.get(), this.navigatorProvider.get(), this.eventBusProvider.get(), this.storageHelperProvider.get(), this.resourcesProvider.get(), this.tenantSettingsManagerProvider.get(), this.offlineCheckinHelperProvider.get());
    }
}
