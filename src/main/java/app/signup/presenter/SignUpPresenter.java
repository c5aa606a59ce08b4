/*
 * Drives a multi-step sign-up flow: the main form, optional date-of-birth capture, activation code
 * entry and a secondary credential step. Each user action calls SignUpManager or PepperRepository,
 * subscribes to the returned Rx stream, and answers by pushing a SignUpStep onto stepSubject or by
 * handing a Function1 action to render, which applies it to the SignUpView. stepSubject holds the
 * current step that navigateBack and saveState read back, while SignUpManager holds the form body
 * and the pending activation token. saveState and restoreState carry those three values across a
 * Bundle.
 */
package app.signup.presenter;

import android.os.Bundle;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.elnono.tenants.tenantname.managers.SignUpManager;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.referal.ClaimReferalResponse;
import com.ssmctech.peppersdk.model.users.UserActivateResponse;
import com.ssmctech.peppersdk.model.users.UserCredential;
import com.ssmctech.peppersdk.model.users.UserRegistrationResponse;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;
import client.session.SessionStore;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SignUpPresenter extends SignUpPresenterBase {

    public static final Companion Companion = new Companion(null);

    /**
     * Owns the sign-up body and the pending activation token that saveState, restoreState,
     * handlePendingCredential and navigateBack read and write.
     */
    public final SignUpManager signUpManager;
    public final AppResources resourceManager;
    public final StorageHelper storageHelper;
    /**
     * Used both for the credential lookup in submitCredentials and for the referral claim after
     * activation.
     */
    public final PepperRepository sdkHelper;
    /**
     * Its getCredentialType result picks both the error strings and the lookup call in
     * submitCredentials, and isBothAllowed decides whether activation leads to the secondary
     * credential step.
     */
    public final CredentialValidator credentialUtils;
    /**
     * Builds the progress dialog handed to each credential lookup.
     */
    public final ProgressDialogHelper loadingManager;
    /**
     * Supplies the transformer composed onto the activation stream before the presenter
     * subscribes.
     */
    public final AntiFraudManager antiFraudManager;

    public SignUpPresenter(SignUpManager signUpManager,
                    AppResources resourceManager,
                    StorageHelper storageHelper,
                    PepperRepository sdkHelper,
                    CredentialValidator credentialUtils,
                    ProgressDialogHelper loadingManager,
                    AntiFraudManager antiFraudManager) {
        this.signUpManager = signUpManager;
        this.resourceManager = resourceManager;
        this.storageHelper = storageHelper;
        this.sdkHelper = sdkHelper;
        this.credentialUtils = credentialUtils;
        this.loadingManager = loadingManager;
        this.antiFraudManager = antiFraudManager;
    }

    /**
     * Current sign-up step. As a BehaviorSubject it keeps the latest value, so navigateBack and
     * saveState can read it with getValue and new subscribers get it at once.
     */
    public final BehaviorSubject<SignUpStep> stepSubject = BehaviorSubject.create();
    /**
     * Emits restored form bodies. A PublishSubject replays nothing, so only observers already
     * subscribed when restoreState runs receive the body.
     */
    public final PublishSubject<SignUpManager.SignUpBody> dataSubject = PublishSubject.create();

    /**
     * Bundle keys shared by saveState and restoreState; both methods must use the same key for
     * each value.
     */
    private static final String BUNDLE_PENDING_TOKEN = "pending_credential";
    private static final String BUNDLE_DATA = "sign_up_data";
    private static final String BUNDLE_STEP = "sign_up_step";

    @Override
    public BehaviorSubject<SignUpStep> getStepSubject() {
        return stepSubject;
    }

    @Override
    public PublishSubject<SignUpManager.SignUpBody> getDataSubject() {
        return dataSubject;
    }

    @Override
    public void submitSignUp(final String title,
                      final String firstName,
                      final String lastName,
                      final String credential,
                      final String password,
                      final String repeatPassword,
                      final boolean accepted,
                      final boolean optIn) {
        // All eight fields go to SignUpManager.register unchanged, and the outcome is handled by
        // the same subscribeRegistration path as the date-of-birth step.
        subscribeRegistration(signUpManager.register(
                title, firstName, lastName, credential, password, repeatPassword, accepted, optIn));
    }


    @Override
    public void submitDateOfBirth(final String date) {
        // The date is the only real value passed. The nulls and the 255 argument go to the
        // defaults helper as they stand, and the result flows through subscribeRegistration just
        // like the full form.
        subscribeRegistration(SignUpManager.submitRegistrationDefaults(signUpManager, null, null, null, null, null, null, null, null, date, 255, null));
    }

    @Override
    public void activateWithCode(String activationCode) {
        // A blank code never reaches the server; the view gets the form error from EmptyCodeAction
        // instead.
        if ( StringsKt.isBlank(activationCode) ) {
            render(EmptyCodeAction.instance);
            return;
        }
        // The anti-fraud transformer is composed before subscribing, so it sees the activation
        // result before onActivateResponse stores the user.
        Disposable task = signUpManager.activate(activationCode)
                .compose(antiFraudManager.activateSuccessTransformer())
                .subscribe(
                    userActivateResponse -> {
                        onActivateResponse(SignUpPresenter.this, userActivateResponse);
                    },
                    throwable -> {
                        // Built once per failure so applyTo can read the captured throwable when
                        // render applies it.
                        final class ActivationErrorAction extends Lambda implements Function1 {

                            public final void applyTo(SignUpView $this$injectTarget) {
                                
                                Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
                                // A RestError with code 422 shows the invalid-activation-code
                                // string instead of the server text. Any other failure shows its
                                // own message, or the generic error string when that message is
                                // null.
                                if ( throwable instanceof RestError && ((RestError)throwable).getCode() == 422 ) {
                                    String string = SignUpPresenter.getResourceManager(SignUpPresenter.this)
                                            .getString(R.string.error_invalid_activation_code);
                                    Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin…_invalid_activation_code)");
                                    $this$injectTarget.showError(string);
                                }
                                else {
                                    String string = throwable.getMessage();
                                    if (string == null) {
                                        string = SignUpPresenter.getResourceManager(SignUpPresenter.this)
                                                .getString(R.string.error_abstract);
                                        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getString(R.string.error_abstract)");
                                    }
                                    $this$injectTarget.showError(string);
                                }
                            }
                            @Override
                            public Object invoke(Object p1) {
                                applyTo((SignUpView)p1);
                                return Unit.INSTANCE;
                            }

                            ActivationErrorAction() {
                                super(1);
                            }
                        }
                        applyToView(SignUpPresenter.this, new ActivationErrorAction());
                    }
                );
        addDisposable(task);
    }

    /**
     * Requests a new activation code. On completion the step moves to ACTIVATION; on failure the
     * view shows the error message or the generic string. It is reached only through
     * resendIfCredentialPending, by way of resendActivationCodeInView.
     */
    private void resendActivationCode() {
        Disposable disposable = signUpManager.resendActivation()
                .subscribe(
                    () -> stepSubject.onNext(SignUpStep.ACTIVATION),
                    throwable -> {
                        final class ResendErrorMessageAction extends Lambda implements Function1 {
                            public final void applyTo(SignUpView $this$injectTarget) {
                                Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
                                String string = throwable.getMessage();
                                if (string == null) {
                                    string = SignUpPresenter.getResourceManager(SignUpPresenter.this)
                                            .getString(R.string.error_abstract);
                                    Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getString(R.string.error_abstract)");
                                }
                                $this$injectTarget.showError(string);
                            }
                            @Override
                            public Object invoke(Object p1) {
                                applyTo((SignUpView)p1);
                                return Unit.INSTANCE;
                            }

                            ResendErrorMessageAction() {
                                super(1);
                            }
                        }
                        applyToView(SignUpPresenter.this, new ResendErrorMessageAction());
                    }
                );
        addDisposable(disposable);
    }

    /**
     * Checks the credential in three stages, and each stage stops the method on failure: format
     * validity, a match with the repeat entry, then a server lookup chosen by credential type.
     * Only a successful lookup calls showNextStep; for example, a valid entry whose repeat differs
     * shows the mismatch string and sends no request.
     */
    @Override
    public void submitCredentials(String credential, String repeatCredential) {
        // Validate
        if ( credentialUtils.isValidInput(credential) == false ) {
            final class InvalidCredentialAction extends Lambda implements Function1 {
                public final void applyTo(SignUpView $this$injectTarget) {
                    Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
                    CredentialValidator.CredentialType credentialType = credentialUtils.getCredentialType();
                    String string;
                    // The error text follows the validator's current credential type. Cases 1 and
                    // 2 share the email string, case 3 uses the phone string, and any other
                    // ordinal throws NoWhenBranchMatchedException.
                    switch (SignUpSwitchMaps.$SwitchMap$app$ui$anim$CredentialValidator$CredentialType[credentialType.ordinal()]) {
                        case 1:
                        case 2:
                            string = resourceManager.getString(R.string.error_invalid_email);
                            break;
                        case 3:
                            string = resourceManager.getString(R.string.error_invalid_phone);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Intrinsics.checkNotNullExpressionValue(string, "when (credentialUtils.cr…                        }");
                    $this$injectTarget.showError(string);
                }

                @Override
                public Object invoke(Object p1) {
                    applyTo((SignUpView)p1);
                    return Unit.INSTANCE;
                }

                InvalidCredentialAction() {
                    super(1);
                }
            }
            render(new InvalidCredentialAction());
            return;
        }

        // Confirm credentials are equal
        if ( credentialUtils.isConfirmationValid(credential, repeatCredential) == false ) {
            final class RepeatMismatchAction extends Lambda implements Function1 {
                public final void applyTo(SignUpView $this$injectTarget) {
                    Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
                    CredentialValidator.CredentialType credentialType = credentialUtils.getCredentialType();
                    String string;
                    // Same type-based choice as the validity check, but with the repeat-mismatch
                    // strings.
                    switch (SignUpSwitchMaps.$SwitchMap$app$ui$anim$CredentialValidator$CredentialType$[credentialType.ordinal()]) {
                        case 1:
                        case 2:
                            string = resourceManager.getString(R.string.error_sign_up_repeat_email_dont_match);
                            break;
                        case 3:
                            string = resourceManager.getString(R.string.error_sign_up_repeat_phone_dont_match);
                            break;
                        default:
                            throw new NoWhenBranchMatchedException();
                    }
                    Intrinsics.checkNotNullExpressionValue(string, "when (credentialUtils.cr…                        }");
                    $this$injectTarget.showError(string);
                }

                @Override
                public Object invoke(Object p1) {
                    applyTo((SignUpView)p1);
                    return Unit.INSTANCE;
                }

                RepeatMismatchAction() {
                    super(1);
                }
            }
            render(new RepeatMismatchAction());
            return;
        }


        // Look up the credential for the current credential type
        Single<UserCredential> task;
        // BOTH is treated like EMAIL and uses fetchCredentialWithRefresh, while PHONE uses
        // fetchUserCredentialCached. Each call gets a new progress dialog built from
        // progress_abstract.
        switch ( credentialUtils.getCredentialType() ) {
            case BOTH:
            case EMAIL:
                 task = sdkHelper.fetchCredentialWithRefresh(
                        credential,
                        true,
                        ProgressDialogHelper.createDialogFromRes$default(loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
                    );
                break;
            case PHONE:
                task = sdkHelper.fetchUserCredentialCached(
                        credential,
                        true,
                        ProgressDialogHelper.createDialogFromRes$default(loadingManager, R.string.progress_abstract, 0, false, null, 14, null)
                );
                break;
            default: throw new NoWhenBranchMatchedException();
        }

        // The returned credential is not read. Success only advances the view through
        // CredentialAcceptedAction, and failure shows the error message or the generic string.
        Disposable disposable = task.subscribe(
                tenantManagerModel -> applyToView(SignUpPresenter.this, CredentialAcceptedAction.instance),
                throwable ->
                    applyToView(SignUpPresenter.this, new CredentialSubmitErrorAction(throwable))
            );
        addDisposable(disposable);

    }

    /**
     * A null or blank token means nothing is awaiting activation, so the main form is shown.
     * Otherwise the step moves to ACTIVATION and the token is stored; the step is emitted first,
     * so an observer that reacts synchronously to ACTIVATION still reads the manager's previous
     * token.
     */
    @Override
    public void handlePendingCredential(String tempToken) {
        if ( tempToken == null || StringsKt.isBlank(tempToken) ) {
            getStepSubject().onNext(SignUpStep.MAIN_FORM);
        }
        else {
            getStepSubject().onNext(SignUpStep.ACTIVATION);
            signUpManager.setPendingToken(tempToken);
        }
    }

    /**
     * The body, pending token and step are each written only when non-null, so restoreState has to
     * treat every key as optional.
     */
    @Override
    public void saveState(Bundle outState) {
        SignUpManager.SignUpBody data = signUpManager.getBodyData();
        if ( data != null ) {
            outState.putParcelable(BUNDLE_DATA, data);
        }

        String pending = signUpManager.getPendingToken();
        if ( pending != null ) {
            outState.putString(BUNDLE_PENDING_TOKEN, pending);
        }

        // This is null when no step has been emitted yet, and in that case the key is left out.
        SignUpStep step = getStepSubject().getValue();
        if ( step != null ) {
            outState.putParcelable(BUNDLE_STEP, step);
        }
    }

    /**
     * Restores in a fixed order: body, then step, then pending token. The token goes through
     * handlePendingCredential last, so a saved non-blank token leaves the step at ACTIVATION
     * whatever step was saved, and a saved blank token leaves it at MAIN_FORM.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
        if ( savedInstanceState != null ) {
            SignUpManager.SignUpBody body = savedInstanceState.getParcelable(BUNDLE_DATA);
            if ( body != null ) {
                // The body goes back into the manager before it is emitted, so an observer that
                // calls getSignUpData on receipt sees the restored value.
                signUpManager.setBodyData(body);
                getDataSubject().onNext(body);
            }
        }

        if ( savedInstanceState != null ) {
            SignUpStep step = savedInstanceState.getParcelable(BUNDLE_STEP);
            // Skips the emission when the subject already holds that step, which avoids a
            // duplicate step event.
            if ( step != null && getStepSubject().getValue() != step ) {
                getStepSubject().onNext(step);
            }
        }

        if ( savedInstanceState != null ) {
            String pending = savedInstanceState.getString(BUNDLE_PENDING_TOKEN);
            if ( pending != null ) {
                handlePendingCredential(pending);
            }
        }
    }

    /**
     * Trace of the outcomes: ACTIVATION with a non-blank pending token goes to UNKNOWN; ACTIVATION
     * without one, and DOB_CAPTURE, go to MAIN_FORM; SECONDARY_CREDENTIAL emits nothing;
     * MAIN_FORM, UNKNOWN and a null step go to UNKNOWN.
     */
    @Override
    public void navigateBack() {
        SignUpStep step = getStepSubject().getValue();
        if ( step == SignUpStep.ACTIVATION ) {
            // With a pending token, go to UNKNOWN instead of back to the main form
            String pending = signUpManager.getPendingToken();
            // A blank pending token counts as none, so the flow falls through to the ACTIVATION to
            // MAIN_FORM rule below.
            if (pending != null && !StringsKt.isBlank(pending)) {
                stepSubject.onNext(SignUpStep.UNKNOWN);
                return;
            }
        }
        step = getStepSubject().getValue();
        // Returning here leaves the step unchanged, so this method never moves the flow off the
        // secondary credential step.
        if ( step == SignUpStep.SECONDARY_CREDENTIAL ) {
            // Back does nothing on the secondary credential step
            return;
        }
        SignUpStep nextStep;
        if ( step != null ) {
            switch ( step ) {
                case DOB_CAPTURE:
                    nextStep = SignUpStep.MAIN_FORM;
                    break;
                case ACTIVATION:
                    nextStep = SignUpStep.MAIN_FORM;
                    break;
                case MAIN_FORM:
                case SECONDARY_CREDENTIAL:
                case UNKNOWN:
                default:
                    nextStep = SignUpStep.UNKNOWN;
                    break;
            }
        }
        else {
            nextStep = SignUpStep.UNKNOWN;
        }

        getStepSubject().onNext(nextStep);
    }

    @Override
    public SignUpManager.SignUpBody getSignUpData() {
        return signUpManager.getBodyData();
    }

    /**
     * Shared handler for both registration entry points. Success moves the step to ACTIVATION.
     * SignUpError subtypes map to a form error, a pending-account check, DOB capture or a
     * validation message, and any other SignUpError subtype ends with no view change. Failures
     * that are not a SignUpError show their message or the generic string.
     */
    private void subscribeRegistration(Single<UserRegistrationResponse> task) {
        Disposable disposable = task
                .subscribe(
                        (final UserRegistrationResponse response) ->
                                applyToView(SignUpPresenter.this, new RegistrationSuccessAction()),
                        (final Throwable throwable) -> {
                            if ( throwable instanceof SignUpManager.SignUpError ) {
                                if ( throwable instanceof  SignUpManager.SignUpError.FormError) {
                                    applyToView(SignUpPresenter.this, FormErrorAction.instance);
                                }
                                else if ( throwable instanceof SignUpManager.SignUpError.PendingAccount ) {
                                    SignUpManager.SignUpError.PendingAccount error =
                                            (SignUpManager.SignUpError.PendingAccount) throwable;
                                    // The pending-account error carries the credential, which is
                                    // checked with the view before any code is resent.
                                    checkPendingCredentialInView(this, error.getCredential());
                                }
                                else if ( throwable instanceof SignUpManager.SignUpError.DOBRequired ) {
                                    final class DobRequiredAction extends Lambda implements Function1 {
                                        public final void applyTo(SignUpView $this$injectTarget) {
                                            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
                                            // The step change sits inside the view action, so
                                            // DOB_CAPTURE is emitted only when render actually
                                            // applies this action.
                                            getStepSubject().onNext(SignUpStep.DOB_CAPTURE);
                                        }

                                        @Override
                                        public Object invoke(Object p1) {
                                            applyTo((SignUpView)p1);
                                            return Unit.INSTANCE;
                                        }

                                        DobRequiredAction() {
                                            super(1);
                                        }
                                    }
                                    applyToView(SignUpPresenter.this, new DobRequiredAction());
                                }
                                else if ( throwable instanceof SignUpManager.SignUpError.CredentialValidationError ) {
                                    applyToView(SignUpPresenter.this, new CredentialValidationErrorAction(throwable));
                                }
                                return;
                            }

                            final class RegistrationErrorAction extends Lambda implements Function1 {
                                public final void applyTo(SignUpView $this$injectTarget) {
                                    
                                    Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
                                    String string = throwable.getMessage();
                                    if (string == null) {
                                        string = SignUpPresenter.getResourceManager(SignUpPresenter.this)
                                                .getString(R.string.error_abstract);
                                        Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getString(R.string.error_abstract)");
                                    }
                                    $this$injectTarget.showError(string);
                                }

                                @Override
                                public Object invoke(Object p1) {
                                    applyTo((SignUpView)p1);
                                    return Unit.INSTANCE;
                                }

                                RegistrationErrorAction() {
                                    super(1);
                                }
                            }
                            applyToView(SignUpPresenter.this, new RegistrationErrorAction());
                        });
        addDisposable(disposable);
    }

    /**
     * Asks the view whether the credential is pending; nothing happens when there is no view or
     * the view returns null. A true result triggers resendActivationCode, a false one does
     * nothing, and errors are only printed.
     */
    private void resendIfCredentialPending(String credential) {
        SignUpView view = (SignUpView) getView();
        if ( view != null ) {
            Single<Boolean> task = view.isCredentialPending(credential);
            if ( task != null ) {
                Disposable disposable = task
                        .subscribe(
                                (Boolean canResend) -> {
                                    if ( canResend ) {
                                        resendActivationCodeInView(this);
                                    }
                                },
                                LogErrorConsumer.instance);

                addDisposable(disposable);
            }
        }
    }

    /**
     * The user and session are stored first, so storage already reports logged in before the
     * referral claim starts and before the next step is shown. When both credential types are
     * allowed, the flow continues to SECONDARY_CREDENTIAL; otherwise the view shows its next step.
     */
    private void handleActivationSuccess(UserActivateResponse response) {
        storeActivatedUser(response);
        claimReferral(storageHelper.getReferralCode());
        if ( credentialUtils.isBothAllowed() ) {
            getStepSubject().onNext(SignUpStep.SECONDARY_CREDENTIAL);
        }
        else {
            applyToView(this, NextStepAction.instance);
        }
    }

    /**
     * SessionStore's user id and the stored session id both come from get_id(), while the stored
     * user id comes from getUserId().
     */
    private void storeActivatedUser(UserActivateResponse response) {
        SessionStore.setUserId(response.get_id());
        storageHelper.setLoggedIn(true);
        storageHelper.setSessionId(response.get_id());
        storageHelper.setUserId(response.getUserId());
        storageHelper.setTenantId(response.getTenantId());
        storageHelper.saveUser(response.getUser());
    }

    /**
     * A blank code is skipped. Otherwise the stored code is cleared before the request, so a later
     * activation will not claim it again even if this claim fails. Analytics logs the entry on
     * subscribe and then the redemption or the failure, and the empty consumers discard the result
     * and any error.
     */
    private void claimReferral(String referral) {
        if ( StringsKt.isBlank(referral) ) {
            return;
        }
        storageHelper.saveReferralCode(null);
        Disposable disposable = sdkHelper.claimReferral(referral, null)
                .doOnSubscribe(ClaimStartedConsumer.instance)
                .doOnSuccess(ClaimSuccessConsumer.instance)
                .doOnError(ClaimErrorConsumer.instance)
                .subscribe(Functions.emptyConsumer(), Functions.emptyConsumer());
    }
    /**
     * This and the following static helpers forward directly to an instance method or field of the
     * given presenter.
     */
    private static void onActivateResponse(SignUpPresenter presenter, UserActivateResponse response) {
        presenter.handleActivationSuccess(response);
    }
    private static void checkPendingCredentialInView(SignUpPresenter presenter, String credential) {
        presenter.resendIfCredentialPending(credential);
    }
    private static void applyToView(SignUpPresenter presenter, Function1<? super SignUpView, Unit> function) {
        presenter.render(function);
    }
    private static void resendActivationCodeInView(SignUpPresenter presenter) {
        presenter.resendActivationCode();
    }
    private static final AppResources getResourceManager(SignUpPresenter $this) {
        return $this.resourceManager;
    }


    /**
     * Sends the failed claim's message to analytics; the message may be null.
     */
    private static final class ClaimErrorConsumer<T> implements Consumer<Throwable> {

        public static final ClaimErrorConsumer<Object> instance = new ClaimErrorConsumer<>();

        @Override
        public final void accept(Throwable t) {
            AnalyticsManager.getInstance().logReferralCodeFailed(t.getMessage());
        }
    }

    /**
     * Logs a redeemed referral once the claim succeeds; the response itself is ignored.
     */
    private static final class ClaimSuccessConsumer<T> implements Consumer<ClaimReferalResponse> {

        public static final ClaimSuccessConsumer<Object> instance = new ClaimSuccessConsumer<>();

        @Override
        public final void accept(ClaimReferalResponse it) {
            AnalyticsManager.getInstance().logReferralCodeRedeemed();
        }
    }

    /**
     * Logs that a referral code was entered, at subscription time and before any result arrives.
     */
    private static final class ClaimStartedConsumer<T> implements Consumer<Disposable> {

        public static final ClaimStartedConsumer<Object> instance = new ClaimStartedConsumer<>();

        @Override
        public final void accept(Disposable it) {
            AnalyticsManager.getInstance().logReferralCodeEntered();
        }
    }

    /**
     * Prints the stack trace of a failed pending-credential check; no message reaches the view.
     */
    private static final class LogErrorConsumer<T> implements Consumer<Throwable> {

        public static final LogErrorConsumer<Object> instance = new LogErrorConsumer<>();

        @Override
        public final void accept(Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Shared stateless action that shows the form-level error after a registration FormError.
     */
    private static final class FormErrorAction extends Lambda implements Function1 {
        public static final FormErrorAction instance = new FormErrorAction();
        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            $this$injectTarget.showFormError();
        }
        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }
        FormErrorAction() {
            super(1);
        }
    }

    /**
     * Stateless action for a successful credential lookup; it calls showNextStep, just as
     * NextStepAction does.
     */
    private static final class CredentialAcceptedAction extends Lambda implements Function1 {
        public static final CredentialAcceptedAction instance = new CredentialAcceptedAction();
        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            $this$injectTarget.showNextStep();
        }
        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }
        CredentialAcceptedAction() {
            super(1);
        }
    }

    /**
     * Non-static because it writes to the presenter's stepSubject; it moves the flow to ACTIVATION
     * after registration succeeds.
     */
    private final class RegistrationSuccessAction extends Lambda implements Function1 {
        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            getStepSubject().onNext(SignUpStep.ACTIVATION);
        }
        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }
        RegistrationSuccessAction() {
            super(1);
        }
    }
    /**
     * Keeps the lookup failure so its message is read only when the action is applied. It is an
     * inner class so it can reach resourceManager for the fallback string.
     */
    private final class CredentialSubmitErrorAction extends Lambda implements Function1 {
        private final Throwable throwable;
        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            String string = throwable.getMessage();
            if (string == null) {
                string = resourceManager.getString(R.string.error_abstract);
                Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getString(R.string.error_abstract)");
            }
            $this$injectTarget.showError(string);
        }
        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }
        CredentialSubmitErrorAction(Throwable throwable) {
            super(1);
            this.throwable = throwable;
        }
    }

    /**
     * Shows the validation failure's message, or the generic error string when the message is null.
     */
    private final class CredentialValidationErrorAction extends Lambda implements Function1 {
        private final Throwable throwable;
        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            String message = throwable.getMessage();
            if (message == null) {
                message = resourceManager.getString(R.string.error_abstract);
            }
            $this$injectTarget.showError(message);
        }
        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }

        CredentialValidationErrorAction(Throwable throwable) {
            super(1);
            this.throwable = throwable;
        }
    }
    /**
     * Used after activation when isBothAllowed is false, in place of the secondary credential
     * step.
     */
    private static final class NextStepAction extends Lambda implements Function1 {
        public static final NextStepAction instance = new NextStepAction();
        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            $this$injectTarget.showNextStep();
        }

        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }

        NextStepAction() {
            super(1);
        }
    }

    /**
     * Applied when the activation code is blank; it shows the same form error as FormErrorAction.
     */
    private static final class EmptyCodeAction extends Lambda implements Function1 {

        public static final EmptyCodeAction instance = new EmptyCodeAction();

        public final void applyTo(SignUpView $this$injectTarget) {
            Intrinsics.checkNotNullParameter($this$injectTarget, "$receiver");
            $this$injectTarget.showFormError();
        }

        @Override
        public Object invoke(Object p1) {
            applyTo((SignUpView)p1);
            return Unit.INSTANCE;
        }

        EmptyCodeAction() {
            super(1);
        }
    }

    /**
     * Has no members; both constructors create the same empty instance.
     */
    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
