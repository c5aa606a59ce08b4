/*
 * Onboarding presenter with empty setup; goHome tells the view to openHome through GoHomeAction.
 */
package onboarding;

public final class OnboardingPresenterImpl extends OnboardingPresenter {
    @Override
    public void initialize() {
    }

    @Override
    public void goHome() {
        withView(GoHomeAction.INSTANCE);
    }
}
