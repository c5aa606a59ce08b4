/*
 * Shows a rounded dialog with an optional icon, title and body, one text field and up to two
 * buttons. The Factory packs the texts and the icon into the arguments and sets the validator and
 * result listener as fields. onViewReady styles and fills the views. It then wires the first
 * button, and the keyboard action that clicks it, to validate and submit, and wires the second
 * button to report onDismiss and close. A rejected value shows the error text until the next edit,
 * which ErrorClearingCallback handles. onStop hides the keyboard.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

import app.ui.base.BaseRoundedDialogFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.EnterFieldBinding;
import app.ui.anim.EditTextUtils;

import kotlin.jvm.functions.Function3;

public final class EnterFieldDialog
        extends BaseRoundedDialogFragment<EnterFieldBinding> {

    /**
     * Held only in fields, not in the arguments; a null validator accepts any text, and a null
     * listener means no callbacks.
     */
    public ResultListener resultListener;
    public InputValidator validator;
    public static final Factory Companion = new Factory();
    public final String tag = "EnterFieldDialogFragment";

    public interface InputValidator {
        boolean validate(String input);
    }

    public static final ResultListener getResultListener(EnterFieldDialog dialog) {
        return dialog.resultListener;
    }

    public static final InputValidator getValidator(EnterFieldDialog dialog) {
        return dialog.validator;
    }

    public static final void setResultListener(EnterFieldDialog dialog, ResultListener resultListener) {
        dialog.resultListener = resultListener;
    }

    public static final void setValidator(EnterFieldDialog dialog, InputValidator validator) {
        dialog.validator = validator;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EnterFieldBinding> getBindingInflater() {
        return EnterFieldDialogInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return tag;
    }

    @Override
    public boolean isWrapContentHeight() {
        return true;
    }

    @Override
    public void onViewReady() {
        final EnterFieldBinding binding = getBinding();
        getUiDecorator().applyTitle(binding.titleTv);
        getUiDecorator().applyText(binding.bodyTv);
        getUiDecorator().applyButton(binding.button1);
        getUiDecorator().applySecondaryButton(binding.button2);
        getUiDecorator().applyInputLayout(binding.inputEtLay);
        // The icon argument is a string resource id shown as text in titleIcon. R.string.empty,
        // which is also the fallback when there are no arguments, means no custom icon, so the
        // default image view is shown instead.
        int icon = getArguments() != null ? getArguments().getInt("icon", R.string.empty) : R.string.empty;
        if (icon == R.string.empty) {
            ImageView imageView = binding.defaultTitleIcon;
            ViewUtils.setVisible(imageView, true);
        } else {
            binding.titleIcon.setText(icon);
        }
        // Captured by the first button's listener, so the message shown on rejection is the one
        // present at setup.
        final String errorText = getArguments() != null ? getArguments().getString("error_text") : null;
        CustomFontTextView customFontTextView = binding.titleTv;
        Bundle arguments = getArguments();
        // Visible whenever the key exists; create always stores "title" and "body", so both views
        // show even when their strings are null.
        ViewUtils.setVisible(customFontTextView, arguments != null && arguments.containsKey("title"));
        TextView textView = binding.titleTv;
        Bundle arguments2 = getArguments();
        textView.setText(arguments2 != null ? arguments2.getString("title") : null);
        DefaultFontTextView defaultFontTextView = binding.bodyTv;
        Bundle arguments3 = getArguments();
        ViewUtils.setVisible(defaultFontTextView, arguments3 != null && arguments3.containsKey("body"));
        TextView textView2 = binding.bodyTv;
        Bundle arguments4 = getArguments();
        textView2.setText(arguments4 != null ? arguments4.getString("body") : null);
        TextInputLayout textInputLayout = binding.inputEtLay;
        Bundle arguments5 = getArguments();
        textInputLayout.setHint(arguments5 != null ? arguments5.getString("hint") : null);
        EditText editText = binding.inputEt;
        Bundle arguments6 = getArguments();
        editText.setText(arguments6 != null ? arguments6.getString("text") : null);
        PepperEditText pepperEditText = binding.inputEt;
        // The keyboard action clicks button1, so it runs the same validation as a tap.
        EditTextUtils.setOnImeAction(pepperEditText, new EnterFieldDialogImeAction(binding));
        Button button = binding.button1;
        Bundle arguments7 = getArguments();
        button.setText(arguments7 != null ? arguments7.getString("button1Text") : null);
        Button button2 = binding.button2;
        Bundle arguments8 = getArguments();
        button2.setText(arguments8 != null ? arguments8.getString("button2Text") : null);
        PepperButton pepperButton = binding.button2;
        Button button3 = binding.button2;
        CharSequence text = button3.getText();
        // The second button is only shown when it has a label
        boolean blank = true;
        // For example null, "" and "   " all count as blank and hide the button, while " OK "
        // shows it.
        if (!(text == null || kotlin.text.StringsKt.isBlank(text))) {
            blank = false;
        }
        ViewUtils.setVisible(pepperButton, !blank);
        binding.inputEt.requestFocus();
        PepperEditText pepperEditText2 = binding.inputEt;
        // Each text change clears an error left by a rejected submit.
        ViewUtils.setOnTextChanged(pepperEditText2, new ErrorClearingCallback(binding));
        binding.button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.widget.AppCompatEditText inputEt = binding.inputEt;
                // A null Editable becomes the text "null" through String.valueOf.
                String valueOf = String.valueOf(inputEt.getText());
                InputValidator validator = getValidator(EnterFieldDialog.this);
                // A null validator accepts everything; onSubmit runs before dismiss(), and there
                // is no flag here guarding a second callback.
                if (validator == null || validator.validate(valueOf)) {
                    ResultListener resultListener = getResultListener(EnterFieldDialog.this);
                    if (resultListener != null) {
                        resultListener.onSubmit(valueOf);
                    }
                    EnterFieldDialog.this.dismiss();
                    return;
                }
                TextInputLayout textInputLayout = binding.inputEtLay;
                textInputLayout.setErrorEnabled(true);
                TextInputLayout textInputLayout2 = binding.inputEtLay;
                textInputLayout2.setError(errorText);
            }
        });
        // The second button reports onDismiss and then closes with dismissAllowingStateLoss, which
        // does not throw if the fragment's state has already been saved.
        binding.button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ResultListener resultListener = getResultListener(EnterFieldDialog.this);
                if (resultListener != null) {
                    resultListener.onDismiss();
                }
                EnterFieldDialog.this.dismissAllowingStateLoss();
            }
        });
    }

    @Override
    public void onStop() {
        // Hides the keyboard before the base class stops.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewUtils.hideKeyboard(activity);
        }
        super.onStop();
    }

    public interface ResultListener {
        void onDismiss();

        void onSubmit(String str);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * The icon is stored as an int resource id, and every string is stored even when null, so
         * the presence checks in onViewReady see every key.
         */
        public final EnterFieldDialog create(int icon,
                                             String title,
                                             String bodyText,
                                             String hint,
                                             String initText,
                                             String button1Text,
                                             String button2Text,
                                             ResultListener resultListener,
                                             InputValidator validator,
                                             String errorText) {
            Bundle args = new Bundle(3);
            args.putString("title", title);
            args.putString("body", bodyText);
            args.putString("hint", hint);
            args.putString("text", initText);
            args.putString("button1Text", button1Text);
            args.putString("button2Text", button2Text);
            args.putString("error_text", errorText);
            args.putInt("icon", icon);
            EnterFieldDialog enterFieldDialog = new EnterFieldDialog();
            enterFieldDialog.setArguments(args);
            EnterFieldDialog.setValidator(enterFieldDialog, validator);
            EnterFieldDialog.setResultListener(enterFieldDialog, resultListener);
            return enterFieldDialog;
        }
    }
}
