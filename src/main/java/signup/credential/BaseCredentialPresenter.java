/*
 * Declares the calls a credential screen makes on its presenter: two text-change callbacks, a
 * submit action and a stream of validity flags.
 */
package signup.credential;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

abstract public class BaseCredentialPresenter extends BasePresenter {
    abstract public void onCredentialChanged(String credential);
    abstract public void onRepeatChanged(String repeatCredential);
    abstract public void onSubmit();
    abstract public Observable<Boolean> observeValid();
}
