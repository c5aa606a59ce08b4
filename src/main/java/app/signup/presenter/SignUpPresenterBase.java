/*
 * Abstract base for the presenter that the sign-up host and its step presenters share. Subclasses
 * supply the step and data subjects and the handlers for each step: form submit, date of birth,
 * activation, credentials, a pending credential, saving and restoring state, and going back. The
 * current step comes from a BehaviorSubject, which replays its latest value. Restored form data
 * comes from a PublishSubject, exposed through stateResource, which delivers only what is emitted
 * after a view subscribes. Work on the view goes through render, a final wrapper around withView.
 */
package app.signup.presenter;

import android.os.Bundle;

import com.elnono.tenants.tenantname.managers.SignUpManager;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The sign-up flow's parent presenter, shared by the host activity and the presenters of its
 * steps (form, date of birth, secondary credential).
 */
public abstract class SignUpPresenterBase extends BasePresenter<SignUpView> {

    /** The current step; replays it to new subscribers. */
    public abstract BehaviorSubject<SignUpStep> getStepSubject();

    /** Form data restored from saved state. */
    public abstract PublishSubject<SignUpManager.SignUpBody> getDataSubject();

    public abstract void submitSignUp(String title,
                                      String firstName,
                                      String lastName,
                                      String credential,
                                      String password,
                                      String repeatPassword,
                                      boolean accepted,
                                      boolean optIn);

    public abstract void submitDateOfBirth(String date);

    public abstract void activateWithCode(String activationCode);

    public abstract void submitCredentials(String credential, String repeatCredential);

    public abstract void handlePendingCredential(String tempToken);

    public abstract void saveState(Bundle outState);

    public abstract void restoreState(Bundle savedInstanceState);

    public abstract void navigateBack();

    public abstract SignUpManager.SignUpBody getSignUpData();

    /** Emits whenever form data is restored. */
    public Observable<SignUpManager.SignUpBody> stateResource() {
        // Returned as an Observable, so callers of this method cannot push into the subject.
        // Because it is a PublishSubject, data emitted before a view subscribes never reaches that
        // view.
        return getDataSubject();
    }

    /** Runs the action on the view now, or once one is attached. */
    public final void render(Function1<? super SignUpView, Unit> action) {
        withView(action);
    }

    @Override
    public void initialize() {
    }
}
