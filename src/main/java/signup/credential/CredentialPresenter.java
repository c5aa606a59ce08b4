/*
 * Keeps the latest trimmed credential and repeat entry in two BehaviorSubjects and derives
 * validity streams from them. Text callbacks push trimmed values into the subjects, and
 * observeValid hands the repeat-match stream to the view. onSubmit reads both current values and
 * passes them to the parent presenter's submitCredentials. The derived Observables are built once
 * in the constructor but compute only when subscribed, and each subscriber gets its own
 * combination.
 */
package signup.credential;

import app.checkout.support.SignUpValidationManager;
import app.signup.presenter.SignUpPresenterBase;
import app.ui.anim.CredentialValidator;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public final class CredentialPresenter extends BaseCredentialPresenter {
    public final SignUpValidationManager validationManager;
    public final CredentialValidator credentialUtils;
    public final SignUpPresenterBase parentPresenter;
    /**
     * Both subjects start with an empty string. A subscriber therefore receives a value at once,
     * and combineLatest can emit before the user types anything.
     */
    public final BehaviorSubject<String> credentialSubject;
    public final BehaviorSubject<String> repeatCredentialSubject;
    public final Observable<Boolean> credentialValidity;
    public final Observable<Boolean> repeatMatchValidity;
    public final Observable<Boolean> fullValidity;

    public CredentialPresenter(SignUpValidationManager validationManager, CredentialValidator credentialUtils,
                               SignUpPresenterBase parentPresenter) {
        super();
        Intrinsics.checkNotNullParameter(validationManager, "validationManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");
        this.validationManager = validationManager;
        this.credentialUtils = credentialUtils;
        this.parentPresenter = parentPresenter;
        // The subjects are created before the Observables below because those Observables read
        // them through the getters.
        BehaviorSubject behaviorSubject = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "BehaviorSubject.createDefault(\"\")");
        this.credentialSubject = behaviorSubject;
        behaviorSubject = BehaviorSubject.createDefault("");
        Intrinsics.checkNotNullExpressionValue(behaviorSubject, "BehaviorSubject.createDefault(\"\")");
        this.repeatCredentialSubject = behaviorSubject;
        // Emits validateCredential's result for each credential value, starting with the default.
        Observable observable = this.getCredentialSubject().map(new Function() {
            public final boolean isValid(String it) {
                Intrinsics.checkNotNullParameter(it, "it");
                return CredentialPresenter.getValidationManager(CredentialPresenter.this).validateCredential(it);
            }

            @Override
            public Object apply(Object value) {
                return this.isValid((String) value);
            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "credential.map { validat\u2026.validateCredential(it) }");
        this.credentialValidity = observable;
        // Emits as soon as both subjects hold a value, which happens immediately because of the
        // defaults. For the starting pair of two empty strings, RepeatMatcher returns true because
        // the repeat entry is blank.
        observable = Observable.combineLatest(this.getCredentialSubject(), this.getRepeatCredentialSubject(), (BiFunction) (RepeatMatcher.INSTANCE));
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.combineLatest\u2026epeatCredential\n        }");
        this.repeatMatchValidity = observable;
        // True only when the credential passes validateCredential and the pair passes
        // validateConfirmation. The && skips validateConfirmation whenever the first check fails.
        observable = Observable.combineLatest(this.getCredentialSubject(), this.getRepeatCredentialSubject(), new BiFunction() {
            public final boolean isValid(String credential, String repeatCredential) {
                Intrinsics.checkNotNullParameter(credential, "credential");
                Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
                return CredentialPresenter.getValidationManager(CredentialPresenter.this)
                        .validateCredential(credential) && CredentialPresenter.getValidationManager(CredentialPresenter.this)
                        .validateConfirmation(credential, repeatCredential);
            }

            @Override
            public Object apply(Object credential, Object repeatCredential) {
                return this.isValid((String) credential, (String) repeatCredential);
            }
        });
        Intrinsics.checkNotNullExpressionValue(observable, "Observable.combineLatest\u2026peatCredential)\n        }");
        this.fullValidity = observable;
    }

    /**
     * Reports only whether the repeat entry matches or is blank, not whether the credential itself
     * is valid.
     */
    @Override
    public Observable<Boolean> observeValid() {
        return this.repeatMatchValidity;
    }


    @Override
    public void onCredentialChanged(String credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        // trimInput may return null. In that case nothing is pushed, the subject keeps its
        // previous value, and the validity streams do not emit again.
        String trimmed = this.credentialUtils.trimInput(credential);
        if (trimmed != null) {
            String it = trimmed;
            BehaviorSubject<String> subject = this.getCredentialSubject();

            subject.onNext(it);
        }

    }

    @Override
    public void onRepeatChanged(String repeatCredential) {
        Intrinsics.checkNotNullParameter(repeatCredential, "repeatCredential");
        String trimmed = this.credentialUtils.trimInput(repeatCredential);
        if (trimmed != null) {
            String it = trimmed;
            BehaviorSubject<String> subject = this.getRepeatCredentialSubject();

            subject.onNext(it);
        }

    }

    @Override
    public void onSubmit() {
        SignUpPresenterBase parent = this.parentPresenter;
        String credential = (String) this.getCredentialSubject().getValue();
        String empty = "";
        if (credential == null) {
            credential = "";
        }

        Intrinsics.checkNotNullExpressionValue(credential, "credential.value ?: \"\"");
        String repeatCredential = empty;
        String repeatValue = (String) this.getRepeatCredentialSubject().getValue();
        if (repeatValue != null) {
            repeatCredential = repeatValue;
        }

        Intrinsics.checkNotNullExpressionValue(repeatCredential, "repeatCredential.value ?: \"\"");
        parent.submitCredentials(credential, repeatCredential);
    }

    /**
     * Static accessor that the anonymous mapping functions use to reach validationManager on the
     * enclosing instance.
     */
    public static final SignUpValidationManager getValidationManager(CredentialPresenter presenter) {
        return presenter.validationManager;
    }

    public BehaviorSubject<String> getCredentialSubject() {
        return this.credentialSubject;
    }

    public BehaviorSubject<String> getRepeatCredentialSubject() {
        return this.repeatCredentialSubject;
    }

    /**
     * Nothing to set up, because all state is built in the constructor.
     */
    @Override
    public void initialize() {
    }
}
