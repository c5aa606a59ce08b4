/*
 * RxJava error consumer, shared as one stateless INSTANCE, that prints the stack trace of each
 * error it receives to standard error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PreOrderUseCase$n0$c<T> implements Consumer<Throwable> {
    public static final PreOrderUseCase$n0$c INSTANCE = new PreOrderUseCase$n0$c();

    public PreOrderUseCase$n0$c() {
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
