/*
 * Builds the split state for a fetched order from whichever payment method was captured at
 * construction. Google Pay takes precedence over pay-by-bank, and a no-payment state results when
 * neither is set.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.client.mobile.core.feature.order.split.SplitState;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PaymentOptionMapper<T, R> implements Function<OrderV4, SplitState> {
    /**
     * Either field, or both, may be null; a null field sends apply to the later branches.
     */
    public final GooglePayManager.GooglePayPaymentResult googlePayResult;
    public final PayByBankManager.PayByBankToken payByBankToken;

    public PaymentOptionMapper(GooglePayManager.GooglePayPaymentResult googlePayResult, PayByBankManager.PayByBankToken payByBankToken) {
        this.googlePayResult = googlePayResult;
        this.payByBankToken = payByBankToken;
    }

    @Override
    public final SplitState apply(OrderV4 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        GooglePayManager.GooglePayPaymentResult gpay = this.googlePayResult;
        // Checked first, so a mapper given both options always yields WithGooglePay.
        if (gpay != null) {
            return new SplitState.WithGooglePay(it, gpay);
        }
        PayByBankManager.PayByBankToken pbb = this.payByBankToken;
        if (pbb != null) {
            // Only the token's presence matters here; the token itself is not passed into the
            // state.
            return new SplitState.WithPayByBank(it);
        }
        return new SplitState.WithoutPayment(it);
    }
}
