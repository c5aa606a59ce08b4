/*
 * Dagger Android injector contract for PasswordResetFragment, with a nested Builder declared as
 * its factory type.
 */
package login.reset;

import dagger.android.AndroidInjector;
import passwordreset.PasswordResetFragment;

public interface PasswordResetFlow extends AndroidInjector<PasswordResetFragment> {

    interface Builder extends AndroidInjector.Factory<PasswordResetFragment> { }
}
