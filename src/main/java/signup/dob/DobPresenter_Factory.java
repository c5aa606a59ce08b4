/*
 * Builds DobPresenter instances for Dagger. It stores one provider for the validation manager and
 * one for the parent presenter. get() asks each provider for an instance, in that order, and
 * passes both to newInstance, which calls the constructor. newInstance can also be called directly
 * with ready instances.
 */
package signup.dob;

import app.checkout.support.SignUpValidationManager;
import app.signup.presenter.SignUpPresenterBase;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class DobPresenter_Factory implements Factory<DobPresenter> {
    public final Provider<SignUpValidationManager> validatorProvider;
    public final Provider<SignUpPresenterBase> parentPresenterProvider;

    public DobPresenter_Factory(Provider<SignUpValidationManager> validatorProvider,
                                Provider<SignUpPresenterBase> parentPresenterProvider) {
        this.validatorProvider = validatorProvider;
        this.parentPresenterProvider = parentPresenterProvider;
    }

    public static DobPresenter_Factory create(Provider<SignUpValidationManager> validatorProvider,
                                              Provider<SignUpPresenterBase> parentPresenterProvider) {
        return new DobPresenter_Factory(validatorProvider, parentPresenterProvider);
    }

    public static DobPresenter newInstance(SignUpValidationManager validator, SignUpPresenterBase parentPresenter) {
        return new DobPresenter(validator, parentPresenter);
    }

    @Override
    public DobPresenter get() {
        // Builds a new DobPresenter on every call. The constructor's null checks reject a null
        // from either provider.
        return newInstance(validatorProvider.get(), parentPresenterProvider.get());
    }
}
