/*
 * Dagger Android injector contract for ResetFragment, with a nested Builder declared as its
 * factory.
 */
package login.reset;

import dagger.android.AndroidInjector;
import login.reset.ui.ResetFragment;

public interface ResetFlowAlt extends AndroidInjector<ResetFragment> {

    interface Builder extends AndroidInjector.Factory<ResetFragment> { }
}
