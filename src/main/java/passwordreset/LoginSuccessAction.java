/*
 * RxJava doOnSuccess hook on the reset call that logs a successful reset to analytics. It ignores
 * the login response, which the presenter's subscriber saves afterwards.
 */
package passwordreset;

import com.ssmctech.peppersdk.model.users.UserLoginResponse;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class LoginSuccessAction<T> implements Consumer<UserLoginResponse> {
    public static final LoginSuccessAction INSTANCE = new LoginSuccessAction();

    public LoginSuccessAction() {
    }

    @Override
    public final void accept(UserLoginResponse it) {
        AnalyticsManager.getInstance().logResetPasswordSuccess();
    }
}
