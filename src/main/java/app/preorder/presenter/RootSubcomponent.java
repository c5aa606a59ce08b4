package app.preorder.presenter;

import app.ui.dialog.PaymentMethodPickerDialog;

/**
 * This interface and its nested builder must name the same type, PaymentMethodPickerDialog.
 */
public interface RootSubcomponent extends dagger.android.AndroidInjector<PaymentMethodPickerDialog> {

    public interface RootSubcomponentBuilder extends dagger.android.AndroidInjector.Factory<PaymentMethodPickerDialog> {
    }

}
