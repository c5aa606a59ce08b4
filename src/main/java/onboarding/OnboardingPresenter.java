/*
 * Presenter contract for onboarding, adding goHome to the base presenter.
 */
package onboarding;

import app.ui.base.BasePresenter;

public abstract class OnboardingPresenter extends BasePresenter<OnboardingView> {
    public abstract void goHome();
}
