/*
 * View contract for the sign-up host. Every method is a call from the presenter to the view,
 * except isCredentialPending, which returns the user's answer as a Single for the presenter to
 * subscribe to.
 */
package app.signup.presenter;

import app.ui.base.MvpView;

import io.reactivex.Single;

/**
 * The sign-up host's view: the screen that shows each step of the flow.
 */
public interface SignUpView extends MvpView {

    void showError(String message);

    /** The form was not filled in completely. */
    void showFormError();

    /** Sign-up is done with its last step. */
    void showNextStep();

    /**
     * Asks the user whether the pending account of this credential is theirs; true resends the
     * activation code.
     */
    Single<Boolean> isCredentialPending(String credential);
}
