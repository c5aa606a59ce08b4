/*
 * RxJava mapping step that ignores its string input and returns a Single that fails with the error
 * captured at construction, so each emitted value becomes that error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import app.menu.filters.OrderResult;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

public final class PreOrderUseCase$k<T, R> implements Function<String, SingleSource<? extends OrderResult>> {
    public final Throwable $error;

    @Override
    public final SingleSource<? extends OrderResult> apply(String str) {
        return Single.error(this.$error);
    }

    public PreOrderUseCase$k(Throwable th) {
        this.$error = th;
    }
}
