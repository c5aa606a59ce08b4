/*
 * Password reset screen where the user enters a confirmation code and a new password for a
 * credential passed in the fragment arguments. The submit button and the keyboard's done action on
 * the password field both call submitReset. submitReset reads the three values, using empty
 * strings for missing ones, and hands them to the presenter. The presenter answers through the
 * PasswordResetView methods: a form-incomplete dialog, an error message, or onResetSuccess, which
 * returns to the boot screen. The title is resolved lazily from a string resource.
 */
package passwordreset;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

import app.navigation.Navigator;
import app.ui.anim.DialogUtils;
import app.ui.anim.EditTextUtils;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.ResetPasswordBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class PasswordResetFragment extends BaseBindingFragment<PasswordResetView, PasswordResetPresenter, ResetPasswordBinding> implements PasswordResetView {
    public static final Companion Companion = new Companion(null);
    public final PasswordResetFragment self = this;
    public final String fragmentTag;
    /**
     * The title is resolved on the first getTitle2 call rather than in the constructor, because
     * getString needs the fragment to be attached to a context.
     */
    public final Lazy title$delegate;

    private final class TitleSupplier extends Lambda<String> implements kotlin.jvm.functions.Function0<String> {
        TitleSupplier() {
            super(0);
        }

        @Override
        public final String invoke() {
            return PasswordResetFragment.this.getString(R.string.reset_password_screen_title);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final PasswordResetFragment newInstance(String credential) {
            // The credential must be non-null; it is stored under the key that getCredential reads
            // back.
            Intrinsics.checkNotNullParameter(credential, "credential");
            PasswordResetFragment fragment = new PasswordResetFragment();
            Bundle bundle = new Bundle();
            bundle.putString("credential", credential);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public PasswordResetFragment() {
        this.fragmentTag = "fragPasswordReset";
        this.title$delegate = kotlin.LazyKt.lazy(new TitleSupplier());
    }

    public final String getCredential() {
        Bundle arguments = getArguments();
        // A missing Bundle or a missing key both give the empty string instead of null.
        String it = arguments != null ? arguments.getString("credential") : null;
        return it != null ? it : "";
    }

    @Override
    public void setupViews() {
        ResetPasswordBinding binding = getBinding();
        getUiDecorator().styleInputLayout(binding.confirmationCodeLayout);
        getUiDecorator().styleBodyText(binding.bodyTv);
        getUiDecorator().styleEditText(binding.confirmationCode);
        getUiDecorator().styleInputLayout(binding.passwordLayout);
        getUiDecorator().styleEditText(binding.password);
        getUiDecorator().stylePrimaryButton(binding.submit);
        PepperEditText password = binding.password;
        Intrinsics.checkNotNullExpressionValue(password, "password");
        // The keyboard's done key on the password field submits the form, just as the button does.
        EditTextUtils.setOnImeDoneAction(password, new Runnable() {
            @Override
            public final void run() {
                PasswordResetFragment.this.submitReset();
            }
        });
        binding.submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                PasswordResetFragment.this.submitReset();
            }
        });
    }

    @Override
    public String getScreenName() {
        return this.fragmentTag;
    }

    @Override
    public String getTitle2() {
        return (String) this.title$delegate.getValue();
    }

    @Override
    public PasswordResetFragment getViewContract() {
        return this.self;
    }

    public final void submitReset() {
        PasswordResetPresenter presenter = getPresenter();
        String credential = getCredential();
        // Null text becomes an empty string. A blank code then makes the presenter show the
        // form-incomplete dialog instead of sending a request.
        Editable text = ((ResetPasswordBinding) getBinding()).confirmationCode.getText();
        String str = "";
        String obj = text != null ? text.toString() : null;
        if (obj == null) {
            obj = str;
        }
        Editable text2 = ((ResetPasswordBinding) getBinding()).password.getText();
        if (text2 != null) {
            String obj2 = text2.toString();
            if (obj2 != null) {
                str = obj2;
            }
        }
        // Arguments are passed in the order credential, code, password, which matches
        // PasswordResetPresenter.resetPassword.
        presenter.resetPassword(credential, obj, str);
    }

    @Override
    public void showFormIncompleteDialog() {
        CustomDialogFragment customDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_FORM_INCOMPLETE);
        Intrinsics.checkNotNullExpressionValue(customDialog, "customDialog");
        androidx.fragment.app.FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // The dialog is shown through the child fragment manager, so it belongs to this fragment.
        DialogUtils.showDialog(customDialog, childFragmentManager);
    }

    @Override
    public void showError(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        showMessage(message, null);
    }

    @Override
    public void onResetSuccess() {
        Activity activity = getActivity();
        // If the fragment is no longer attached to an activity, the success result is dropped
        // without navigating.
        if (activity != null) {
            Navigator navigationCallback = getNavigationCallback();
            Intrinsics.checkNotNullExpressionValue(activity, "it");
            Intent intent = activity.getIntent();
            Intrinsics.checkNotNullExpressionValue(intent, "it.intent");
            // Returns to the boot screen and passes along the host activity's launch extras.
            navigationCallback.openBootScreen(intent.getExtras());
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ResetPasswordBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }
}
