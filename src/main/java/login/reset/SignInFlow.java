/*
 * Dagger Android injector contract for LoginFragment, with a nested Builder declared as its
 * factory type.
 */
package login.reset;

import auth.login.presenter.LoginFragment;
import dagger.android.AndroidInjector;

public interface SignInFlow extends AndroidInjector<LoginFragment> {

    interface Builder extends AndroidInjector.Factory<LoginFragment> { }
}
