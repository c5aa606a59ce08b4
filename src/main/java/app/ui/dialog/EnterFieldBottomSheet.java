/*
 * Shows a bottom sheet with one text field and a submit button. The Factory packs the strings and
 * the multiline flag into the arguments and sets the validator and result listener as fields.
 * initViews styles the views, fills them from the arguments and routes both the button and the
 * keyboard action into one submit path. A valid value is reported through onSubmit and the sheet
 * dismisses; an invalid one shows the error text. The dismissed flag is shared by the submit path,
 * onCancel and onDismiss, so a submit is never followed by onDismiss, and a cancel followed by a
 * dismiss reports onDismiss once. onResume focuses the field and opens the keyboard, and onStop
 * closes it.
 */
package app.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.textfield.TextInputLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

import app.ui.base.BaseBottomSheetFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.EnterFieldSheetBinding;
import app.ui.anim.EditTextUtils;

import kotlin.jvm.functions.Function3;

public final class EnterFieldBottomSheet
        extends BaseBottomSheetFragment<EnterFieldSheetBinding> {

    /**
     * Single shared Factory; its create method is what builds a configured sheet.
     */
    public static final Factory Companion = new Factory();
    /**
     * Also returned by getScreenName.
     */
    public final String tag = "EnterFieldBottomSheetDialogFragment";
    // Ensures the result listener is told about the dismissal only once
    public boolean dismissed;
    /**
     * Listener and validator live only in fields, not in the arguments Bundle; a null validator
     * accepts any text, and a null listener means no result is reported.
     */
    public ResultListener resultListener;
    public InputValidator validator;

    /**
     * Returns true to accept the entered text; false keeps the sheet open and shows the error_text
     * argument under the field.
     */
    public interface InputValidator {
        boolean validate(String input);
    }

    /**
     * These static accessors let the anonymous listeners below reach the sheet's binding and
     * fields.
     */
    public static final EnterFieldSheetBinding getBinding(EnterFieldBottomSheet sheet) {
        return sheet.getBinding();
    }

    public static final ResultListener getResultListener(EnterFieldBottomSheet sheet) {
        return sheet.resultListener;
    }

    public static final InputValidator getValidator(EnterFieldBottomSheet sheet) {
        return sheet.validator;
    }

    public static final void setResultListener(EnterFieldBottomSheet sheet, ResultListener resultListener) {
        sheet.resultListener = resultListener;
    }

    public static final void setValidator(EnterFieldBottomSheet sheet, InputValidator validator) {
        sheet.validator = validator;
    }

    /**
     * The submit path uses this to mark the sheet as handled before dismiss() reaches onDismiss.
     */
    public static final void setDismissed(EnterFieldBottomSheet sheet, boolean dismissed) {
        sheet.dismissed = dismissed;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, EnterFieldSheetBinding> getBindingInflater() {
        return EnterFieldSheetInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return tag;
    }

    /**
     * Every text is read from getArguments(), which may be null; with no Bundle the texts are set
     * to null and the field keeps its single-line layout.
     */
    @Override
    public void initViews() {
        Bundle args = getArguments();
        // Read once here and captured by the click listener, so the error message shown is
        // whatever the arguments held at setup.
        final String errorText = args != null ? args.getString("error_text") : null;
        final EnterFieldSheetBinding binding = getBinding();
        getUiDecorator().applyTitle(binding.titleTv);
        getUiDecorator().applyButton(binding.button);
        getUiDecorator().applyInputLayout(binding.inputEtLay);
        getUiDecorator().applyInput(binding.inputEt);
        getUiDecorator().applyText(binding.hintTv);
        CustomFontTextView titleTv = binding.titleTv;
        Bundle args2 = getArguments();
        // Visibility depends on the key being present, not on its value: create always puts
        // "title", so a sheet built by the Factory shows the title view even when the title is
        // null.
        ViewUtils.setVisible(titleTv, args2 != null && args2.containsKey("title"));
        TextView titleTv2 = binding.titleTv;
        Bundle args3 = getArguments();
        titleTv2.setText(args3 != null ? args3.getString("title") : null);
        TextView hintTv = binding.hintTv;
        Bundle args4 = getArguments();
        hintTv.setText(args4 != null ? args4.getString("hint") : null);
        binding.inputEt.setText(getArguments() != null ? getArguments().getString("text") : null);
        PepperEditText pepperEditText = binding.inputEt;
        // The keyboard action runs EnterFieldSheetImeAction, which clicks the button, so Enter
        // goes through the same validation as a tap.
        EditTextUtils.setOnImeAction(pepperEditText, new EnterFieldSheetImeAction(binding));
        Button button = binding.button;
        Bundle args5 = getArguments();
        button.setText(args5 != null ? args5.getString("buttonText") : null);
        Bundle args6 = getArguments();
        // Multiline only when the flag is true; then the field wraps and grows up to 10 lines,
        // otherwise it keeps the layout's line settings.
        if (args6 != null && args6.getBoolean("multiline")) {
            EditText editText = binding.inputEt;
            editText.setSingleLine(false);
            EditText editText2 = binding.inputEt;
            editText2.setMaxLines(10);
            EditText editText3 = binding.inputEt;
            editText3.setInputType(147457);
        }
        // After a rejected submit, the error stays only until the next change to the text.
        getBinding().inputEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
                TextInputLayout textInputLayout = getBinding(EnterFieldBottomSheet.this).inputEtLay;
                if (textInputLayout.isErrorEnabled()) {
                    TextInputLayout textInputLayout2 = getBinding(EnterFieldBottomSheet.this).inputEtLay;
                    textInputLayout2.setErrorEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }
        });
        getBinding().button.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                androidx.appcompat.widget.AppCompatEditText inputEt = getBinding(EnterFieldBottomSheet.this).inputEt;
                // String.valueOf turns a null Editable into the four-character text "null", and
                // that is what the validator and listener would receive.
                String valueOf = String.valueOf(inputEt.getText());
                InputValidator validator = getValidator(EnterFieldBottomSheet.this);
                // A null validator accepts everything. On acceptance the flag is set before
                // onSubmit and dismiss(), so the onDismiss override skips its own callback.
                if (validator == null || validator.validate(valueOf)) {
                    setDismissed(EnterFieldBottomSheet.this, true);
                    ResultListener resultListener = getResultListener(EnterFieldBottomSheet.this);
                    if (resultListener != null) {
                        resultListener.onSubmit(valueOf);
                    }
                    EnterFieldBottomSheet.this.dismiss();
                    return;
                }
                // Rejected: the sheet stays open and shows the captured error text.
                TextInputLayout textInputLayout = getBinding(EnterFieldBottomSheet.this).inputEtLay;
                textInputLayout.setErrorEnabled(true);
                TextInputLayout textInputLayout2 = getBinding(EnterFieldBottomSheet.this).inputEtLay;
                textInputLayout2.setError(errorText);
            }
        });
        EditText editText4 = getBinding().inputEt;
        androidx.appcompat.widget.AppCompatEditText inputEt = getBinding().inputEt;
        Editable text = inputEt.getText();
        // Puts the caret after any prefilled text, e.g. after "abc" it sits at 3; an empty or null
        // Editable gives 0.
        editText4.setSelection(text != null ? text.length() : 0);
    }

    /**
     * A cancel (back press or touching outside) reports onDismiss and sets the flag, so the
     * dismissal that follows a cancel does not report it a second time.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        if (!this.dismissed) {
            ResultListener resultListener = this.resultListener;
            if (resultListener != null) {
                resultListener.onDismiss();
            }
            this.dismissed = true;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialogStyle);
    }

    /**
     * Reports onDismiss for a dismissal that neither the submit path nor onCancel has already
     * flagged.
     */
    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        super.onDismiss(dialogInterface);
        if (!this.dismissed) {
            ResultListener resultListener = this.resultListener;
            if (resultListener != null) {
                resultListener.onDismiss();
            }
            this.dismissed = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted to the field's message queue so focus and the keyboard request run after the
        // current resume work, once the view is attached.
        getBinding().inputEt.post(new Runnable() {
            @Override
            public final void run() {
                getBinding(EnterFieldBottomSheet.this).inputEt.requestFocus();
                PepperEditText pepperEditText = getBinding(EnterFieldBottomSheet.this).inputEt;
                ViewUtils.showKeyboard(pepperEditText);
            }
        });
    }

    @Override
    public void onStop() {
        // Hides the keyboard before the base class stops, so it does not stay open over the
        // activity.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            ViewUtils.hideKeyboard(activity);
        }
        super.onStop();
    }

    /**
     * onSubmit receives the accepted text; onDismiss signals closing without a submit.
     */
    public interface ResultListener {
        void onDismiss();

        void onSubmit(String str);
    }

    public static final class Factory {
        public Factory() {
        }

        /**
         * Only strings and the flag go into the Bundle; the validator and listener are set
         * directly on the new instance. Null strings are still stored, so their keys exist.
         */
        public final EnterFieldBottomSheet create(String title,
                                                  String hint,
                                                  String text,
                                                  String buttonText,
                                                  ResultListener resultListener,
                                                  InputValidator inputValidator,
                                                  String errorText,
                                                  boolean multiline) {
            Bundle args = new Bundle(6);
            args.putString("title", title);
            args.putString("hint", hint);
            args.putString("text", text);
            args.putString("buttonText", buttonText);
            args.putString("error_text", errorText);
            args.putBoolean("multiline", multiline);
            EnterFieldBottomSheet enterFieldBottomSheet = new EnterFieldBottomSheet();
            enterFieldBottomSheet.setArguments(args);
            EnterFieldBottomSheet.setValidator(enterFieldBottomSheet, inputValidator);
            EnterFieldBottomSheet.setResultListener(enterFieldBottomSheet, resultListener);
            return enterFieldBottomSheet;
        }
    }
}
