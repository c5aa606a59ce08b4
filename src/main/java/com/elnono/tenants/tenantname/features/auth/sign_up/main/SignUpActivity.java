/*
 * Hosts every sign-up step in one container and lets the presenter decide which step shows.
 * setupViews subscribes to the presenter's step stream, and each new step replaces the fragment in
 * fragmentContainer, while UNKNOWN closes the activity. onCreate either restores the presenter
 * from saved state or starts it with the launching intent's pending credential, and
 * onSaveInstanceState writes the presenter's state back. Back and Up both go to the presenter, and
 * dialogs for form errors and pending accounts open when the presenter asks.
 */
package com.elnono.tenants.tenantname.features.auth.sign_up.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

import app.signup.form.SignUpFormFragment;
import app.signup.presenter.SignUpPresenterBase;
import app.signup.presenter.SignUpStep;
import app.signup.presenter.SignUpView;
import app.ui.base.BaseActivity;
import app.ui.binding.SignUpActivityBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.functions.Function1;

import signup.credential.SecondaryCredentialFragment;
import signup.dob.EnterDobFragment;

/**
 * Hosts the sign-up flow: shows the screen of each step the parent presenter moves to (form,
 * activation code, date of birth, secondary credential) and closes when the flow leaves them.
 */
public final class SignUpActivity extends BaseActivity<SignUpView, SignUpPresenterBase, SignUpActivityBinding>
        implements SignUpView {

    public static final Launcher Launcher = new Launcher();

    /**
     * Launcher.start writes this key and onCreate reads it, so both must use this constant.
     */
    private static final String EXTRA_PENDING_CREDENTIAL = "pending_credential";

    /**
     * Holds the step subscription. onDestroy clears it, after which the presenter's stream no
     * longer calls showStep on this activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public String getScreenTag() {
        return "SignUpActivity";
    }

    @Override
    public int getLayoutResource() {
        return R.id.fragmentContainer;
    }

    @Override
    protected Function1<LayoutInflater, ViewBinding> createBindingInflater() {
        return SignUpActivityBinding::inflate;
    }

    @Override
    protected SignUpView getViewContract() {
        return this;
    }

    @Override
    protected void setupViews() {
        setSupportActionBar(getBinding().toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        getBinding().titleTv.setText(R.string.sign_up_screen_title);
        // distinctUntilChanged drops a repeated step, so the step already shown is not replaced by
        // a fresh fragment. observeOn moves showStep onto the main thread, where fragment
        // transactions must run.
        disposables.add(getPresenter().getStepSubject()
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showStep));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the presenter gets its saved state back instead of the intent's
        // credential, so the flow resumes where it was.
        if (savedInstanceState != null) {
            getPresenter().restoreState(savedInstanceState);
        } else {
            // A pending credential starts the flow at activation; none starts at the form.
            getPresenter().handlePendingCredential(getIntent().getStringExtra(EXTRA_PENDING_CREDENTIAL));
        }
    }

    private void showStep(SignUpStep step) {
        Fragment fragment;
        // Each known step maps to a new fragment. UNKNOWN, or any other value, finishes the
        // activity without a transaction.
        switch (step) {
            case MAIN_FORM:
                fragment = SignUpFormFragment.Companion.create2();
                break;
            case ACTIVATION:
                fragment = new SignUpActivationFragment();
                break;
            case DOB_CAPTURE:
                fragment = EnterDobFragment.Companion.create();
                break;
            case SECONDARY_CREDENTIAL:
                fragment = SecondaryCredentialFragment.Companion.create();
                break;
            case UNKNOWN:
            default:
                finish();
                return;
        }
        // replace removes the step shown before, and nothing is added to the back stack, so Back
        // never pops fragments and is left to the presenter. commitAllowingStateLoss lets a step
        // arrive after onSaveInstanceState without an exception, but such a change may be lost if
        // the activity is recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentContainer, fragment)
                .commitAllowingStateLoss();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This runs after super, so the presenter's keys go into the same Bundle that onCreate
        // later passes to restoreState.
        getPresenter().saveState(outState);
    }

    @Override
    public void onStackChanged() {
    }

    @Override
    public void onBackPressed() {
        // super is not called, so Back never finishes the activity by itself; in this class only a
        // step such as UNKNOWN reaching showStep closes it.
        getPresenter().navigateBack();
    }

    @Override
    public boolean onSupportNavigateUp() {
        getPresenter().navigateBack();
        // Returning true marks Up as handled, so the default parent navigation does not run.
        return true;
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void showError(String message) {
        showMessage(message);
    }

    @Override
    public void showFormError() {
        showDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_FORM_INCOMPLETE));
    }

    /** Sign-up is complete and the user is logged in: start the app again from the boot screen. */
    @Override
    public void showNextStep() {
        // Passes on the launching intent's extras, which hold the pending credential when Launcher
        // was given one.
        getNavigationCallback().openBootScreen(getIntent().getExtras());
    }

    @Override
    public Single<Boolean> isCredentialPending(String credential) {
        // Each subscription shows a new pending-account dialog, and the first button emits true.
        // Disposing the subscription runs the cancellable, which dismisses the dialog if it is
        // still added. subscribeOn the main thread makes this block, and so the dialog's creation,
        // run on the UI thread whatever thread subscribes.
        return Single.<Boolean>create(emitter -> {
            CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PENDING_ACCOUNT);
            dialog.setFirstButtonListener(v -> emitter.onSuccess(true));
            emitter.setCancellable(() -> {
                if (dialog.isAdded()) {
                    dialog.dismiss();
                }
            });
            showDialog(dialog);
        }).subscribeOn(AndroidSchedulers.mainThread());
    }

    /** Starts the sign-up flow, at the form or, with a pending credential, at activation. */
    public static final class Launcher {

        public final void start(Context context, String pendingCredential) {
            Intent intent = new Intent(context, SignUpActivity.class);
            // A null credential is stored as a null extra, and onCreate's getStringExtra then
            // returns null.
            intent.putExtra(EXTRA_PENDING_CREDENTIAL, pendingCredential);
            context.startActivity(intent);
        }

        /** start with Kotlin-style defaults: bit 2 of mask leaves pendingCredential null. */
        public static void startDefaults$default(Launcher launcher, Context context, String pendingCredential, int mask, Object marker) {
            // For example, a mask of 2, or any mask with that bit set such as 3, replaces
            // pendingCredential with null before start; a mask of 0 keeps the value passed in.
            if ((mask & 2) != 0) {
                pendingCredential = null;
            }
            launcher.start(context, pendingCredential);
        }
    }
}
