package login.reset;

import dagger.android.AndroidInjector;
import login.flow.alternate.AlternateResetFragment;

/**
 * Dagger Android injector for AlternateResetFragment. Builder is the factory Dagger uses to create
 * it.
 */
public interface ResetFlowAlt extends AndroidInjector<AlternateResetFragment> {

    interface Builder extends AndroidInjector.Factory<AlternateResetFragment> { }
}
