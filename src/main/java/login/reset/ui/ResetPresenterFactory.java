/*
 * Dagger factory that builds ResetPresenterImpl from four providers: the repository, the
 * progress-dialog helper, the credential validator and the app resources. create only stores the
 * providers. Each get pulls one value from every provider and constructs a new presenter through
 * newInstance, so no presenter is cached here.
 */
package login.reset.ui;

import javax.inject.Provider;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;

import dagger.internal.Factory;

public final class ResetPresenterFactory implements Factory<ResetPresenterImpl> {

    /**
     * The providers are kept rather than their values, so each get receives whatever the providers
     * supply at that moment.
     */
    public final Provider<PepperRepository> sdkHelperProvider;
    public final Provider<ProgressDialogHelper> loadingManagerProvider;
    public final Provider<CredentialValidator> credentialUtilsProvider;
    public final Provider<AppResources> resourceManagerProvider;

    public ResetPresenterFactory(Provider<PepperRepository> sdkHelperProvider, Provider<ProgressDialogHelper> loadingManagerProvider,
                                 Provider<CredentialValidator> credentialUtilsProvider, Provider<AppResources> resourceManagerProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.loadingManagerProvider = loadingManagerProvider;
        this.credentialUtilsProvider = credentialUtilsProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static ResetPresenterFactory create(Provider<PepperRepository> sdkHelperProvider, Provider<ProgressDialogHelper> loadingManagerProvider,
                                               Provider<CredentialValidator> credentialUtilsProvider, Provider<AppResources> resourceManagerProvider) {
        return new ResetPresenterFactory(sdkHelperProvider, loadingManagerProvider, credentialUtilsProvider, resourceManagerProvider);
    }

    /**
     * Direct construction path; arguments go in the same order as the ResetPresenterImpl
     * constructor, which rejects nulls.
     */
    public static ResetPresenterImpl newInstance(PepperRepository sdkHelper, ProgressDialogHelper loadingManager,
                                                 CredentialValidator credentialUtils, AppResources resourceManager) {
        return new ResetPresenterImpl(sdkHelper, loadingManager, credentialUtils, resourceManager);
    }

    @Override
    public ResetPresenterImpl get() {
        // Values are requested in constructor order; a null from any provider fails the
        // constructor's not-null checks.
        return newInstance(sdkHelperProvider.get(), loadingManagerProvider.get(), credentialUtilsProvider.get(), resourceManagerProvider.get());
    }
}
