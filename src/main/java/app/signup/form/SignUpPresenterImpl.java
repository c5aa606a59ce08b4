/*
 * Holds the sign up form's inputs as BehaviorSubjects seeded with empty strings or false, and
 * derives validity streams from them through the validation manager. The form-valid stream feeds
 * full-name, credential and repeat-password checks plus the use-data flag into AllValidCombiner.
 * submit reads each subject's current value, falls back to defaults for null except the email, and
 * hands everything to the parent presenter. getFirstInvalidField re-runs the checks in field
 * order. The parent's saved data reaches the view at construction and again on each parent state
 * emission.
 */
package app.signup.form;

import app.checkout.support.AnalyticsManager;
import app.checkout.support.SignUpValidationManager;
import app.signup.presenter.SignUpPresenterBase;
import app.ui.anim.CredentialValidator;

import com.elnono.tenants.tenantname.managers.SignUpManager;


import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SignUpPresenterImpl extends SignUpPresenter {

  public final CredentialValidator credentialUtils;
  public final SignUpValidationManager signUpValidationManager;
  public final SignUpPresenterBase parentPresenter;

  public final BehaviorSubject<String> firstNameSubject;
  public final BehaviorSubject<String> lastNameSubject;
  public final BehaviorSubject<String> credentialSubject;
  public final BehaviorSubject<String> passwordSubject;
  public final BehaviorSubject<String> repeatPasswordSubject;
  public final BehaviorSubject<String> emailSubject;
  public final BehaviorSubject<Boolean> useDataSubject;
  public final BehaviorSubject<Boolean> receiveMarketingSubject;
  public final Observable<Boolean> passwordsMatchObservable;
  public final Observable<Boolean> formValidObservable;

  /**
   * Creates a subject for each input and observables for password matching and overall form
   * validity, then forwards the parent's sign up data to the view whenever its state changes.
   */
  public SignUpPresenterImpl(
      CredentialValidator credentialUtils,
      SignUpValidationManager signUpValidationManager,
      SignUpPresenterBase parentPresenter) {
    super();
    this.credentialUtils = credentialUtils;
    this.signUpValidationManager = signUpValidationManager;
    this.parentPresenter = parentPresenter;

    // inputs
    BehaviorSubject<String> firstName = BehaviorSubject.createDefault("");
    this.firstNameSubject = firstName;

    // Seeding every subject with a default gives each combineLatest below a value from every
    // source as soon as it is subscribed, so validity is emitted without waiting for input.
    BehaviorSubject<String> lastName = BehaviorSubject.createDefault("");
    this.lastNameSubject = lastName;

    BehaviorSubject<String> credential = BehaviorSubject.createDefault("");
    this.credentialSubject = credential;

    BehaviorSubject<String> password = BehaviorSubject.createDefault("");
    this.passwordSubject = password;

    BehaviorSubject<String> repeatPassword = BehaviorSubject.createDefault("");
    this.repeatPasswordSubject = repeatPassword;

    BehaviorSubject<String> email = BehaviorSubject.createDefault("");
    this.emailSubject = email;

    // Because useData starts as false and AllValidCombiner ANDs its inputs, the first formValid
    // emission is always false.
    BehaviorSubject<Boolean> useData = BehaviorSubject.createDefault(false);
    this.useDataSubject = useData;

    BehaviorSubject<Boolean> receiveMarketing = BehaviorSubject.createDefault(false);
    this.receiveMarketingSubject = receiveMarketing;

    // observables
    Observable<Boolean> fullNameValid =
        Observable.combineLatest(
            getFirstNameInput(),
            getLastNameInput(),
            (t1, t2) -> {
              return getSignUpValidationManager(this).validateFullName(t1, t2);
            });

    // Validates the raw credential text, whereas getFirstInvalidField trims it through
    // credentialUtils before validating.
    Observable<Boolean> credentialValid =
        getCredentialInput()
            .map(
                credentialInput -> {
                  return getSignUpValidationManager(this).validateCredential(credentialInput);
                });

    Observable<Boolean> repeatPasswordValid =
        Observable.combineLatest(
            getPasswordInput(),
            getRepeatPasswordInput(),
            (t1, t2) -> {
              return getSignUpValidationManager(this).validateRepeatPassword(t1, t2);
            });

    // Differs from repeatPasswordValid: RepeatPassCheck counts a blank repeat as matching, so
    // ("abc", "") emits true here whatever validateRepeatPassword returns.
    Observable<Boolean> passwordsMatch =
        Observable.combineLatest(getPasswordInput(), getRepeatPasswordInput(), RepeatPassCheck.INSTANCE);
    this.passwordsMatchObservable = passwordsMatch;

    // Emits true only while the latest value from each of the four sources is true; for example,
    // valid names and credential with use-data still false gives false.
    Observable<Boolean> formValid =
        Observable.combineLatest(
            fullNameValid,
            credentialValid,
            repeatPasswordValid,
            getUseDataInput(),
            AllValidCombiner.INSTANCE);
    this.formValidObservable = formValid;

    // Sends the parent's current data once now, then again on every stateResource emission; the
    // emitted item is ignored and getSignUpData is read afresh each time.
    sendSignUpData(parentPresenter.getSignUpData());
    Disposable disposable =
        parentPresenter
            .stateResource()
            .subscribe(signUpBody -> forwardSignUpData(this, parentPresenter.getSignUpData()));
    addDisposable(disposable);
  }

  /**
   * Static bridge used by the constructor's subscription lambda to reach sendSignUpData.
   */
  public static final void forwardSignUpData(
      SignUpPresenterImpl presenter, SignUpManager.SignUpBody signUpBody) {
    presenter.sendSignUpData(signUpBody);
  }

  public static final SignUpPresenterBase getParentPresenter(SignUpPresenterImpl presenter) {
    return presenter.parentPresenter;
  }

  /**
   * Static accessor used by the validation lambdas in the constructor.
   */
  public static final SignUpValidationManager getSignUpValidationManager(
      SignUpPresenterImpl presenter) {
    return presenter.signUpValidationManager;
  }

  /**
   * A null body prefills nothing; otherwise all eight values go to the view, including refCode,
   * which has no input subject in this presenter.
   */
  public final void sendSignUpData(final SignUpManager.SignUpBody signUpBody) {
    if (signUpBody != null) {
      withView(
          view -> {
            view.preFillFields(
                signUpBody.getFirstName(),
                signUpBody.getLastName(),
                signUpBody.getCredential(),
                signUpBody.getPassword(),
                signUpBody.getRepeatPassword(),
                signUpBody.getRefCode(),
                signUpBody.isUseData(),
                signUpBody.isReceiveMarketing());
            return Unit.INSTANCE;
          });
    }
  }

  /**
   * All wiring happens in the constructor, so initialize has nothing left to set up.
   */
  @Override
  public void initialize() {}

  @Override
  public BehaviorSubject<String> getFirstNameInput() {
    return firstNameSubject;
  }

  @Override
  public BehaviorSubject<String> getLastNameInput() {
    return lastNameSubject;
  }

  @Override
  public BehaviorSubject<String> getCredentialInput() {
    return credentialSubject;
  }

  @Override
  public CredentialValidator.CredentialType getCredentialType() {
    // Read from the validator on each call rather than stored, so it reflects the validator's
    // current setting.
    return credentialUtils.getCredentialType();
  }

  @Override
  public BehaviorSubject<String> getPasswordInput() {
    return passwordSubject;
  }

  @Override
  public BehaviorSubject<Boolean> getReceiveMarketingInput() {
    return receiveMarketingSubject;
  }

  @Override
  public BehaviorSubject<String> getEmailInput() {
    return emailSubject;
  }

  @Override
  public BehaviorSubject<String> getRepeatPasswordInput() {
    return repeatPasswordSubject;
  }

  @Override
  public Observable<Boolean> getPasswordsMatch() {
    return passwordsMatchObservable;
  }

  @Override
  public BehaviorSubject<Boolean> getUseDataInput() {
    return useDataSubject;
  }

  @Override
  public void submit() {
    SignUpPresenterBase parentPresenter = this.parentPresenter;
    // BehaviorSubject.getValue returns null once a subject has completed or failed, hence the
    // fallbacks below; email alone is passed on without one.
    String email = (String) getEmailInput().getValue();
    String firstName = (String) getFirstNameInput().getValue();
    if (firstName == null) firstName = "";
    String lastName = (String) getLastNameInput().getValue();
    if (lastName == null) lastName = "";
    String credential = (String) getCredentialInput().getValue();
    if (credential == null) credential = "";
    String password = (String) getPasswordInput().getValue();
    if (password == null) password = "";
    String repeatPassword = (String) getRepeatPasswordInput().getValue();
    if (repeatPassword == null) repeatPassword = "";
    // useData is unboxed into booleanValue before the call, and receiveMarketing is unboxed in the
    // argument list.
    Boolean useData = (Boolean) getUseDataInput().getValue();
    boolean booleanValue;
    if (useData == null) {
      Boolean bool = false;
      useData = bool;
    }
    booleanValue = useData;
    Boolean receiveMarketing = (Boolean) getReceiveMarketingInput().getValue();
    if (receiveMarketing == null) {
      Boolean bool = false;
      receiveMarketing = bool;
    }
    // Arguments go in the parent's order: email first, then the names, credential, both passwords
    // and the two flags.
    parentPresenter.submitSignUp(
        email,
        firstName,
        lastName,
        credential,
        password,
        repeatPassword,
        booleanValue,
        ((Boolean) receiveMarketing).booleanValue());
  }

  @Override
  public Observable<Boolean> getFormValid() {
    return formValidObservable;
  }

  /** Returns the first field that fails validation, or null when all fields are valid. */
  @Override
  public SignUpField getFirstInvalidField() {
    // Trimming once here means the same trimmed value is validated and, if rejected, logged.
    String credential = credentialUtils.trimInput(getCredentialInput().getValue());

    SignUpField firstInvalid;

    // Checks run in form order and the first failure wins, so a valid first name with both last
    // name and credential invalid yields LAST_NAME.
    boolean firstNameValid = signUpValidationManager.validateFirstName(getFirstNameInput().getValue());
    if (!firstNameValid) {
      firstInvalid = SignUpField.FIRST_NAME;
    } else if (!signUpValidationManager.validateLastName(getLastNameInput().getValue())) {
      firstInvalid = SignUpField.LAST_NAME;
    } else if (!signUpValidationManager.validateCredential(credential)) {
      firstInvalid = SignUpField.CREDENTIAL;
    } else if (!signUpValidationManager.validatePassword(getPasswordInput().getValue())) {
      firstInvalid = SignUpField.PASSWORD;
    } else if (!signUpValidationManager.validateRepeatPassword(
        getPasswordInput().getValue(), getRepeatPasswordInput().getValue())) {
      firstInvalid = SignUpField.REPEAT_PASS;
    } else if (!Intrinsics.areEqual(getUseDataInput().getValue(), Boolean.TRUE)) {
      firstInvalid = SignUpField.USE_DATA;
    } else {
      firstInvalid = null;
    }
    // for a non-blank invalid phone credential, log its first three characters
    if (firstInvalid == SignUpField.CREDENTIAL
        && (credentialUtils.isPhoneType() || credentialUtils.isBothAllowed())
        && !(credential == null || StringsKt.isBlank(credential))) {
      // take returns the whole string when it has fewer than three characters, so "12" is logged
      // as "12" and "+4471" as "+44".
      AnalyticsManager.getInstance().logRegistrationInvalidPhone(StringsKt.take(credential, 3));
    }

    return firstInvalid;
  }
}
