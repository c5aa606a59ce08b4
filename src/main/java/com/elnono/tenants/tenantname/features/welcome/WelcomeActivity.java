/*
 * Hosts the welcome flow and moves its chrome to match the current screen title. A non-empty title
 * shows the action bar and slides the app bar and background in, and an empty title slides them
 * out and hides the action bar. onCreate opens the intro slide only on a fresh start, and back
 * presses go to the fragment navigation manager. Saved state is passed to and from the presenter,
 * cast to ResetFlow. Window insets on the content frame are handled by WelcomeInsetsListener.
 */
package com.elnono.tenants.tenantname.features.welcome;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;

import androidx.appcompat.app.ActionBar;
import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

import app.ui.base.BaseActivity;
import app.ui.base.MvpView;
import app.ui.binding.WelcomeBinding;
import app.navigation.BackStackNavigator;
import app.ui.anim.DialogUtils;
import login.reset.ResetFlow;

import kotlin.jvm.functions.Function1;

/**
 * Activity hosting the welcome flow screens in its content frame.
 */
public final class WelcomeActivity extends BaseActivity
        implements MvpView, BackStackNavigator.StackChangeListener {

    public final WelcomeActivity thisActivity = this;
    public final String logTag = "WelcomeActivity";
    public final int containerId = R.id.contentFrame;
    /**
     * Built from the shared WelcomeInflater singleton, cast to the generic function type the base
     * class expects.
     */
    public final Function1<LayoutInflater, ViewBinding> bindingInflater;

    public WelcomeActivity() {
        this.bindingInflater = (Function1<LayoutInflater, ViewBinding>) (Function1) WelcomeInflater.INSTANCE;
    }

    @Override
    public String getScreenTag() {
        return logTag;
    }

    @Override
    public Function1<LayoutInflater, ViewBinding> createBindingInflater() {
        return this.bindingInflater;
    }

    @Override
    public int getLayoutResource()
    {
        return containerId;
    }

    @Override
    public void resetActionBar() {
        // A zero height means the app bar has no laid-out size, so there is nothing to slide and
        // the action bar is hidden at once.
        if (((WelcomeBinding) getBinding()).appBarLayout.getHeight() == 0) {
            ActionBar toolBar = getSupportActionBar();
            if (toolBar != null) toolBar.hide();
        } else {
            ViewPropertyAnimator anim = ((WelcomeBinding) getBinding()).appBarLayout.animate();
            if (anim != null) {
                // Moves the bar up by its own height so it sits just off the top, for example -168
                // for a 168 px bar. The action bar is hidden only once that animation ends.
                ViewPropertyAnimator finalAnim = anim.translationY(
                        -((WelcomeBinding) getBinding()).appBarLayout.getHeight()
                );
                if (finalAnim != null) finalAnim
                        .withEndAction(() -> {
                            ActionBar toolBar = getSupportActionBar();
                            if (toolBar != null) { toolBar.hide(); }
                        })
                        .start();
            }
        }

        // Animate away the background
        if (((WelcomeBinding) getBinding()).contentBackground.getVisibility() == View.VISIBLE) {
            // Same zero-height shortcut: the background is set to GONE at once with no animation.
            if (((WelcomeBinding) getBinding()).contentBackground.getHeight() == 0) {
                ((WelcomeBinding) getBinding()).contentBackground.setVisibility(View.GONE);
            } else {
                ViewPropertyAnimator anim = ((WelcomeBinding) getBinding()).contentBackground.animate();
                if (anim != null) {
                    // The background waits 300 ms, slides down by its own height and then becomes
                    // GONE, which is the state animateContentIn looks for to bring it back.
                    ViewPropertyAnimator finalAnim = anim.setStartDelay(300);
                    if (finalAnim != null) {
                        finalAnim = finalAnim.translationY(
                                ((WelcomeBinding) getBinding()).contentBackground.getHeight()
                        );
                        if (finalAnim != null) finalAnim
                                .withEndAction(() ->
                                        ((WelcomeBinding) getBinding()).contentBackground.setVisibility(View.GONE)
                                )
                                .start();
                    }
                }
            }
        }
    }

    @Override
    public void setupViews() {
        setupToolbar();
        getUiDecorator().styleBackground(((WelcomeBinding) getBinding()).contentBackground);
        ViewCompat.setOnApplyWindowInsetsListener(((WelcomeBinding) getBinding()).contentFrame, WelcomeInsetsListener.INSTANCE);
    }

    @Override
    public WelcomeActivity getViewContract()
    {
        return thisActivity;
    }

    public final void setupToolbar() {
        WelcomeBinding bclnt = (WelcomeBinding) getBinding();
        // Must come before getSupportActionBar below, so that the returned action bar belongs to
        // this toolbar.
        setSupportActionBar(bclnt.toolbar);

        ActionBar toolBar = this.getSupportActionBar();
        if (toolBar != null) {
            toolBar.setDisplayHomeAsUpEnabled(true);
            toolBar.setDisplayShowTitleEnabled(false);
        }

        if (bclnt.toolbar != null) bclnt.toolbar.setPadding(
                0,
                DialogUtils.getStatusBarHeight(this),
                0,
                0
        );

        getUiDecorator().styleAppBar(bclnt.appBarLayout);
        getUiDecorator().styleTitle(bclnt.titleTv);
        // The toolbar itself is made transparent, and the background styling goes on the enclosing
        // app bar instead.
        if (bclnt.toolbar != null) bclnt.toolbar.setBackgroundColor(Color.TRANSPARENT);
        getUiDecorator().styleBackground(bclnt.appBarLayout);
    }

    public final void animateContentIn() {

        ActionBar toolBar = getSupportActionBar();
        // Runs only while the action bar is hidden, so title changes with the bar already showing
        // don't replay the slide-in.
        if (toolBar != null && !toolBar.isShowing()) {
            toolBar = getSupportActionBar();
            if (toolBar != null) toolBar.show();
            // Posting waits until the view has been laid out, so getHeight returns the real
            // height. The bar starts one height above its place and animates back to zero.
            if (((WelcomeBinding) getBinding()).toolbar != null) ((WelcomeBinding) getBinding()).toolbar.post(() -> {
                ((WelcomeBinding) getBinding()).appBarLayout.setTranslationY(
                        -((WelcomeBinding) getBinding()).appBarLayout.getHeight()
                );
                ViewPropertyAnimator anim = ((WelcomeBinding) getBinding()).appBarLayout.animate();
                if (anim != null) anim
                        .translationY(0)
                        .start();
            });
        }

        // Runs only after resetActionBar has made the background GONE. It becomes visible first so
        // it can be measured in the posted block, then starts one height below and slides up.
        if (((WelcomeBinding) getBinding()).contentBackground != null && ((WelcomeBinding) getBinding()).contentBackground.getVisibility() == View.GONE) {
            ((WelcomeBinding) getBinding()).contentBackground.setVisibility(View.VISIBLE);
            if (((WelcomeBinding) getBinding()).contentBackground != null) ((WelcomeBinding) getBinding()).contentBackground.post(() -> {
                ((WelcomeBinding) getBinding()).contentBackground
                        .setTranslationY(((WelcomeBinding) getBinding()).contentBackground.getHeight());
                ViewPropertyAnimator anim = ((WelcomeBinding) getBinding()).contentBackground.animate();
                if (anim != null) {
                    // The view's animator keeps the 300 ms delay set in resetActionBar, so it is
                    // reset here to start the slide-in immediately.
                    ViewPropertyAnimator finalAnim = anim.setStartDelay(0);
                    if (finalAnim != null) finalAnim
                            .translationY(0)
                            .start();
                }
            });
        }
    }


    @Override
    public void onTitleChanged(String title) {
        // TextUtils.isEmpty treats both null and "" as empty, and either one collapses the chrome.
        if (!TextUtils.isEmpty(title)) {
            ((WelcomeBinding) getBinding()).titleTv.setText(title);
            animateContentIn();
        } else resetActionBar();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back never finishes the activity here directly; the navigation
        // manager decides what happens.
        getFragmentNavigationManager().navigateBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null bundle means a first start; after recreation the intro is not opened again.
        if (savedInstanceState == null) {
            getNavigationCallback().openIntroSlide();
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ((ResetFlow) getPresenter()).onRestoreState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        ((ResetFlow) getPresenter()).onSaveState(outState);
        // The presenter writes its state into outState before the base class saves.
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStackChanged() {

    }
}
