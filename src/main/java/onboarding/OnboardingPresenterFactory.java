/*
 * Dagger factory for the onboarding presenter. The factory itself is a single instance held lazily
 * in InstanceHolder, while each get call builds a new OnboardingPresenterImpl that has no
 * dependencies.
 */
package onboarding;

public final class OnboardingPresenterFactory implements dagger.internal.Factory<OnboardingPresenterImpl> {
    public static OnboardingPresenterFactory create() {
        return InstanceHolder.getInstance();
    }

    public static OnboardingPresenterImpl createPresenter() {
        return new OnboardingPresenterImpl();
    }

    @Override
    public OnboardingPresenterImpl get() {
        return createPresenter();
    }

    public static final class InstanceHolder {
        public static final OnboardingPresenterFactory INSTANCE = new OnboardingPresenterFactory();

        public static OnboardingPresenterFactory getInstance() {
            return INSTANCE;
        }
    }
}
