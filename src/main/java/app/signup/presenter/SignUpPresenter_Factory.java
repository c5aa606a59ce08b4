/*
 * Builds SignUpPresenter instances for Dagger from seven providers, one for each constructor
 * argument. The constructor and the static create both only store the providers, so no dependency
 * is built until get() runs. get() asks every provider for an instance and passes the results in
 * order to newInstance, which calls the SignUpPresenter constructor. Callers that already hold the
 * seven instances can call newInstance directly and bypass the providers.
 */
package app.signup.presenter;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.elnono.tenants.tenantname.managers.SignUpManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class SignUpPresenter_Factory implements Factory<SignUpPresenter> {
    /**
     * Each provider supplies one constructor argument. They are kept in the same order as the
     * SignUpPresenter constructor parameters, and get() reads them in that order.
     */
    public final Provider<SignUpManager> signUpManagerProvider;
    public final Provider<AppResources> signUpHelperProvider;
    public final Provider<StorageHelper> repositoryProvider;
    public final Provider<PepperRepository> storageProvider;
    public final Provider<CredentialValidator> credentialUtilsProvider;
    public final Provider<ProgressDialogHelper> analyticsProvider;
    public final Provider<AntiFraudManager> antiFraudManagerProvider;

    /**
     * Stores the providers without calling them, so building the factory has no side effects on
     * the dependencies.
     */
    public SignUpPresenter_Factory(Provider<SignUpManager> signUpManagerProvider,
                                   Provider<AppResources> signUpHelperProvider,
                                   Provider<StorageHelper> repositoryProvider,
                                   Provider<PepperRepository> storageProvider,
                                   Provider<CredentialValidator> credentialUtilsProvider,
                                   Provider<ProgressDialogHelper> analyticsProvider,
                                   Provider<AntiFraudManager> antiFraudManagerProvider) {
        this.signUpManagerProvider = signUpManagerProvider;
        this.signUpHelperProvider = signUpHelperProvider;
        this.repositoryProvider = repositoryProvider;
        this.storageProvider = storageProvider;
        this.credentialUtilsProvider = credentialUtilsProvider;
        this.analyticsProvider = analyticsProvider;
        this.antiFraudManagerProvider = antiFraudManagerProvider;
    }

    /**
     * Static entry point that does the same as the constructor.
     */
    public static SignUpPresenter_Factory create(Provider<SignUpManager> signUpManagerProvider,
                                                 Provider<AppResources> signUpHelperProvider,
                                                 Provider<StorageHelper> repositoryProvider,
                                                 Provider<PepperRepository> storageProvider,
                                                 Provider<CredentialValidator> credentialUtilsProvider,
                                                 Provider<ProgressDialogHelper> analyticsProvider,
                                                 Provider<AntiFraudManager> antiFraudManagerProvider) {
        return new SignUpPresenter_Factory(
                signUpManagerProvider,
                signUpHelperProvider,
                repositoryProvider,
                storageProvider,
                credentialUtilsProvider,
                analyticsProvider,
                antiFraudManagerProvider
        );
    }

    /**
     * Builds a presenter from ready instances. Each argument goes to the constructor in the
     * position it has here.
     */
    public static SignUpPresenter newInstance(SignUpManager signUpManager,
                                              AppResources signUpHelper,
                                              StorageHelper repository,
                                              PepperRepository storage,
                                              CredentialValidator credentialUtils,
                                              ProgressDialogHelper analytics,
                                              AntiFraudManager antiFraudManager) {
        return new SignUpPresenter(
                signUpManager,
                signUpHelper,
                repository,
                storage,
                credentialUtils,
                analytics,
                antiFraudManager
        );
    }

    @Override
    public SignUpPresenter get() {
        // Calls every provider's get() once, left to right, on each call. Whether the presenter
        // receives shared or fresh dependencies depends on how each provider is scoped. A provider
        // that throws stops construction before the presenter exists.
        return newInstance(
                signUpManagerProvider.get(),
                signUpHelperProvider.get(),
                repositoryProvider.get(),
                storageProvider.get(),
                credentialUtilsProvider.get(),
                analyticsProvider.get(),
                antiFraudManagerProvider.get()
        );
    }
}
