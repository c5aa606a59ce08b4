/*
 * Runs a password reset. It checks the form, then calls the repository's reset with a titled
 * progress dialog, and on success stores the returned session and user before telling the view to
 * leave the screen. Start, success and failure are logged to analytics by hooks placed before the
 * anti-fraud transformer. The subscription is added to the base presenter's disposables. Results
 * reach the view only through withView, carrying ResetSuccessAction, ResetErrorAction or
 * FormIncompleteAction.
 */
package passwordreset;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.CredentialValidator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PasswordResetPresenterImpl extends PasswordResetPresenter {
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final ProgressDialogHelper loadingManager;
    public final CredentialValidator credentialUtils;
    public final AntiFraudManager antiFraudManager;

    public PasswordResetPresenterImpl(PepperRepository sdkHelper, StorageHelper storageHelper, ProgressDialogHelper loadingManager, CredentialValidator credentialUtils, AntiFraudManager antiFraudManager) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(loadingManager, "loadingManager");
        Intrinsics.checkNotNullParameter(credentialUtils, "credentialUtils");
        Intrinsics.checkNotNullParameter(antiFraudManager, "antiFraudManager");
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.loadingManager = loadingManager;
        this.credentialUtils = credentialUtils;
        this.antiFraudManager = antiFraudManager;
    }

    // Accessors used by the anonymous subscribers below.
    public static final void callWithView(PasswordResetPresenterImpl presenter, kotlin.jvm.functions.Function1 action) {
        presenter.withView(action);
    }

    public static final void callSaveUserData(PasswordResetPresenterImpl presenter, UserLoginResponse response) {
        presenter.saveUserData(response);
    }

    @Override
    public void resetPassword(String credential, String resetCode, String newPassword) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        Intrinsics.checkNotNullParameter(resetCode, "resetCode");
        Intrinsics.checkNotNullParameter(newPassword, "newPassword");
        // Both checks must pass: the code must not be blank and the validator must accept the
        // password. A code of only spaces counts as blank, so it goes straight to
        // FormIncompleteAction with no request.
        if (!StringsKt.isBlank(resetCode) && this.credentialUtils.isPasswordValid(newPassword)) {
            // The loading dialog, built with the update-password title, goes to the repository
            // call. The three analytics hooks sit upstream of compose, so they see the
            // repository's result before the anti-fraud transformer is applied.
            Disposable disposable = this.sdkHelper.resetPassword(resetCode, credential, newPassword,
                    ProgressDialogHelper.createDialogWithTitle$default(this.loadingManager, R.string.progress_update_password, 0, false, null, 10, null))
                    .doOnSubscribe(StartProgressAction.INSTANCE).doOnSuccess(LoginSuccessAction.INSTANCE)
                    .doOnError(LoginErrorAction.INSTANCE).compose(this.antiFraudManager.loginSuccessTransformer())
                    .subscribe(new Consumer<UserLoginResponse>() {
                @Override
                public final void accept(UserLoginResponse response) {
                    Intrinsics.checkNotNullParameter(response, "response");
                    // The login data is saved first, so the stored state is in place before the
                    // view is told to navigate.
                    PasswordResetPresenterImpl.callSaveUserData(PasswordResetPresenterImpl.this, response);
                    PasswordResetPresenterImpl.callWithView(PasswordResetPresenterImpl.this, ResetSuccessAction.INSTANCE);
                }
            }, new Consumer<Throwable>() {
                @Override
                public final void accept(Throwable error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    // Each failure gets a new ResetErrorAction, which shows the message, or the
                    // throwable's toString when the message is null.
                    PasswordResetPresenterImpl.callWithView(PasswordResetPresenterImpl.this, new ResetErrorAction(error));
                }
            });
            Intrinsics.checkNotNullExpressionValue(disposable, "sdkHelper.resetPassword(\u2026rror(error.message!!) } }");
            // Registering the disposable lets the base presenter dispose of the request along with
            // its other subscriptions.
            addDisposable(disposable);
            return;
        }
        // Reached only when validation fails; no network call is made.
        withView(FormIncompleteAction.INSTANCE);
    }

    /**
     * Marks the user as logged in and stores the session id, user id, tenant id and user object
     * from the response.
     */
    public final void saveUserData(UserLoginResponse response) {
        this.storageHelper.setLoggedIn(true);
        this.storageHelper.setSessionId(response.getId());
        this.storageHelper.setUserId(response.getUserId());
        this.storageHelper.setTenantId(response.getTenantId());
        this.storageHelper.saveUser(response.getUser());
    }

    @Override
    public void initialize() {
    }
}
