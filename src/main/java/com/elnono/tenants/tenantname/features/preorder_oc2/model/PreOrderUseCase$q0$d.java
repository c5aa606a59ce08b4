/*
 * RxJava error consumer, shared as one stateless INSTANCE, that prints the stack trace of each
 * error it receives to standard error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PreOrderUseCase$q0$d<T> implements Consumer<Throwable> {
    public static final PreOrderUseCase$q0$d INSTANCE = new PreOrderUseCase$q0$d();

    public PreOrderUseCase$q0$d() {
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
