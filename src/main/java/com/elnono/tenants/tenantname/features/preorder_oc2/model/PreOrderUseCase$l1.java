package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.order.OrderV4;

import shared.app.common.base.features.menu.filters.OrderSubmission;

import io.reactivex.functions.Function;

public final class PreOrderUseCase$l1<T, R> implements Function<OrderV4, OrderSubmission> {
    public final GooglePayManager.GooglePayPaymentResult $googlePayResult;
    public final PayByBankManager.PayByBankToken $payByBankToken;

    @Override
    public final OrderSubmission apply(OrderV4 orderV4) {
        // Precedence: a pay-by-bank token wins over a Google Pay result. Card is the fallback when
        // neither is present.
        OrderSubmission orderSubmission;
        if (this.$payByBankToken != null) {
            // The pay-by-bank submission carries only the order. The token is not attached here.
            orderSubmission = new OrderSubmission.PayByBankOrder(orderV4);
        } else if (this.$googlePayResult != null) {
            orderSubmission = new OrderSubmission.GooglePayOrder(orderV4, this.$googlePayResult);
        } else {
            orderSubmission = new OrderSubmission.CardOrder(orderV4);
        }
        return orderSubmission;
    }

    public PreOrderUseCase$l1(PayByBankManager.PayByBankToken payByBankToken, GooglePayManager.GooglePayPaymentResult googlePayPaymentResult) {
        this.$payByBankToken = payByBankToken;
        this.$googlePayResult = googlePayPaymentResult;
    }
}
