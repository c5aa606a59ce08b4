package app.ui.dialog;

import app.ui.base.payment.method.picker.checkout.CheckoutHelper;

public final class FilterFieldSetter {
    /**
     * Writes checkoutHelper straight into the dialog's field with no checks, null included.
     */
    public static void setCheckoutHelper(PaymentMethodPickerDialog obj, CheckoutHelper checkoutHelper) {
        obj.checkoutHelper = checkoutHelper;
    }
}
