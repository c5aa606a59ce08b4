/*
 * Static helper that writes a CheckoutHelper directly into a PaymentMethodPickerDialog's
 * checkoutHelper field, with no check on the value.
 */
package app.ui.dialog;

import app.checkout.model.CheckoutHelper;

public final class FilterFieldSetter {
    public static void setCheckoutHelper(PaymentMethodPickerDialog obj, CheckoutHelper checkoutHelper) {
        obj.checkoutHelper = checkoutHelper;
    }
}
