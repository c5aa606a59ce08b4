package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import shared.app.common.base.features.menu.filters.OrderSubmission;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class PreOrderUseCase$k<T, R> implements Function<String, SingleSource<? extends OrderSubmission>> {
    public final Throwable $error;

    @Override
    public final SingleSource<? extends OrderSubmission> apply(String str) {
        return Single.error(this.$error);
    }

    public PreOrderUseCase$k(Throwable th) {
        this.$error = th;
    }
}
