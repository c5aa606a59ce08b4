/*
 * RxJava mapping step that wraps a placed order in the OrderResult subtype matching how it was
 * paid, using the payment inputs captured at construction.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.menu.filters.OrderResult;

import io.reactivex.functions.Function;

public final class PreOrderUseCase$l1<T, R> implements Function<OrderV4, OrderResult> {
    public final GooglePayManager.GooglePayPaymentResult $googlePayResult;
    public final PayByBankManager.PayByBankToken $payByBankToken;

    @Override
    public final OrderResult apply(OrderV4 orderV4) {
        OrderResult orderSubmission;
        // The order of checks matters: a bank token wins even when a GooglePayPaymentResult is
        // also set, the second branch copies card network and card details into an
        // OrderResult.Payment, and with neither present the result is OrderResult.Card.
        if (this.$payByBankToken != null) {
            orderSubmission = new OrderResult.PayByBank(orderV4);
        } else if (this.$googlePayResult != null) {
            orderSubmission = new OrderResult.GooglePay(orderV4, new OrderResult.Payment(this.$googlePayResult.cardNetwork, this.$googlePayResult.cardDetails));
        } else {
            orderSubmission = new OrderResult.Card(orderV4);
        }
        return orderSubmission;
    }

    /**
     * Either argument can be null; the null checks in apply choose the branch.
     */
    public PreOrderUseCase$l1(PayByBankManager.PayByBankToken payByBankToken, GooglePayManager.GooglePayPaymentResult googlePayPaymentResult) {
        this.$payByBankToken = payByBankToken;
        this.$googlePayResult = googlePayPaymentResult;
    }
}
