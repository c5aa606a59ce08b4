/*
 * Dagger Android injector contract for OnboardingFragment, with a nested Builder declared as its
 * factory type.
 */
package login.reset;

import dagger.android.AndroidInjector;
import onboarding.OnboardingFragment;

public interface ResendFlow extends AndroidInjector<OnboardingFragment> {

    interface Builder extends AndroidInjector.Factory<OnboardingFragment> { }
}
