package app.preorder.presenter;

import app.ui.dialog.PaymentMethodPickerDialog;

/**
 * This interface and its nested builder must name the same type, PaymentMethodPickerDialog.
 */
public interface RootSubcomponent extends e.b.b_2<PaymentMethodPickerDialog> {

    public interface RootSubcomponentBuilder extends e.b.b_2.b_3<PaymentMethodPickerDialog> {
    }

}
