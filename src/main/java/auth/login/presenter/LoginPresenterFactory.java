/*
 * Dagger factory that builds LoginPresenterImpl instances. It holds one Provider per constructor
 * dependency. Each get() call asks every provider for a value and passes the six values, in
 * constructor order, to newPresenter, which calls the presenter constructor directly. create is a
 * static alternative to the constructor, and newPresenter lets callers that already hold the
 * dependencies build a presenter without any providers.
 */
package auth.login.presenter;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginPresenterFactory implements Factory<LoginPresenterImpl> {
    /**
     * Providers are stored as given and read only in get(), so the dependencies are not resolved
     * until a presenter is requested.
     */
    public final Provider<PepperRepository> sdkHelperProvider;
    public final Provider<StorageHelper> storageHelperProvider;
    public final Provider<ProgressDialogHelper> loadingManagerProvider;
    public final Provider<CredentialValidator> credentialUtilsProvider;
    public final Provider<AppResources> resourceManagerProvider;
    public final Provider<AntiFraudManager> antiFraudManagerProvider;

    public LoginPresenterFactory(Provider<PepperRepository> sdkHelperProvider,
                                 Provider<StorageHelper> storageHelperProvider,
                                 Provider<ProgressDialogHelper> loadingManagerProvider,
                                 Provider<CredentialValidator> credentialUtilsProvider,
                                 Provider<AppResources> resourceManagerProvider,
                                 Provider<AntiFraudManager> antiFraudManagerProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.loadingManagerProvider = loadingManagerProvider;
        this.credentialUtilsProvider = credentialUtilsProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.antiFraudManagerProvider = antiFraudManagerProvider;
    }

    /**
     * Same as calling the constructor; it keeps the providers without reading any of them.
     */
    public static LoginPresenterFactory create(Provider<PepperRepository> sdkHelperProvider,
                                               Provider<StorageHelper> storageHelperProvider,
                                               Provider<ProgressDialogHelper> loadingManagerProvider,
                                               Provider<CredentialValidator> credentialUtilsProvider,
                                               Provider<AppResources> resourceManagerProvider,
                                               Provider<AntiFraudManager> antiFraudManagerProvider) {
        return new LoginPresenterFactory(sdkHelperProvider, storageHelperProvider, loadingManagerProvider, credentialUtilsProvider, resourceManagerProvider, antiFraudManagerProvider);
    }

    /**
     * Builds a presenter from concrete dependencies; the constructor it calls throws if any of the
     * six arguments is null.
     */
    public static LoginPresenterImpl newPresenter(PepperRepository sdkHelper,
                                                  StorageHelper storageHelper,
                                                  ProgressDialogHelper loadingManager,
                                                  CredentialValidator credentialUtils,
                                                  AppResources resourceManager,
                                                  AntiFraudManager antiFraudManager) {
        return new LoginPresenterImpl(sdkHelper, storageHelper, loadingManager, credentialUtils, resourceManager, antiFraudManager);
    }

    /**
     * Every call constructs a new LoginPresenterImpl. Whether the dependencies passed to it are
     * new or shared depends on each provider.
     */
    @Override
    public LoginPresenterImpl get() {
        return newPresenter(sdkHelperProvider.get(),
                storageHelperProvider.get(),
                loadingManagerProvider.get(),
                credentialUtilsProvider.get(),
                resourceManagerProvider.get(),
                antiFraudManagerProvider.get());
    }
}
