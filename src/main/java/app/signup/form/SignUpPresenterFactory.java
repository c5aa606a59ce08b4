/*
 * Builds SignUpPresenterImpl instances for Dagger from three providers, one for each constructor
 * argument. create and the constructor only store the providers, so nothing is resolved until get
 * runs. get pulls a value from each provider and hands them to newInstance, which calls the
 * constructor directly.
 */
package app.signup.form;

import app.checkout.support.SignUpValidationManager;
import app.signup.presenter.SignUpPresenterBase;
import app.ui.anim.CredentialValidator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignUpPresenterFactory implements Factory<SignUpPresenterImpl> {
  public final Provider<CredentialValidator> credentialUtilsProvider;

  public final Provider<SignUpValidationManager> validationManagerProvider;

  public final Provider<SignUpPresenterBase> parentPresenterProvider;

  public SignUpPresenterFactory(Provider<CredentialValidator> credentialUtilsProvider,
      Provider<SignUpValidationManager> validationManagerProvider,
      Provider<SignUpPresenterBase> parentPresenterProvider) {
    this.credentialUtilsProvider = credentialUtilsProvider;
    this.validationManagerProvider = validationManagerProvider;
    this.parentPresenterProvider = parentPresenterProvider;
  }

  public static SignUpPresenterFactory create(Provider<CredentialValidator> credentialUtilsProvider,
      Provider<SignUpValidationManager> validationManagerProvider,
      Provider<SignUpPresenterBase> parentPresenterProvider) {
    return new SignUpPresenterFactory(
        credentialUtilsProvider, validationManagerProvider, parentPresenterProvider);
  }

  /**
   * Argument order must match the SignUpPresenterImpl constructor: validator, validation manager,
   * parent presenter.
   */
  public static SignUpPresenterImpl newInstance(CredentialValidator credentialUtils,
      SignUpValidationManager validationManager, SignUpPresenterBase parentPresenter) {
    return new SignUpPresenterImpl(credentialUtils, validationManager, parentPresenter);
  }

  @Override
  public SignUpPresenterImpl get() {
    // Each call builds a new presenter, and that presenter subscribes to the parent's state inside
    // its own constructor.
    return newInstance(
        credentialUtilsProvider.get(),
        validationManagerProvider.get(),
        parentPresenterProvider.get());
  }
}
