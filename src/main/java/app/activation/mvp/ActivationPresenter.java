/*
 * Drives a two-step account activation screen: the user first enters a credential, which is
 * checked by the current step and used to fetch a UserCredential, then enters a code that
 * activates that credential and refreshes the current user. requestCode must succeed before
 * activate can do anything, since activate needs the stored credential. State reaches the view
 * through three BehaviorSubjects (step, loading, resend countdown), while the plain step field,
 * set by the view, selects the validator and the fetch call. Each subscription is registered with
 * addDisposable, and errors reach the view through ShowErrorAction.
 */
package app.activation.mvp;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.UserCredential;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.ui.anim.CredentialValidator;
import app.ui.anim.RxUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.Single;

import java.util.concurrent.TimeUnit;

import kotlin.text.StringsKt;

public final class ActivationPresenter extends BaseActivationPresenter {
    public static final Companion Companion = new Companion();

    private final PepperRepository sdkHelper;
    private final RxUtils rxUtils;
    private final AppResources resourceManager;
    private final CredentialValidator credentialUtils;
    // step 0 is the credential entry step
    private final BehaviorSubject<Integer> stepSubject = BehaviorSubject.createDefault(0);
    /**
     * Read as a re-entry guard in activate and requestCode; nothing in this class writes it, so
     * the guard depends on the rxUtils loading transformers updating it.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);
    /**
     * Seconds left before retrySend is allowed; 0 means a resend may go out.
     */
    private final BehaviorSubject<Integer> countdownSubject = BehaviorSubject.createDefault(0);
    /**
     * Chosen by the view through setStep and separate from stepSubject: 0 validates and fetches by
     * email, 1 by phone, and any other value rejects all input.
     */
    private int step;
    /**
     * Set by a successful requestCode; activate and retrySend do nothing while it is null.
     */
    private UserCredential credential;

    public ActivationPresenter(
            final PepperRepository repository,
            final RxUtils rxUtils,
            final AppResources resources,
            final CredentialValidator credentialUtils
    ) {
        super();
        this.sdkHelper = repository;
        this.rxUtils = rxUtils;
        this.resourceManager = resources;
        this.credentialUtils = credentialUtils;
    }

    private void handleError(final Throwable error) {
        error.printStackTrace();
        withView(new ShowErrorAction(error));
    }

    private void startCountdown() {
        // emits 60, 59, ... 0 once per second
        final Disposable d = Observable.intervalRange(0L, 61L, 0L, 1L, TimeUnit.SECONDS)
                .subscribe(it -> countdownSubject.onNext((int) (60L - it)), ErrorLogger.INSTANCE,
                        () -> countdownSubject.onNext(0));

        addDisposable(d);
    }

    @Override
    public BehaviorSubject<Integer> getCountdownSubject() {
        return countdownSubject;
    }

    @Override
    public void setStep(int step) {
        this.step = step;
    }

    @Override
    public boolean isValidInput(final String credential) {
        if (StringsKt.isBlank(credential)) {
            return false;
        }
        final boolean isValidInput;

        switch (step) {
            case 0: {
                isValidInput = credentialUtils.isValidEmail(credential);
                break;
            }
            case 1: {
                isValidInput = credentialUtils.isValidPhone(credential);
                break;
            }
            default: {
                isValidInput = false;
            }
        }

        return isValidInput;
    }

    @Override
    public boolean isTokenNotBlank(final String token) {
        return !StringsKt.isBlank(token);
    }

    @Override
    public void activate(final String token) {
        // Drops the call while a request is in flight, so repeated taps do not start overlapping
        // activations.
        if (Boolean.TRUE.equals(loadingSubject.getValue())) {
            return;
        }
        if (!isTokenNotBlank(token)) {
            handleError(new IllegalArgumentException(resourceManager.getString(R.string.dialog_activation_code_empty)));
            return;
        }
        if (credential != null) {
            // The user is refreshed only after activation completes, and the success action
            // reaches the view only after both; an error from either step goes to handleError.
            final Disposable d = sdkHelper
                    .activateAdditionalCredential(credential.getId(), token, null)
                    .compose(rxUtils.applyCompletableLoading(loadingSubject))
                    .andThen(sdkHelper.fetchCurrentUser(null).ignoreElement())
                    .subscribe(
                            () -> withView(ActivationSuccessAction.INSTANCE),
                            this::handleError
                    );
            addDisposable(d);
        }
    }

    @Override
    public void requestCode(final String email) {
        if (Boolean.TRUE.equals(loadingSubject.getValue())) {
            return;
        }
        final String username = credentialUtils.trimInput(email);
        // A null from trimInput ends the call silently, with no error shown.
        if (username == null) {
            return;
        }
        if (!isValidInput(username)) {
            handleError(new IllegalArgumentException(resourceManager.getString(R.string.error_invalid_email)));
            return;
        }
        // The step value that picked the validator also picks the fetch call, so the input kind
        // and the request kind match.
        final Single<UserCredential> task;
        switch (step) {
            case 0: {
                task = sdkHelper.fetchCredential(username, null);
                break;
            }
            case 1: {
                task = sdkHelper.fetchUserCredential(username, null);
                break;
            }
            default: {
                return;
            }
        }
        // The countdown starts at subscription, before the fetch returns, so it restarts on every
        // request, retries included; on success the credential is kept for activate and the view
        // is moved to step 1.
        final Disposable d = task
                .compose(rxUtils.applyLoading(loadingSubject))
                .doOnSubscribe(it -> startCountdown())
                .subscribe(
                        result -> {
                            credential = result;
                            stepSubject.onNext(1);
                        },
                        this::handleError
                );

        addDisposable(d);
    }

    @Override
    public void retrySend() {
        final Integer countdown = countdownSubject.getValue();
        // A resend is allowed only once the countdown has reached 0.
        if (countdown == null || countdown != 0) {
            return;
        }
        // Resends the stored credential's value through requestCode, so it is checked again
        // against the current step and restarts the countdown.
        final String phone = credential != null ? credential.getCredential() : null;
        if (phone == null || StringsKt.isBlank(phone)) {
            return;
        }
        requestCode(phone);
    }

    @Override
    public BehaviorSubject<Integer> getStepSubject() {
        return stepSubject;
    }

    @Override
    public BehaviorSubject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }

    public static final class Companion {
        public Companion() {
        }
    }

    @Override
    public void initialize() {
    }
}
