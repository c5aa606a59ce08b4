/*
 * Shows a loading screen, starts presenter initialization in onCreate, and reacts to the
 * presenter's callbacks. On an error it swaps the progress bar for an error prompt and a retry
 * button, and adds a skip button when skipping is allowed. Retry hides the error state and calls
 * initialize again. Skip, onMain and onOpenWelcome pass the launch intent's extras to the
 * navigation callback. A version update callback shows a dialog whose action is routed back to the
 * presenter.
 */
package com.elnono.tenants.tenantname.features.startup.boot;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import androidx.transition.TransitionManager;

import com.elnono.tenants.brakspear.R;

import app.feature.startup.BootContract;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.BootLayoutBinding;
import app.ui.base.BaseActivity;
import app.ui.dialog.UpdateAppDialog;

import kotlin.jvm.functions.Function1;

/**
 * Startup screen which shows a loading state while the presenter initializes the application.
 *
 * Afterwards we continue with opening the main screen or the welcome screen.
 */
public final class BootActivity extends BaseActivity<BootContract.BootView, BootContract.Presenter, BootLayoutBinding>
        implements BootContract.BootView {

    /**
     * Returned from getViewContract, so the base class receives this activity as its view
     * contract.
     */
    public final BootActivity thisActivity = this;
    public final String logTag = "BootActivity";
    public int containerId;
    /**
     * Builds the layout binding for the base class; the shared BootInflater singleton is cast to
     * the generic function type the base class expects.
     */
    public final Function1<LayoutInflater, ViewBinding> bindingInflater;

    public BootActivity() {
        this.bindingInflater = (Function1<LayoutInflater, ViewBinding>) (Function1) BootInflater.INSTANCE;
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
        return this.containerId;
    }

    @Override
    public void onError(boolean b, String message) {
        // The flag is forwarded as allowSkip, so the skip button appears only when it is true; the
        // prompt text always comes from the string resource.
        showErrorState(true, b);
        showErrorMessage(getString(R.string.error_loading_filed));
    }

    /** Shows the message in the error prompt. */
    public final void showErrorMessage(String message) {
        getBinding().errorPrompt.setText(message);
    }

    @Override
    public void onStackChanged() {
    }

    @Override
    public void setupViews() {
        BootLayoutBinding bClnt = getBinding();
        getUiDecorator().stylePrimaryButton(bClnt.retryBtn);
        getUiDecorator().styleSecondaryButton(bClnt.skipBtn);
        getUiDecorator().stylePromptText(bClnt.errorPrompt);

        // Retry runs initialization again in place; skip goes straight to the main screen with the
        // intent's extras.
        bClnt.retryBtn.setOnClickListener(v -> retryLoad());

        bClnt.skipBtn.setOnClickListener(v -> continueWithIntent());

    }

    @Override
    public BootActivity getViewContract()
    {
        return thisActivity;
    }

    public final void retryLoad() {
        // Leaving the error state first brings the progress bar back while the presenter runs
        // again.
        showErrorState(false, false);
        getPresenter().initialize();
    }

    public final void continueWithIntent() {
        getNavigationCallback().openMain(getIntent().getExtras());
    }

    /**
     * The skip button needs both flags. For example, showErrorState(true, false) shows retry and
     * the prompt and leaves skip and the progress bar invisible. INVISIBLE rather than GONE keeps
     * each view's layout space, so nothing shifts.
     */
    public final void showErrorState(boolean error, boolean allowSkip) {
        BootLayoutBinding bClnt = getBinding();
        // Makes the visibility changes below animate inside the content container instead of
        // switching at once.
        TransitionManager.beginDelayedTransition(bClnt.content);
        bClnt.retryBtn.setVisibility(error ? View.VISIBLE : View.INVISIBLE);
        bClnt.skipBtn.setVisibility((error && allowSkip) ? View.VISIBLE : View.INVISIBLE);
        bClnt.errorPrompt.setVisibility(error ? View.VISIBLE : View.INVISIBLE);
        bClnt.progressBar.setVisibility(error ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void showVersionUpdate(boolean optional) {
        // The first argument is the inverse of optional, so a required update passes true; any
        // dialog action is reported through onUpdateDialogAction.
        UpdateAppDialog updateDialog = UpdateAppDialog.newInstance(
                !optional,
                dialog -> getPresenter().onUpdateDialogAction()
        );
        updateDialog.show(getSupportFragmentManager(), "VersionUpdateDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate on every creation, including recreation, because the saved
        // state is not checked.
        getPresenter().initialize();
    }

    @Override
    public void onOpenWelcome() {
        getNavigationCallback().openWelcome(getIntent().getExtras());
    }

    @Override
    public void onChildFragmentAttached(BaseBindingFragment<?, ?, ?> fragment) {
        // no op
    }

    @Override
    public void onMain() {
        getNavigationCallback().openMain(getIntent().getExtras());
    }

}
