/*
 * RxJava mapping step that pairs the submit request captured at construction with each payment
 * result it receives, so later steps get both in one Kotlin Pair, request first.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.Function;

public final class PreOrderUseCase$p1$a<T, R> implements Function<GooglePayManager.GooglePayPaymentResult, Pair<? extends PreOrderUseCase.SubmitOrderRequest, ? extends GooglePayManager.GooglePayPaymentResult>> {
    /**
     * Request fixed for each instance; the same object is paired with every result.
     */
    public final PreOrderUseCase.SubmitOrderRequest $request;

    @Override
    public final Pair<PreOrderUseCase.SubmitOrderRequest, GooglePayManager.GooglePayPaymentResult> apply(GooglePayManager.GooglePayPaymentResult googlePayPaymentResult) {
        return TuplesKt.to(this.$request, googlePayPaymentResult);
    }

    public PreOrderUseCase$p1$a(PreOrderUseCase.SubmitOrderRequest submitOrderRequest) {
        this.$request = submitOrderRequest;
    }
}
