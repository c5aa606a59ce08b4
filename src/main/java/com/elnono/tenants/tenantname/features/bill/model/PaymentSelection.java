/*
 * Holds the payment method picked for a bill: a Google Pay result, a pay-by-bank token and device
 * data, any of which may be null. The selection mappers in this package each set only one of these
 * three slots.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PaymentSelection {
    /**
     * Null whenever the mask constructor is called with bit 4 set, whatever device data is passed.
     */
    public final ThreeDSDeviceData deviceData;
    public final GooglePayManager.GooglePayPaymentResult googlePayOption;
    public final PayByBankManager.PayByBankToken payByBankOption;

    public final ThreeDSDeviceData getDeviceData() {
        return this.deviceData;
    }

    public PaymentSelection(GooglePayManager.GooglePayPaymentResult googlePayOption, PayByBankManager.PayByBankToken payByBankOption, ThreeDSDeviceData deviceData) {
        this.googlePayOption = googlePayOption;
        this.payByBankOption = payByBankOption;
        this.deviceData = deviceData;
    }

    // Default-argument constructor: bit 4 of the mask leaves the device data out.
    public PaymentSelection(GooglePayManager.GooglePayPaymentResult googlePayOption, PayByBankManager.PayByBankToken payByBankOption, ThreeDSDeviceData deviceData, int mask, DefaultConstructorMarker marker) {
        // Other mask bits are ignored, e.g. mask 0 keeps all three arguments and mask 4 keeps only
        // the first two.
        this(googlePayOption, payByBankOption, (mask & 4) != 0 ? null : deviceData);
    }

    public final GooglePayManager.GooglePayPaymentResult getGooglePayOption() {
        return this.googlePayOption;
    }

    public final PayByBankManager.PayByBankToken getPayByBankOption() {
        return this.payByBankOption;
    }
}
