/*
 * Builds ActivationPresenter instances for dependency injection by pulling the four dependencies
 * from their Providers and passing them to the constructor in a fixed order. get resolves every
 * provider on each call, so each call yields a new presenter. provideInstance offers the same
 * construction from values already in hand, and create is the static way to build the factory
 * itself.
 */
package app.activation.mvp;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.ui.anim.CredentialValidator;
import app.ui.anim.RxUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivationPresenterFactory implements Factory<ActivationPresenter> {
    private final Provider<PepperRepository> sdkHelperProvider;

    private final Provider<RxUtils> rxUtilsProvider;

    private final Provider<AppResources> resourceManagerProvider;

    private final Provider<CredentialValidator> credentialUtilsProvider;

    public ActivationPresenterFactory(Provider<PepperRepository> sdkHelperProvider,
            Provider<RxUtils> rxUtilsProvider, Provider<AppResources> resourceManagerProvider,
            Provider<CredentialValidator> credentialUtilsProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.rxUtilsProvider = rxUtilsProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.credentialUtilsProvider = credentialUtilsProvider;
    }

    @Override
    public ActivationPresenter get() {
        // Providers are read in constructor order: repository, Rx helper, resources, validator;
        // this order must match the ActivationPresenter constructor.
        return provideInstance(sdkHelperProvider.get(), rxUtilsProvider.get(), resourceManagerProvider.get(), credentialUtilsProvider.get());
    }

    public static ActivationPresenterFactory create(
            Provider<PepperRepository> sdkHelperProvider, Provider<RxUtils> rxUtilsProvider,
            Provider<AppResources> resourceManagerProvider,
            Provider<CredentialValidator> credentialUtilsProvider) {
        return new ActivationPresenterFactory(sdkHelperProvider, rxUtilsProvider,
                resourceManagerProvider, credentialUtilsProvider);
    }

    /**
     * Used by get, and callable directly when the dependencies are already resolved.
     */
    public static ActivationPresenter provideInstance(PepperRepository sdkHelper,
            RxUtils rxUtils, AppResources resourceManager,
            CredentialValidator credentialUtils) {
        return new ActivationPresenter(sdkHelper, rxUtils, resourceManager, credentialUtils);
    }
}
