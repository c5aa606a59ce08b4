/*
 * Forgot-password screen: it inflates the binding, prefills the credential field from its
 * arguments, styles the views and forwards each submission to ResetPresenter.requestPasswordReset.
 * The presenter then drives it back through the ResetView methods, which show dialogs, set the
 * field's hint and input type, or hand control to the navigation callback. Companion.newInstance
 * stores the suggested credential under the same key that setupViews reads. credentialUtils must
 * be injected through FragmentInjector before setupViews runs.
 */
package login.reset.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

import app.ui.anim.CredentialValidator;
import app.ui.anim.DialogUtils;
import app.ui.anim.EditTextUtils;
import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.ForgotPasswordFragmentBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.util.format.AppNameFormatter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ResetFragment extends BaseBindingFragment<ResetView, ResetPresenter, ForgotPasswordFragmentBinding> implements ResetView {

    /**
     * Static holder for newInstance, built through the marker constructor, which only delegates to
     * the no-argument one.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Self reference returned by getViewContract, so the presenter addresses this fragment as its
     * ResetView.
     */
    public final ResetFragment fragment = this;
    public final String tag = "fragReset";
    /**
     * The title is resolved on the first getTitle2 call and cached afterwards, so that first call
     * needs the fragment attached to a context.
     */
    public final Lazy title = LazyKt.lazy(new Function0<String>() {
        @Override
        public final String invoke() {
            return getString(R.string.forgot_password_screen_title);
        }
    });

    /**
     * Set by FragmentInjector and read in setupViews for the body text, so a missing injection
     * fails there.
     */
    public CredentialValidator credentialUtils;

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ForgotPasswordFragmentBinding> getBindingInflater() {
        return InflateFunction.INSTANCE;
    }

    @Override
    public ResetFragment getViewContract() {
        return fragment;
    }

    @Override
    public String getTitle2() {
        return (String) title.getValue();
    }

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    public void setupViews() {
        // Asks the presenter for its initial state; for ResetPresenterImpl this sets the
        // credential hint and input type through this view.
        getPresenter().initialize();

        ForgotPasswordFragmentBinding binding = getBinding();

        String credentialLabel = credentialUtils.getCredentialLabel();

        TextView bodyTv = binding.bodyTv;
        Intrinsics.checkNotNullExpressionValue(bodyTv, "bodyTv");
        // The body message embeds the credential label after AppNameFormatter formats it.
        bodyTv.setText(getString(R.string.forgot_password_message, AppNameFormatter.INSTANCE.format(credentialLabel)));

        // Prefills the field with the value passed to Companion.newInstance; without arguments the
        // field is given null text.
        binding.credential.setText(getArguments() != null ? getArguments().getString("suggested_credential") : null);

        getUiDecorator().styleInput(binding.credential);
        getUiDecorator().styleInputLayout(binding.credentialLayout);
        getUiDecorator().styleBody(binding.bodyTv);
        getUiDecorator().styleButton(binding.btnSend);

        PepperEditText credential = binding.credential;
        Intrinsics.checkNotNullExpressionValue(credential, "credential");
        // The keyboard done action and the send button both go through onCredentialSubmitted, so
        // the two paths submit the same way.
        EditTextUtils.setOnDoneListener(credential, new Runnable() {
            @Override
            public final void run() {
                onCredentialSubmitted();
            }
        });

        binding.btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                onCredentialSubmitted();
            }
        });
    }

    public final void onCredentialSubmitted() {
        FragmentActivity activity = getActivity();
        // getActivity is null once the fragment is detached; the keyboard step is then skipped,
        // but the request still goes out.
        if (activity != null) {
            ViewUtils.hideKeyboard(activity);
        }

        ResetPresenter presenter = getPresenter();

        AppCompatEditText credentialField = getBinding().credential;
        Intrinsics.checkNotNullExpressionValue(credentialField, "binding.credential");
        Editable text = credentialField.getText();

        // A field with null text submits an empty string, which then goes through the presenter's
        // validation like any other input.
        presenter.requestPasswordReset(text != null ? text.toString() : "");
    }

    @Override
    public void showIncompleteForm() {
        // Shown when the presenter rejects the trimmed input; the child fragment manager places
        // the dialog under this fragment.
        CustomDialogFragment customDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_FORM_INCOMPLETE);

        Intrinsics.checkNotNullExpressionValue(customDialog, "customDialog");

        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        DialogUtils.showDialog(customDialog, childFragmentManager);
    }

    @Override
    public void setCredentialHint(String text) {
        Intrinsics.checkNotNullParameter(text, "text");

        TextInputLayout credentialLayout = getBinding().credentialLayout;
        Intrinsics.checkNotNullExpressionValue(credentialLayout, "binding.credentialLayout");
        credentialLayout.setHint(text);
    }

    @Override
    public void showPendingAccount(final String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        CustomDialogFragment customDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_PENDING_ACCOUNT);

        // The dialog's first button asks the presenter to resend the activation code for the
        // credential that produced the pending-account error.
        customDialog.setFirstButtonListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                getPresenter().resendActivationCode(pendingCredential);
            }
        });

        Intrinsics.checkNotNullExpressionValue(customDialog, "customDialog");

        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        DialogUtils.showDialog(customDialog, childFragmentManager);
    }

    @Override
    public void navigateToReset(String credential) {
        Intrinsics.checkNotNullParameter(credential, "credential");
        // Called after a successful reset request; passes the credential to the navigation
        // callback's detail transition.
        getNavigationCallback().openDetailTransition(credential);
    }

    @Override
    public void setInputType(int inputType) {
        EditText credentialView = getBinding().credential;
        Intrinsics.checkNotNullExpressionValue(credentialView, "binding.credential");
        credentialView.setInputType(inputType);
    }

    @Override
    public void showPendingCredential(String pendingCredential) {
        Intrinsics.checkNotNullParameter(pendingCredential, "pendingCredential");
        // Called after a successful activation-code resend: it goes back first, then opens sign-up
        // with the pending credential.
        getNavigationCallback().goBack();
        getNavigationCallback().openSignUpWithCredential(pendingCredential);
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        // Passes null as the second argument to the base showMessage.
        showMessage(message, null);
    }

    public static final class Companion {

        public Companion() {
        }

        public final ResetFragment newInstance(String suggestedCredential) {
            // A capacity of 1 fits the single suggested_credential entry that setupViews reads
            // back.
            Bundle bundle = new Bundle(1);
            bundle.putString("suggested_credential", suggestedCredential);

            ResetFragment fragment = new ResetFragment();
            fragment.setArguments(bundle);
            return fragment;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
