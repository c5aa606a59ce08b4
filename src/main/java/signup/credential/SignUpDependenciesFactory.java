/*
 * Supplies CredentialPresenter instances to Dagger by storing three providers and, on each get,
 * resolving them and passing the results to newInstance. Unlike the form presenter's factory, the
 * validation manager comes first and the credential validator second, both in the stored providers
 * and in the constructor call, so any new argument must follow this order.
 */
package signup.credential;

import app.checkout.support.SignUpValidationManager;
import app.signup.presenter.SignUpPresenterBase;
import app.ui.anim.CredentialValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpDependenciesFactory implements Factory<CredentialPresenter> {
  public final Provider<SignUpValidationManager> validationManagerProvider;

  public final Provider<CredentialValidator> credentialUtilsProvider;

  public final Provider<SignUpPresenterBase> parentPresenterProvider;

  public SignUpDependenciesFactory(Provider<SignUpValidationManager> validationManagerProvider,
      Provider<CredentialValidator> credentialUtilsProvider,
      Provider<SignUpPresenterBase> parentPresenterProvider) {
    this.validationManagerProvider = validationManagerProvider;
    this.credentialUtilsProvider = credentialUtilsProvider;
    this.parentPresenterProvider = parentPresenterProvider;
  }

  public static SignUpDependenciesFactory create(
      Provider<SignUpValidationManager> validationManagerProvider,
      Provider<CredentialValidator> credentialUtilsProvider,
      Provider<SignUpPresenterBase> parentPresenterProvider) {
    return new SignUpDependenciesFactory(
        validationManagerProvider, credentialUtilsProvider, parentPresenterProvider);
  }

  public static CredentialPresenter newInstance(SignUpValidationManager validationManager,
      CredentialValidator credentialUtils, SignUpPresenterBase parentPresenter) {
    // Callers that already hold the three dependencies can build a presenter here without going
    // through providers.
    return new CredentialPresenter(validationManager, credentialUtils, parentPresenter);
  }

  @Override
  public CredentialPresenter get() {
    // Each call resolves all three providers anew and builds a separate presenter.
    return newInstance(
        validationManagerProvider.get(),
        credentialUtilsProvider.get(),
        parentPresenterProvider.get());
  }
}
