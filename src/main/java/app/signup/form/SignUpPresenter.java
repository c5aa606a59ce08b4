/*
 * Declares what a sign up form presenter offers its view. Each user input is a BehaviorSubject,
 * which both accepts new values and holds the latest one. Derived Boolean streams report password
 * matching and overall validity. submit passes the collected values onward, and
 * getFirstInvalidField names a single failing field.
 */
package app.signup.form;

import app.ui.anim.CredentialValidator;
import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class SignUpPresenter extends BasePresenter<SignUpView> {

  public abstract BehaviorSubject<String> getFirstNameInput();

  public abstract BehaviorSubject<String> getLastNameInput();

  public abstract BehaviorSubject<String> getCredentialInput();

  public abstract BehaviorSubject<String> getPasswordInput();

  public abstract BehaviorSubject<String> getRepeatPasswordInput();

  public abstract Observable<Boolean> getPasswordsMatch();

  public abstract BehaviorSubject<Boolean> getUseDataInput();

  public abstract BehaviorSubject<Boolean> getReceiveMarketingInput();

  public abstract CredentialValidator.CredentialType getCredentialType();

  public abstract void submit();

  public abstract Observable<Boolean> getFormValid();

  public abstract SignUpField getFirstInvalidField();

  public abstract BehaviorSubject<String> getEmailInput();
}
