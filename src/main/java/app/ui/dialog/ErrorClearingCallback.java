/*
 * A Function1 callback that EnterFieldDialog hands to ViewUtils.setOnTextChanged. On each text
 * change it switches off the input layout's error if it is on, and it ignores the text itself.
 */
package app.ui.dialog;

import com.google.android.material.textfield.TextInputLayout;

import app.ui.binding.EnterFieldBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorClearingCallback extends Lambda implements Function1 {
    public final EnterFieldBinding binding;

    public ErrorClearingCallback(EnterFieldBinding enterFieldBinding) {
        super(1);
        this.binding = enterFieldBinding;
    }

    @Override
    public Object invoke(Object o) {
        // The untyped entry point casts to String and returns Unit, as a Kotlin function must.
        invoke((String) o);
        return Unit.INSTANCE;
    }

    public final void invoke(String str) {
        TextInputLayout textInputLayout = this.binding.inputEtLay;
        if (textInputLayout.isErrorEnabled()) {
            TextInputLayout textInputLayout2 = this.binding.inputEtLay;
            textInputLayout2.setErrorEnabled(false);
        }
    }
}
