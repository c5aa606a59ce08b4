/*
 * Drives account sign-up and activation as RxJava chains against the SDK repository.
 * submitRegistration, reached directly or through register and submitRegistrationDefaults, trims
 * the input and merges it into the stored SignUpBody. It validates the merged details when
 * subscribed and only then calls registerInternal, which fetches the device id before calling the
 * SDK. Two fields carry state between calls: bodyData holds the last details that passed
 * validation, and pendingToken holds a credential set from outside. resolveCredential reads them
 * in that order, so activate and resendActivation depend on one of them being set first. Analytics
 * listeners log each stage, and errors whose message mentions "pending" become PendingAccount.
 */
package com.elnono.tenants.tenantname.managers;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Patterns;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.Credential;
import com.ssmctech.peppersdk.model.users.UserActivateResponse;
import com.ssmctech.peppersdk.model.users.UserRegistrationResponse;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.DeviceIdProvider;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.SignUpValidationManager;
import app.checkout.support.TenantSettingsManager;
import app.ui.anim.CredentialValidator;
import app.ui.base.optional.Optional;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Manages the logic involved with signing a user up.
 */
public final class SignUpManager {

    public final PepperRepository sdk;
    public final StorageHelper storage;
    public final AppResources resources;
    public final TenantSettingsManager configData;
    public final DeviceIdProvider deviceId;
    public final CredentialValidator credentialUtils;
    public final ProgressDialogHelper loading;
    public final SignUpValidationManager validation;

    /**
     * Last sign-up details that passed validation, or the value given to setBodyData; later
     * submissions merge their non-null arguments into it, and resolveCredential falls back to its
     * credential.
     */
    public SignUpBody bodyData;
    /**
     * Credential stored already trimmed by setPendingToken; when non-null it wins over bodyData in
     * resolveCredential.
     */
    public String pendingToken;

    public SignUpManager(final PepperRepository sdkHelper,
                         final AppResources resourceManager,
                         final CredentialValidator credentialUtils,
                         final TenantSettingsManager configDataManager,
                         final DeviceIdProvider deviceIDManager,
                         final ProgressDialogHelper loadingManager,
                         final StorageHelper storageHelper,
                         final SignUpValidationManager signUpValidationManager) {
        sdk = sdkHelper;
        resources = resourceManager;
        this.credentialUtils = credentialUtils;
        configData = configDataManager;
        deviceId = deviceIDManager;
        loading = loadingManager;
        storage = storageHelper;
        validation = signUpValidationManager;
    }

    /**
     * Attempts to register a user using the provided details.  If the details validate, the register
     * response is returned, otherwise an error is returned.
     *
     * @param firstName        the user's first name
     * @param lastName         the user's last name
     * @param credential       the user's username (phone or email)
     * @param password         the password to sign in with
     * @param repeatPassword   the repeat value of the password
     * @param useData          whether the user agreed to data use
     * @param receiveMarketing whether the user opted in to marketing
     * @param refCode          an optional referral code
     * @return an RxJava [Single] containing the result, or an exception if the request failed.
     */
    public Single<UserRegistrationResponse> register(String refCode,
                                                     final String firstName,
                                                     final String lastName,
                                                     final String credential,
                                                     final String password,
                                                     final String repeatPassword,
                                                     boolean useData,
                                                     boolean receiveMarketing) {
        // Passes a null dob, so with stored details present copyWith keeps the stored dob; without
        // them the dob stays null and registerInternal fails with DOBRequired when age requests
        // are enabled.
        return submitRegistration(refCode, firstName, lastName, credential, password, repeatPassword, useData, receiveMarketing, null);
    }

    /**
     * Attempts to activate an account using the provided activation code.
     *
     * @param activationCode the user's activation code.
     * @return an RxJava [Single] containing the result, or an exception if the request failed.
     */
    public Single<UserActivateResponse> activate(final String activationCode) {
        // The credential and the loading dialog are both resolved when activate is called, not on
        // subscription; the listeners log start on subscribe, then success or the error message.
        return sdk.activateUser(resolveCredential(),
                activationCode,
                loading.createDialogForMessage(R.string.activation_pending))
                .doOnSubscribe(new ActivateStartListener<>())
                .doOnSuccess(new ActivateSuccessListener<>())
                .doOnError(new ActivateErrorListener<>());
    }

    /**
     * @return a list containing the users credential for the register call.
     */
    public List<Credential> buildCredentials(String credential, String password) {
        final Credential credentialData = new Credential();
        credentialData.setId(credential);
        credentialData.setToken(password);

        if (Patterns.EMAIL_ADDRESS.matcher(credential).matches()) {
            credentialData.setProvider("EMAIL");
        } else {
            credentialData.setProvider("MOBILE");
        }

        // The register call receives a one-element list holding this credential, whose token is
        // the password.
        return CollectionsKt.listOf(credentialData);
    }

    /**
     * Returns the last available Sign Up details.
     */
    public SignUpBody getBodyData() {
        return bodyData;
    }

    /**
     * @return the pending credential, or else the stored one, formatted by the credential utils.
     */
    public String resolveCredential() {
        String credential;

        // Lookup order is pendingToken, then the stored body's credential, then null; whichever is
        // picked still goes through trimInput.
        if (pendingToken != null) {
            credential = pendingToken;
        } else if (bodyData != null) {
            credential = bodyData.getCredential();
        } else {
            credential = null;
        }

        return credentialUtils.trimInput(credential);
    }

    /**
     * @return the currently set pending token, if any.
     */
    public String getPendingToken() {
        return pendingToken;
    }

    /**
     * Sets a pending token that will be used by the next activation or resend request.
     *
     * @param pendingCredential a token used during activation.
     */
    public void setPendingToken(String pendingCredential) {
        pendingToken = credentialUtils.trimInput(pendingCredential);
    }

    /**
     * Submits a resend of an activation code.
     *
     * @return a future to listen for the error / success of the submission.
     */
    public Completable resendActivation() {
        final String credential = resolveCredential();

        // With no resolved credential the SDK is not called; the failure comes back as an error
        // Completable carrying a localized message, so subscribers see it in onError rather than
        // as a thrown exception.
        if (credential != null) {
            return sdk.resendActivationCode(credential,
                    loading.createDialogForMessage(R.string.sign_up_activation_code_pending));
        } else {
            return Completable.error(new IllegalArgumentException(resources.getString(R.string.error_resend_activation)));
        }
    }

    /**
     * Replaces the stored sign up details.
     *
     * @param data the new details to apply.
     */
    public void setBodyData(final SignUpBody data) {
        bodyData = data;
    }

    /**
     * Attempts to register a user using the provided details.
     *
     * @param firstName        the first name of the user.
     * @param lastName         the last name of the user.
     * @param credential       the credential the user will use for authentication.
     * @param password         the password the user will use for authentication.
     * @param repeatPassword   the repeat of the first password.
     * @param useData          whether the user agreed to data use.
     * @param receiveMarketing whether the user opted in to marketing.
     */
    public Single<UserRegistrationResponse> submitRegistration(
            String refCode,
            final String firstName,
            final String lastName,
            final String credential,
            final String password,
            final String repeatPassword,
            final Boolean useData,
            final Boolean receiveMarketing,
            final String dob) {
        // Names are trimmed with Kotlin's trim; a null name stays null so that the merge below can
        // tell "not given" apart from "given".
        final String trimmedFirstName = firstName != null ? StringsKt.trim((CharSequence) firstName).toString() : null;
        final String trimmedLastName = lastName != null ? StringsKt.trim((CharSequence) lastName).toString() : null;
        final String trimmedCredential = credentialUtils.trimInput(credential);
        // With stored details, copyWith treats every null argument as "keep the stored value":
        // stored firstName "Ann" plus a null firstName gives "Ann". Without stored details, null
        // strings become "" and null flags become false, while refCode and dob stay null.
        final SignUpBody body = bodyData != null ? bodyData.copyWith(trimmedFirstName, trimmedLastName, trimmedCredential, password, repeatPassword, useData, receiveMarketing, refCode, dob) : new SignUpBody(
                trimmedFirstName != null ? trimmedFirstName : "",
                trimmedLastName != null ? trimmedLastName : "",
                trimmedCredential != null ? trimmedCredential : "",
                password != null ? password : "",
                repeatPassword != null ? repeatPassword : "",
                useData != null ? useData : false,
                receiveMarketing != null ? receiveMarketing : false,
                refCode, dob);

        // Validation runs lazily inside fromCallable, so nothing is checked until the Single is
        // subscribed; the validator's result is wrapped so that isPresent decides the branch
        // below.
        return Single.fromCallable(new Callable<Optional<SignUpManager.SignUpError>>() {
            @Override
            public Optional<SignUpManager.SignUpError> call() {
                return Optional.of(validation.validateSignUp(body.getFirstName(), body.getLastName(), body.getCredential(), body.getPassword(), body.getRepeatPassword()));
            }
        }).doOnSuccess(new Consumer<Optional<SignUpManager.SignUpError>>() {
            @Override
            public void accept(Optional<SignUpManager.SignUpError> validation) {
                // capture the values if no errors occurred.
                if (validation.isPresent() == false) {
                    // Only a body that passed validation replaces bodyData, so an invalid form
                    // never overwrites the stored details; a valid body is kept even if the later
                    // registration fails.
                    bodyData = body;
                }
            }
        }).flatMap(new Function<Optional<SignUpError>, SingleSource<? extends UserRegistrationResponse>>() {
            @Override
            public SingleSource<? extends UserRegistrationResponse> apply(Optional<SignUpManager.SignUpError> it) {
                final Single<UserRegistrationResponse> single;

                // A validation error is emitted as the Single's error, which works because
                // SignUpError is a RuntimeException. Otherwise registration uses the merged body's
                // values, not the raw arguments.
                if (it.isPresent()) {
                    single = Single.error(it.getValue());
                } else {
                    single = registerInternal(body.getFirstName(), body.getLastName(), body.getCredential(), body.getPassword(), body.isUseData(), body.isReceiveMarketing(), body.getRefCode(), body.getDob());
                }

                return single;
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable error) {
                // This handler sees validation and registration errors alike, but logs only a
                // CredentialValidationError, and only when the credential validator allows phone
                // input.
                if (error instanceof SignUpError.CredentialValidationError) {
                    if (credentialUtils.isPhoneType() || credentialUtils.isBothAllowed()) {
                        // nothing is logged for a blank credential
                        final boolean hasError = trimmedCredential == null || StringsKt.isBlank(trimmedCredential);

                        if (!hasError) {
                            // only the last 3 characters of the rejected number are logged
                            final String digits = StringsKt.takeLast(trimmedCredential, 3);

                            AnalyticsManager.getInstance().logRegistrationInvalidPhone(digits);
                        }
                    }
                }
            }
        });
    }

    /**
     * submitRegistration with Kotlin-style defaults: each bit set in mask (bit 0 for refCode, up
     * to bit 8 for dob) leaves that argument at its default, null, which keeps the stored value.
     */
    public static Single<UserRegistrationResponse> submitRegistrationDefaults(SignUpManager manager,
                                                                              String refCode,
                                                                              String firstName,
                                                                              String lastName,
                                                                              String credential,
                                                                              String password,
                                                                              String repeatPassword,
                                                                              Boolean useData,
                                                                              Boolean receiveMarketing,
                                                                              String dob,
                                                                              int mask,
                                                                              Object marker) {
        // Each set bit nulls one argument before delegating; for example mask 258 (2 | 256) nulls
        // firstName and dob, and the marker argument is not read.
        if ((mask & 1) != 0) refCode = null;
        if ((mask & 2) != 0) firstName = null;
        if ((mask & 4) != 0) lastName = null;
        if ((mask & 8) != 0) credential = null;
        if ((mask & 16) != 0) password = null;
        if ((mask & 32) != 0) repeatPassword = null;
        if ((mask & 64) != 0) useData = null;
        if ((mask & 128) != 0) receiveMarketing = null;
        if ((mask & 256) != 0) dob = null;
        return manager.submitRegistration(refCode, firstName, lastName, credential, password, repeatPassword, useData, receiveMarketing, dob);
    }

    /**
     * Attempts to register a user, with the provided data.
     */
    public Single<UserRegistrationResponse> registerInternal(final String firstName,
                                                             final String lastName,
                                                             final String credential,
                                                             final String password,
                                                             boolean useData, boolean receiveMarketing, final String refCode, final String dob) {
        // The DOB check runs before any device-id or SDK work, so a missing dob with age requests
        // enabled fails immediately with DOBRequired.
        if (configData.isAgeRequestEnabled() && dob == null) {
            // DOB is missing
            return Single.error(new SignUpError.DOBRequired());
        } else {
            // The device id is fetched first and its Optional value is passed to the SDK. The
            // analytics listeners sit before onErrorResumeNext, so the error log sees the SDK's
            // own error rather than the mapped PendingAccount.
            return deviceId.getDeviceId().flatMap(new Function<Optional<String>, SingleSource<? extends UserRegistrationResponse>>() {
                @Override
                public SingleSource<? extends UserRegistrationResponse> apply(Optional<String> it) {
                    return sdk.registerUser(buildCredentials(credential, password),
                            firstName,
                            lastName,
                            useData,
                            receiveMarketing,
                            it.getValue(),
                            dob,
                            loading.dialogForResource(R.string.sign_up_registering_pending));
                }
            }).doOnSubscribe(new RegisterStartListener<>(useData, receiveMarketing))
                    .doOnSuccess(new RegisterSuccessListener<>(useData, receiveMarketing))
                    .doOnError(new RegisterErrorListener<>(useData, receiveMarketing))
                    .doOnSuccess(new Consumer<UserRegistrationResponse>() {
                        @Override
                        public void accept(UserRegistrationResponse userRegistrationResponse) {
                            // Runs only after a successful registration and saves the refCode as
                            // given, which may be null.
                            storage.saveReferralCode(refCode);
                        }
                    })
                    .onErrorResumeNext(new PendingAccountMapper<>(credential));
        }
    }

    /**
     * Sign-up failures are RuntimeExceptions so they can travel through the Rx error channel;
     * callers tell the cases apart by subtype. Only CredentialValidationError carries a message.
     */
    public static abstract class SignUpError extends RuntimeException {

        public SignUpError(String detailMessage) {
            super(detailMessage);
        }

        public static final class FormError extends SignUpError {

            public FormError() {
                super(null);
            }
        }

        public static final class CredentialValidationError extends SignUpError {

            public CredentialValidationError(String message) {
                super(message);
            }
        }

        public static final class PendingAccount extends SignUpError {

            /**
             * The credential handed to the mapper that created this error, which is the trimmed
             * credential used for registration.
             */
            public final String credential;

            public PendingAccount(String credential) {
                super(null);

                this.credential = credential;
            }

            public String getCredential() {
                return credential;
            }
        }

        public static final class DOBRequired extends SignUpError {

            public DOBRequired() {
                super(null);
            }
        }
    }

    /**
     * Immutable snapshot of the sign-up form that can be written to a Parcel; submitRegistration
     * builds one and stores it in bodyData once it validates.
     */
    public static final class SignUpBody implements Parcelable {

        public final String firstName;
        public final String lastName;
        public final String credential;
        public final String password;
        public final String repeatPassword;
        public final boolean useData;
        public final boolean receiveMarketing;
        public final String refCode;
        public final String dob;


        public SignUpBody(String firstName,
                          String lastName,
                          String credential,
                          String password,
                          String repeatPassword,
                          boolean useData,
                          boolean receiveMarketing, String refCode, String dob) {
            this.firstName = firstName;
            this.lastName = lastName;
            this.credential = credential;
            this.password = password;
            this.repeatPassword = repeatPassword;
            this.useData = useData;
            this.receiveMarketing = receiveMarketing;
            this.refCode = refCode;
            this.dob = dob;
        }

        /**
         * A null argument keeps this body's value and a non-null one replaces it. Because the
         * flags are boxed, a null Boolean also keeps the stored flag; for example copyWith(null,
         * "Lee", null, ...) changes only lastName.
         */
        public SignUpBody copyWith(String firstName, String lastName, String credential, String password, String repeatPassword, Boolean useData, Boolean receiveMarketing, String refCode, String dob) {
            return new SignUpBody(
                    firstName != null ? firstName : this.firstName,
                    lastName != null ? lastName : this.lastName,
                    credential != null ? credential : this.credential,
                    password != null ? password : this.password,
                    repeatPassword != null ? repeatPassword : this.repeatPassword,
                    useData != null ? useData : this.useData,
                    receiveMarketing != null ? receiveMarketing : this.receiveMarketing,
                    refCode != null ? refCode : this.refCode,
                    dob != null ? dob : this.dob
            );
        }

        public String getCredential() {
            return credential;
        }

        public String getDob() {
            return dob;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getPassword() {
            return password;
        }

        public boolean isReceiveMarketing() {
            return receiveMarketing;
        }

        public String getRefCode() {
            return refCode;
        }

        public String getRepeatPassword() {
            return repeatPassword;
        }

        public boolean isUseData() {
            return useData;
        }


        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof SignUpBody)) {
                return false;
            }

            final SignUpBody data = (SignUpBody) other;

            // Compares all nine fields; Intrinsics.areEqual treats two nulls as equal, which
            // matches hashCode mapping null to 0.
            return Intrinsics.areEqual(firstName, data.firstName) &&
                    Intrinsics.areEqual(lastName, data.lastName) &&
                    Intrinsics.areEqual(credential, data.credential) &&
                    Intrinsics.areEqual(password, data.password) &&
                    Intrinsics.areEqual(repeatPassword, data.repeatPassword) &&
                    (useData == data.useData) &&
                    (receiveMarketing == data.receiveMarketing) &&
                    Intrinsics.areEqual(refCode, data.refCode) &&
                    Intrinsics.areEqual(dob, data.dob);
        }

        @Override
        public int hashCode() {
            // Combines the same nine fields as equals with the usual multiplier of 31, so equal
            // bodies always produce equal hashes.
            int result = firstName != null ? firstName.hashCode() : 0;
            result = 31 * result + (lastName != null ? lastName.hashCode() : 0);
            result = 31 * result + (credential != null ? credential.hashCode() : 0);
            result = 31 * result + (password != null ? password.hashCode() : 0);
            result = 31 * result + (repeatPassword != null ? repeatPassword.hashCode() : 0);
            result = 31 * result + (useData ? 1 : 0);
            result = 31 * result + (receiveMarketing ? 1 : 0);
            result = 31 * result + (refCode != null ? refCode.hashCode() : 0);
            result = 31 * result + (dob != null ? dob.hashCode() : 0);
            return result;
        }

        @Override
        public String toString() {
            return "SignUpBodyData(firstName=" + firstName + ", lastName=" + lastName + ", credential=" + credential + ", password=" + password + ", repeatPassword=" + repeatPassword + ", useData=" + useData + ", receiveMarketing=" + receiveMarketing + ", refCode=" + refCode + ", dob=" + dob + ")";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            // Fields are written in constructor order, and CREATOR must read them back in exactly
            // this order. The flags go in as ints, 1 or 0.
            parcel.writeString(this.firstName);
            parcel.writeString(this.lastName);
            parcel.writeString(this.credential);
            parcel.writeString(this.password);
            parcel.writeString(this.repeatPassword);
            parcel.writeInt(this.useData ? 1 : 0);
            parcel.writeInt(this.receiveMarketing ? 1 : 0);
            parcel.writeString(this.refCode);
            parcel.writeString(this.dob);
        }

        public static final Creator<SignUpBody> CREATOR = new Creator<SignUpBody>() {
            @Override
            public SignUpBody createFromParcel(Parcel in) {
                // Reads in the same order as writeToParcel; any non-zero int is read back as true.
                return new SignUpBody(
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readInt() != 0,
                        in.readInt() != 0,
                        in.readString(),
                        in.readString());
            }

            @Override
            public SignUpBody[] newArray(int size) {
                return new SignUpBody[size];
            }
        };
    }

    /**
     * Activation analytics hooks, attached to the activate chain for subscribe, success and error;
     * the error hook logs only the throwable's message.
     */
    public static final class ActivateStartListener<T> implements Consumer<Disposable> {

        @Override
        public void accept(Disposable it) {
            AnalyticsManager.getInstance().logUserActivationStarted();
        }
    }

    public static final class ActivateSuccessListener<T> implements Consumer<UserActivateResponse> {

        @Override
        public void accept(UserActivateResponse it) {
            AnalyticsManager.getInstance().logUserActivationSuccess();
        }
    }

    public static final class ActivateErrorListener<T> implements Consumer<Throwable> {

        @Override
        public void accept(Throwable it) {
            AnalyticsManager.getInstance().logUserActivationError(it.getMessage());
        }
    }

    /**
     * Captures the consent flags when the registration chain is built and logs the start with the
     * fixed label "phone".
     */
    public static final class RegisterStartListener<T> implements Consumer<Disposable> {
        public final boolean useData;
        public final boolean receiveMarketing;

        public RegisterStartListener(boolean useData, boolean receiveMarketing) {
            this.useData = useData;
            this.receiveMarketing = receiveMarketing;
        }

        @Override
        public void accept(Disposable it) {
            AnalyticsManager.getInstance().logUserSignUpStarted("phone", useData, receiveMarketing);
        }
    }

    /**
     * Logs a successful registration with the same fixed label and the consent flags captured at
     * construction.
     */
    public static final class RegisterSuccessListener<T> implements Consumer<UserRegistrationResponse> {
        public final boolean useData;
        public final boolean receiveMarketing;

        public RegisterSuccessListener(boolean useData, boolean receiveMarketing) {
            this.useData = useData;
            this.receiveMarketing = receiveMarketing;
        }

        @Override
        public void accept(UserRegistrationResponse it) {
            AnalyticsManager.getInstance().logUserSignUpSuccess("phone", useData, receiveMarketing);
        }
    }

    /**
     * Logs the registration error message together with the captured consent flags; it runs before
     * PendingAccountMapper, so it sees the original error.
     */
    public static final class RegisterErrorListener<T> implements Consumer<Throwable> {
        public final boolean useData;
        public final boolean receiveMarketing;

        public RegisterErrorListener(boolean useData, boolean receiveMarketing) {
            this.useData = useData;
            this.receiveMarketing = receiveMarketing;
        }

        @Override
        public void accept(Throwable it) {
            AnalyticsManager.getInstance().logUserSignUpError("phone", useData, receiveMarketing, it.getMessage());
        }
    }

    /**
     * Used as an error-resume function; it never recovers and only decides which error is passed
     * downstream.
     */
    public static final class PendingAccountMapper<T, R> implements io.reactivex.functions.Function<Throwable, SingleSource<? extends UserRegistrationResponse>> {

        public final String credential;

        public PendingAccountMapper(String credential) {
            this.credential = credential;
        }

        @Override
        public SingleSource<? extends UserRegistrationResponse> apply(Throwable it) {
            final Single<UserRegistrationResponse> single;

            String message = it.getMessage();
            // The match ignores case, so "Account Pending activation" becomes a PendingAccount
            // carrying the registration credential. A null message, or one without the word,
            // passes the original error through unchanged.
            boolean pendingException = message != null && StringsKt.contains(message, "pending", true);
            if (pendingException) {
                // a pending account is reported through the error message
                single = Single.error(new SignUpError.PendingAccount(credential));
            } else {
                single = Single.error(it);
            }

            return single;
        }
    }
}
