/*
 * Declares the contract the activation screen talks to: input validation, code request, resend,
 * activation, and the step, loading and countdown streams it observes. The step and loading
 * streams are typed as Observable here, and ActivationPresenter returns its BehaviorSubjects for
 * them.
 */
package app.activation.mvp;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

public abstract class BaseActivationPresenter extends BasePresenter<ActivationView> {
    public abstract BehaviorSubject<Integer> getCountdownSubject();
    public abstract void setStep(int step);
    public abstract boolean isValidInput(String input);
    public abstract boolean isTokenNotBlank(String token);
    public abstract void activate(String token);
    public abstract void requestCode(String credential);
    public abstract void retrySend();
    public abstract Observable<Integer> getStepSubject();
    public abstract Observable<Boolean> getLoadingSubject();
}
