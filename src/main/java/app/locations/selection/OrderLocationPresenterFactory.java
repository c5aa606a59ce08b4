/*
 * Builds OrderLocationPresenter for Dagger. It holds one provider for each of the six constructor
 * arguments and asks each of them for a value whenever a presenter is needed. get() creates a new
 * presenter on every call and never caches one, so each caller gets its own search stream and
 * selection state. create() only wraps the providers, while newInstance() builds directly from
 * ready-made values without providers.
 */
package app.locations.selection;

import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.mobile.client.core.features.order.flow.contract.OrderFlowNavigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OrderLocationPresenterFactory implements Factory<OrderLocationPresenter> {
    public final Provider<PepperRepository> sdkHelperProvider;
    public final Provider<CurrentSession> sessionProvider;
    public final Provider<StorageHelper> storageProvider;
    public final Provider<TenantSettingsManager> configProvider;
    public final Provider<ProgressDialogHelper> loadingProvider;
    public final Provider<OrderFlowNavigator> parentPresenterProvider;

    public OrderLocationPresenterFactory(Provider<PepperRepository> sdkHelperProvider, Provider<CurrentSession> sessionProvider, Provider<StorageHelper> storageProvider, Provider<TenantSettingsManager> configProvider, Provider<ProgressDialogHelper> loadingProvider, Provider<OrderFlowNavigator> parentPresenterProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.sessionProvider = sessionProvider;
        this.storageProvider = storageProvider;
        this.configProvider = configProvider;
        this.loadingProvider = loadingProvider;
        this.parentPresenterProvider = parentPresenterProvider;
    }

    @Override
    public OrderLocationPresenter get() {
        // Reads each provider once per call, in the constructor's parameter order, and passes the
        // values to newInstance.
        return newInstance(
                sdkHelperProvider.get(),
                sessionProvider.get(),
                storageProvider.get(),
                configProvider.get(),
                loadingProvider.get(),
                parentPresenterProvider.get()
        );
    }

    public static OrderLocationPresenterFactory create(
            Provider<PepperRepository> sdkHelperProvider,
            Provider<CurrentSession> sessionProvider,
            Provider<StorageHelper> storageProvider,
            Provider<TenantSettingsManager> configProvider,
            Provider<ProgressDialogHelper> loadingProvider,
            Provider<OrderFlowNavigator> parentPresenterProvider) {
        return new OrderLocationPresenterFactory(sdkHelperProvider, sessionProvider, storageProvider, configProvider, loadingProvider, parentPresenterProvider);
    }

    public static OrderLocationPresenter newInstance(
            PepperRepository sdkHelper,
            CurrentSession session,
            StorageHelper storage,
            TenantSettingsManager configDataManager,
            ProgressDialogHelper loadingManager,
            OrderFlowNavigator parentPresenter) {
        // The CurrentSession argument is used only inside the constructor, to observe the last
        // known location.
        return new OrderLocationPresenter(
                sdkHelper,
                session,
                storage,
                configDataManager,
                loadingManager,
                parentPresenter
        );
    }
}
