/*
 * Contract for the account screen's presenter: two streams the fragment observes (the section list
 * and the optional current user), plus the actions the fragment triggers on section clicks, avatar
 * taps and the logout button.
 */
package app.account;

import com.ssmctech.peppersdk.model.users.User;

import app.ui.base.BasePresenter;
import app.ui.base.optional.Optional;
import app.api.model.AccountSection;

import io.reactivex.Observable;

import java.util.List;

public abstract class AccountPresenter extends BasePresenter<AccountView> {

    public abstract Observable<List<AccountSection>> getAccountItems();

    public abstract Observable<Optional<User>> getCurrentUser();

    public abstract void selectAccount(AccountSection section);

    public abstract void refreshAccount();

    public abstract void logout();
}
