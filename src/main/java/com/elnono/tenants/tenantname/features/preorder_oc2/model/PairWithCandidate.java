/*
 * RxJava mapper that pairs one fixed SubmitOrderRequest, captured at construction, with each
 * PayByBankToken it receives. A later step then gets both the request and its token.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.Function;

public final class PairWithCandidate<T, R>
implements Function<PayByBankManager.PayByBankToken, Pair<? extends PreOrderUseCase.SubmitOrderRequest, ? extends PayByBankManager.PayByBankToken>> {
    /**
     * Set once in the constructor and reused for every token mapped.
     */
    public final PreOrderUseCase.SubmitOrderRequest submitRequest;

    public PairWithCandidate(PreOrderUseCase.SubmitOrderRequest pair) {
        this.submitRequest = pair;
    }

    @Override
    public final Pair<PreOrderUseCase.SubmitOrderRequest, PayByBankManager.PayByBankToken> apply(PayByBankManager.PayByBankToken payByBankToken) {
        return TuplesKt.to(this.submitRequest, payByBankToken);
    }
}
