/*
 * Onboarding screen that shows sign-in, sign-up and skip buttons in a bottom controls panel, and
 * sends each tap to analytics and then to a navigation step. setupViews refreshes the host,
 * initializes the presenter and styles the panel. It then shows or hides the auth buttons from
 * tenant settings before wiring the click listeners. The panel slides up on resume and down on
 * pause. Sign-up goes through the presenter, whose goHome sends GoHomeAction back to this view;
 * openHome then opens the navigator's sign-up screen. configDataManager must be injected before
 * setupViews runs.
 */
package onboarding;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.elnono.tenants.tenantname.managers.PermissionsManager;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

import app.checkout.support.AnalyticsManager;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.FragmentOnboardingBinding;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingFragment extends BaseBindingFragment<OnboardingView, OnboardingPresenter, FragmentOnboardingBinding> implements OnboardingView {
    public static final Companion Companion = new Companion(null);
    public String title;
    /**
     * Fixed screen name that getScreenName reports.
     */
    public final String fragmentTag;
    /**
     * Reference to this fragment, returned by getViewContract as the view the presenter drives.
     */
    public final OnboardingFragment self;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No Bundle is attached because the screen reads no arguments.
         */
        public final OnboardingFragment newInstance() {
            return new OnboardingFragment();
        }
    }

    public OnboardingFragment() {
        this.fragmentTag = "fragOnboarding";
        this.self = this;
    }

    /**
     * Set through OnboardingFragmentInjector; updateAuthButtons throws if it is still unset when
     * setupViews runs.
     */
    public TenantSettingsManager configDataManager;

    public PermissionsManager permissionsManager;

    @Override
    public void setupViews() {
        refreshHost();
        getPresenter().initialize();
        final FragmentOnboardingBinding binding = getBinding();
        getUiDecorator().styleControlsPanel(binding.controls);
        getUiDecorator().stylePrimaryButton(binding.signIn);
        getUiDecorator().stylePrimaryButton(binding.signUp);
        getUiDecorator().styleLinkButton(binding.skipBtn);
        // Runs after styling and before the listeners are attached. It hides sign-in and sign-up
        // when tenant settings enable neither email nor phone identity auth.
        updateAuthButtons();
        binding.signUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnboardingFragment.this.openSignUp();
            }
        });
        binding.signIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnboardingFragment.this.openSignIn();
            }
        });
        binding.skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                OnboardingFragment.this.dismissOnboarding();
            }
        });
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override
    public String getTitle2() {
        return this.title;
    }

    @Override
    public OnboardingFragment getViewContract() {
        return this.self;
    }

    public final void showControls() {
        FrameLayout frameLayout = getBinding().controls;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.controls");
        // A panel that is already visible has already been shown, so a repeated resume does not
        // restart the slide.
        if (ViewUtils.isVisible(frameLayout)) {
            return;
        }
        ((FragmentOnboardingBinding) getBinding()).controls.post(new Runnable() {
            @Override
            public final void run() {
                FrameLayout frameLayout = bindingOf(OnboardingFragment.this).controls;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.controls");
                // The panel is made visible before the animation starts so the slide can be seen.
                // It starts one full height below its resting place; for example, a 180 px panel
                // starts at translationY 180 and moves to 0 over 300 ms.
                ViewUtils.setVisible(frameLayout, true);
                RoundedFrameLayout roundedFrameLayout = bindingOf(OnboardingFragment.this).controls;
                FrameLayout controls = bindingOf(OnboardingFragment.this).controls;
                Intrinsics.checkNotNullExpressionValue(controls, "binding.controls");
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(roundedFrameLayout, "translationY", new float[]{(float) controls.getHeight(), 0.0f});
                Intrinsics.checkNotNullExpressionValue(translationAnimator, "translationAnimator");
                translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                translationAnimator.setDuration(300);
                translationAnimator.start();
            }
        });
    }

    public final void hideControls() {
        FrameLayout frameLayout = getBinding().controls;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.controls");
        // An already hidden panel is left alone, so a pause without a matching show does not
        // animate.
        if (!ViewUtils.isVisible(frameLayout)) {
            return;
        }
        ((FragmentOnboardingBinding) getBinding()).controls.post(new Runnable() {
            @Override
            public final void run() {
                RoundedFrameLayout roundedFrameLayout = bindingOf(OnboardingFragment.this).controls;
                float[] fArr = new float[2];
                fArr[0] = 0.0f;
                FrameLayout frameLayout = bindingOf(OnboardingFragment.this).controls;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "binding.controls");
                // Slides from the resting place (0) down by the panel's own height, which moves it
                // fully below its layout position.
                fArr[1] = (float) frameLayout.getHeight();
                ObjectAnimator translationAnimator = ObjectAnimator.ofFloat(roundedFrameLayout, "translationY", fArr);
                Intrinsics.checkNotNullExpressionValue(translationAnimator, "translationAnimator");
                translationAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
                translationAnimator.setDuration(300);
                translationAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                        // Visibility is cleared only when the slide finishes, so the panel stays
                        // drawn while it moves out.
                        if (OnboardingFragment.shouldHideControls(OnboardingFragment.this)) {
                            FrameLayout binding = bindingOf(OnboardingFragment.this).controls;
                            Intrinsics.checkNotNullExpressionValue(binding, "binding.controls");
                            ViewUtils.setVisible(binding, false);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                        Intrinsics.checkNotNullParameter(animator, "animator");
                    }
                });
                translationAnimator.start();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The controls slide back in each time the screen returns to the foreground.
        showControls();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The controls slide out on pause; the end listener checks that the binding still exists
        // before hiding them.
        hideControls();
    }

    public final void updateAuthButtons() {
        TenantSettingsManager configDataManager = this.configDataManager;
        if (configDataManager == null) {
            // This throws UninitializedPropertyAccessException, so injection must happen before
            // setupViews.
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }
        // Either auth method is enough. For example, email off and phone on gives true and shows
        // both buttons, while both off hides them.
        boolean isUserAuthEnabled = configDataManager.isIdentityEmailAuthEnabled() || configDataManager.isIdentityPhoneAuthEnabled();
        PepperButton button2 = getBinding().signIn;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.signIn");
        ViewUtils.setVisible(button2, isUserAuthEnabled);
        button2 = getBinding().signUp;
        Intrinsics.checkNotNullExpressionValue(button2, "binding.signUp");
        ViewUtils.setVisible(button2, isUserAuthEnabled);
    }

    public final void openSignIn() {
        AnalyticsManager.getInstance().logOnboardingUserLogInTapped();
        // Sign-in goes straight to the navigator's slide fragment, with no presenter round trip.
        getNavigationCallback().openSlideFragment();
    }

    public final void openSignUp() {
        AnalyticsManager.getInstance().logOnboardingUserSignUpTapped();
        // The presenter answers by calling openHome on this view.
        getPresenter().goHome();
    }

    public final void dismissOnboarding() {
        AnalyticsManager.getInstance().logOnboardingUserSkippedAuth();
        // Skipping auth leaves onboarding for the main screen.
        close();
    }

    public final void close() {
        Navigator navigationCallback = getNavigationCallback();
        Activity requireActivity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        Intent intent = requireActivity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "requireActivity().intent");
        // Passes the host activity's launch extras on to the main screen. requireActivity throws
        // IllegalStateException if the fragment is detached.
        navigationCallback.openMain(intent.getExtras());
    }

    @Override
    public void openHome() {
        // Reached through GoHomeAction after a sign-up tap; it opens the navigator's sign-up
        // screen.
        getNavigationCallback().openSignUp();
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FragmentOnboardingBinding> getBindingInflater() {
        // Returns the shared inflater object that the base fragment uses to create the binding.
        return BindingInflater.INSTANCE;
    }

    /**
     * Static helper that the posted runnables and the animator listener use to read the outer
     * fragment's binding.
     */
    public static final FragmentOnboardingBinding bindingOf(OnboardingFragment $receiver) {
        return (FragmentOnboardingBinding) $receiver.getBinding();
    }

    // Only touch the controls once the animation ends if the view is still bound.
    public static final boolean shouldHideControls(OnboardingFragment $receiver) {
        return $receiver.hasBinding();
    }
}
