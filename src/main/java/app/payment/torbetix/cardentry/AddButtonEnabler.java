/*
 * Turns each emitted Boolean into the enabled state of the add-card button, as the one-argument
 * Kotlin callback the dialog subscribes to its combined field-validity stream.
 */
package app.payment.torbetix.cardentry;

import android.widget.Button;

import app.ui.binding.RegisterCardBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class AddButtonEnabler extends Lambda<Unit> implements Function1<Boolean, Unit> {
    final RegisterCardBinding binding;

    AddButtonEnabler(RegisterCardBinding binding) {
        super(1);
        this.binding = binding;
    }

    @Override
    public Unit invoke(Boolean bool) {
        setAddButtonEnabled(bool);
        return Unit.INSTANCE;
    }

    /**
     * The value is unboxed, so the stream feeding this callback must never emit null.
     */
    public final void setAddButtonEnabled(Boolean buttonEnabled) {
        Button button = this.binding.addCardBtn;
        button.setEnabled(buttonEnabled.booleanValue());
    }
}
