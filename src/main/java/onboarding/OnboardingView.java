/*
 * View contract that the onboarding presenter drives; openHome is its only addition.
 */
package onboarding;

import app.ui.base.MvpView;

public interface OnboardingView extends MvpView {
    void openHome();
}
