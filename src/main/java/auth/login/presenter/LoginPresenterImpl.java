/*
 * Drives the login screen: it validates the typed credential and password, runs an anti-fraud
 * check before the login request, stores the session data on success and tells the LoginView what
 * to show. Work reaches the view through withView or onViewReady with small actions, either the
 * singleton ones from this package or inline Function1 objects. The RxJava subscriptions created
 * by login and resendActivationCode are registered through addDisposable. credentialUtils decides
 * both which saved credential is pending and which label the analytics events carry, so both
 * follow the same current credential type.
 */
package auth.login.presenter;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.users.User;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;
import client.session.SessionStore;
import common.callbacks.ViewAction;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Implementation of presenter to perform user login based on credential type (email or phone) and
 * password.
 */
public final class LoginPresenterImpl extends LoginPresenter {

    /**
     * Source of the login and activation code requests; each call also receives a progress dialog
     * built from loadingManager.
     */
    public final PepperRepository sdkHelper;
    /**
     * Holds the saved email and phone read by getPendingCredential, and receives the session and
     * user data written after a successful login.
     */
    public final StorageHelper storageHelper;
    public final ProgressDialogHelper loadingManager;

    /**
     * Trims and validates input and reports the current credential type, which selects the pending
     * credential, the analytics label and the type shown at start.
     */
    public final CredentialValidator credentialUtils;
    public final AppResources resourceManager;

    /**
     * Its checkNotBanned must complete before the login request is sent, and it supplies the
     * transformer applied to the login result.
     */
    public final AntiFraudManager antiFraudManager;

    public LoginPresenterImpl(PepperRepository sdkHelper,
                              StorageHelper storageHelper,
                              ProgressDialogHelper loadingManager,
                              CredentialValidator credentialUtils,
                              AppResources resourceManager,
                              AntiFraudManager antiFraudManager) {

        // Kotlin null checks: passing null for any dependency throws here, not later inside a
        // request.
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
        Intrinsics.checkNotNullParameter(antiFraudManager, "antiFraudManager");

        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.loadingManager = loadingManager;
        this.credentialUtils = credentialUtils;
        this.resourceManager = resourceManager;
        this.antiFraudManager = antiFraudManager;
    }

    /**
     * Sends the credential type to the view as the presenter's setup step.
     */
    @Override
    public void initialize() {
        showCredentialTypeChooser();
    }

    /**
     * Phone type wins outright. Otherwise email is returned, unless the type is neither phone nor
     * email and no email is saved; then the saved phone is returned. For example, an email type
     * with no saved email still returns the null email, while an unknown type with no saved email
     * falls back to the phone, which may also be null.
     */
    @Override
    public String getPendingCredential() {
        String email = storageHelper.getSavedEmail();
        String phone = storageHelper.getSavedPhone();
        return credentialUtils.isPhoneType()
                || !credentialUtils.isEmailType() && email == null ? phone : email;
    }

    /**
     * Only navigates; no request is made here.
     */
    @Override
    public void requestCodeEntry() {
        withView(ShowCodeEntryAction.INSTANCE);
    }

    /**
     * Requests a new activation code for the given credential while a progress dialog is shown. On
     * success it writes the credential back into the view's input; on failure it shows the error.
     */
    @Override
    public void resendActivationCode(final String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");

        Disposable disposable = sdkHelper
                .resendActivationCode(pendingCredential, ProgressDialogHelper
                        .createDialogFor$default(loadingManager, R.string.progress_send_activation_code, false, 2, null))
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        onViewReady(new ViewAction<LoginView>() {
                            @Override
                            public void call(LoginView view) {
                                Intrinsics.checkNotNullParameter(view, "v");

                                view.fillCredential(pendingCredential);
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public final void accept(final Throwable e) {
                        Intrinsics.checkNotNullParameter(e, "e");
                        onViewReady(new ViewAction<LoginView>() {
                            @Override
                            public void call(LoginView view) {
                                Intrinsics.checkNotNullParameter(view, "v");

                                // The error message is passed on as it stands; the generic error
                                // string is used only when the message is null.
                                String message = e.getMessage();
                                if (message == null) {
                                    message = resourceManager.getString(R.string.error_abstract);
                                }
                                view.showResendError(message);
                            }
                        });
                    }
                });
        Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.resendActivati\u2026odeError(e.message!!) } }");
        addDisposable(disposable);
    }


    /**
     * Trims the credential and validates it and the password. It then either shows an input error
     * or starts the anti-fraud check followed by the login request.
     */
    @Override
    public void login(final String credential, final String password) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(password, "password");

        String trimmedCredential = credentialUtils.trimInput(credential);
        // A null result from trimInput becomes an empty string, which then goes through
        // isValidInput like any other input instead of throwing.
        if (trimmedCredential == null) {
            trimmedCredential = "";
        }
        if (credentialUtils.isValidInput(trimmedCredential) && credentialUtils.isNotBlank(password)) {

            // Effectively final copy, so the error handler can pass the trimmed credential to
            // showPendingActivation.
            final String cleanCredential = trimmedCredential;
            // andThen subscribes to the login request only after checkNotBanned completes. If the
            // check errors, no login request is sent, and the error reaches the same analytics and
            // error handlers.
            Disposable disposable = antiFraudManager.checkNotBanned()
                    .andThen(sdkHelper
                            .loginWithCredentials(cleanCredential, password, ProgressDialogHelper
                                    .createDialogWithTitle$default(loadingManager, R.string.progress_login, 0, false, null, 10, null)))
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public final void accept(Disposable disposable) {
                            AnalyticsManager.getInstance().logUserLogInStarted(credentialTypeName());
                        }
                    }).doOnSuccess(new Consumer<UserLoginResponse>() {
                        @Override
                        public final void accept(UserLoginResponse userLoginResponse) {
                            AnalyticsManager.getInstance().logUserLogInSuccess(credentialTypeName());
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable e) {
                            Intrinsics.checkNotNullParameter(e, "e");
                            AnalyticsManager.getInstance().logUserLogInError(credentialTypeName(), e.getMessage());
                        }
                    }).compose(antiFraudManager.loginFailureTransformer())
                    .subscribe(new Consumer<UserLoginResponse>() {
                                   @Override
                                   public final void accept(UserLoginResponse response) {
                                       Intrinsics.checkNotNullParameter(response, "response");
                                       // In this handler the session is stored before the main
                                       // screen is opened.
                                       saveLoginResponse(response);

                                       withView(OpenMainScreenAction.INSTANCE);
                                   }
                               }, new Consumer<Throwable>() {
                                   @Override
                                   public final void accept(final Throwable error) {
                                       Intrinsics.checkNotNullParameter(error, "error");
                                       String message = error.getMessage();
                                       // Checks run in order. A message containing "pending" in
                                       // any letter case, for example "Account Pending", shows the
                                       // activation prompt even if the error is also a 401.
                                       if (message != null && StringsKt.contains(message, "pending", true)) {
                                           withView(new Function1() {

                                               public final void apply(LoginView view) {
                                                   Intrinsics.checkNotNullParameter(view, "$receiver");

                                                   // Passes the trimmed credential, not the raw input,
                                                   // so the view shows what was actually sent.
                                                   view.showPendingActivation(cleanCredential);
                                               }



                                               // invoke adapts apply to Function1: it casts the
                                               // argument to LoginView and returns Unit.
                                               @Override
                                               public Object invoke(Object obj) {
                                                   apply((LoginView) obj);
                                                   return Unit.INSTANCE;
                                               }
                                           });
                                       } else if (error instanceof RestError && ((RestError) error).getCode() == 401) {
                                           withView(new Function1() {

                                               public final void apply(LoginView view) {
                                                   Intrinsics.checkNotNullParameter(view, "$receiver");
                                                   String string = resourceManager.getString(R.string.error_login_invalid_credentials);
                                                   Intrinsics.checkNotNullExpressionValue(string, "resourceManager.getStrin\u2026ogin_invalid_credentials)");
                                                   view.showError(string);
                                               }



                                               @Override
                                               public Object invoke(Object obj) {
                                                   apply((LoginView) obj);
                                                   return Unit.INSTANCE;
                                               }
                                           });
                                       } else {
                                           // Any other error shows its own message, or the generic
                                           // error string when the message is null.
                                           withView(new Function1() {

                                               public final void apply(LoginView view) {
                                                   Intrinsics.checkNotNullParameter(view, "$receiver");
                                                   String message = error.getMessage();
                                                   if (message == null) {
                                                       message = resourceManager.getString(R.string.error_abstract);
                                                       Intrinsics.checkNotNullExpressionValue(message, "resourceManager.getString(R.string.error_abstract)");
                                                   }
                                                   view.showError(message);
                                               }



                                               @Override
                                               public Object invoke(Object obj) {
                                                   apply((LoginView) obj);
                                                   return Unit.INSTANCE;
                                               }
                                           });
                                       }
                                   }
                               }
                    );
            Intrinsics.checkNotNullExpressionValue(disposable, "antiFraudManager.approve\u2026  }\n                    }");
            addDisposable(disposable);
        } else {
            // Reached when the trimmed credential fails validation or the password is blank; no
            // request is made and no analytics event is logged.
            withView(ShowInputErrorAction.INSTANCE);
        }
    }

    /**
     * Analytics label for the current credential type. Phone is checked first, so a validator
     * reporting both types yields "phone", and one reporting neither yields "other".
     */
    public final String credentialTypeName() {
        return credentialUtils.isPhoneType()
                ? "phone"
                : credentialUtils.isEmailType()
                ? "email"
                : "other";
    }

    /**
     * Pushes credentialUtils.getCredentialType() to the view; initialize calls it.
     */
    public final void showCredentialTypeChooser() {
        withView(new Function1() {

            public final void apply(LoginView view) {
                Intrinsics.checkNotNullParameter(view, "$receiver");
                view.showCredentialType(credentialUtils.getCredentialType());
            }



            @Override
            public Object invoke(Object obj) {
                apply((LoginView) obj);
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Writes the login result: the logged-in flag, the session id in both storageHelper and
     * SessionStore, the user id, the tenant id, the user and the user's card.
     */
    public final void saveLoginResponse(UserLoginResponse userLoginResponse) {
        storageHelper.setLoggedIn(true);
        storageHelper.setSessionId(userLoginResponse.getId());
        storageHelper.setUserId(userLoginResponse.getUserId());
        SessionStore.setSessionId(userLoginResponse.getId());
        storageHelper.setTenantId(userLoginResponse.getTenantId());
        storageHelper.saveUser(userLoginResponse.getUser());
        StorageHelper storageHelper = this.storageHelper;
        User user = userLoginResponse.getUser();
        // A null user fails this Kotlin check and throws, after the earlier fields and saveUser
        // have already run.
        Intrinsics.checkNotNullExpressionValue(user, "userLoginResponse.user");
        storageHelper.saveCard(user.getCard());
    }
}
