/*
 * Dagger factory for the reset presenter. It keeps one provider for each constructor dependency.
 * On each get it asks every provider for an instance and passes them, in constructor order, to a
 * new PasswordResetPresenterImpl. create builds the factory from the providers, while newInstance
 * builds a presenter directly from ready instances, which is also what get uses. The presenter's
 * constructor checks every argument for null, so a provider that returns null makes get fail.
 */
package passwordreset;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;

public final class PasswordResetPresenterImplFactory implements dagger.internal.Factory<PasswordResetPresenterImpl> {
    public final javax.inject.Provider<PepperRepository> sdkHelperProvider;
    public final javax.inject.Provider<StorageHelper> storageHelperProvider;
    public final javax.inject.Provider<ProgressDialogHelper> loadingManagerProvider;
    public final javax.inject.Provider<CredentialValidator> credentialUtilsProvider;
    public final javax.inject.Provider<AntiFraudManager> antiFraudManagerProvider;

    public PasswordResetPresenterImplFactory(javax.inject.Provider<PepperRepository> sdkHelperProvider, javax.inject.Provider<StorageHelper> storageHelperProvider, javax.inject.Provider<ProgressDialogHelper> loadingManagerProvider, javax.inject.Provider<CredentialValidator> credentialUtilsProvider, javax.inject.Provider<AntiFraudManager> antiFraudManagerProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.loadingManagerProvider = loadingManagerProvider;
        this.credentialUtilsProvider = credentialUtilsProvider;
        this.antiFraudManagerProvider = antiFraudManagerProvider;
    }

    public static PasswordResetPresenterImplFactory create(javax.inject.Provider<PepperRepository> sdkHelperProvider, javax.inject.Provider<StorageHelper> storageHelperProvider, javax.inject.Provider<ProgressDialogHelper> loadingManagerProvider, javax.inject.Provider<CredentialValidator> credentialUtilsProvider, javax.inject.Provider<AntiFraudManager> antiFraudManagerProvider) {
        return new PasswordResetPresenterImplFactory(sdkHelperProvider, storageHelperProvider, loadingManagerProvider, credentialUtilsProvider, antiFraudManagerProvider);
    }

    public static PasswordResetPresenterImpl newInstance(PepperRepository sdkHelper, StorageHelper storageHelper, ProgressDialogHelper loadingManager, CredentialValidator credentialUtils, AntiFraudManager antiFraudManager) {
        return new PasswordResetPresenterImpl(sdkHelper, storageHelper, loadingManager, credentialUtils, antiFraudManager);
    }

    @Override
    public PasswordResetPresenterImpl get() {
        // The providers are queried on every call, so whether a dependency is shared or fresh
        // depends on its provider; the presenter itself is always new.
        return newInstance(this.sdkHelperProvider.get(), this.storageHelperProvider.get(), this.loadingManagerProvider.get(), this.credentialUtilsProvider.get(), this.antiFraudManagerProvider.get());
    }
}
