/*
 * Defines the presenter contract that UserDetailsFragment drives. The fragment subscribes to the
 * stream methods in setupViews to fill the form, gate submit and shape the credential button. It
 * calls the on-methods from text watchers, clicks, the date picker, dialog buttons and bus events.
 */
package d.i.a.a.g.d.userdetails;

import app.ui.base.BasePresenter;
import app.api.AppEvents.UserDataChangedEvent;

import com.ssmctech.peppersdk.model.users.User;

import io.reactivex.Observable;

import java.util.Date;

public abstract class UserDetailsPresenter extends BasePresenter<UserDetailsView> {

    /**
     * Being a BehaviorSubject, it replays its latest user to each new subscriber, which fills the
     * form as soon as setupViews subscribes.
     */
    public abstract io.reactivex.subjects.BehaviorSubject<User> getUser();

    public abstract Observable<Boolean> hasAdditionalCredentials();

    public abstract void onFirstNameChanged(String firstName);

    public abstract void onLastNameChanged(String lastName);

    public abstract void onBirthdateChanged(Date birthdate);

    public abstract void onBirthdateConfirmed();

    public abstract void onAddSecondaryCredentialClicked();

    public abstract Observable<Boolean> shouldShowSecondaryCredential();

    /**
     * isChanged and isValid must each emit at least once before the fragment's submit button can
     * become enabled.
     */
    public abstract Observable<Boolean> isChanged();

    public abstract Observable<Boolean> isValid();

    public abstract void onSubmitClicked();

    public abstract void onUserDataChanged(UserDataChangedEvent userDataEvent);

}
