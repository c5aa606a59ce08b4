/*
 * RxJava mapping step that pairs the submit request captured at construction with the device data
 * from an Optional, unwrapping it so the pair's second element can be null when no data is
 * present.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;

import app.ui.base.optional.Optional;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.Function;

public final class PreOrderUseCase$n1$a<T, R> implements Function<Optional<ThreeDSDeviceData>, Pair<? extends PreOrderUseCase.SubmitOrderRequest, ? extends ThreeDSDeviceData>> {
    public final PreOrderUseCase.SubmitOrderRequest $request;

    @Override
    public final Pair<PreOrderUseCase.SubmitOrderRequest, ThreeDSDeviceData> apply(Optional<ThreeDSDeviceData> optional) {
        return TuplesKt.to(this.$request, optional.getValue());
    }

    public PreOrderUseCase$n1$a(PreOrderUseCase.SubmitOrderRequest submitOrderRequest) {
        this.$request = submitOrderRequest;
    }
}
