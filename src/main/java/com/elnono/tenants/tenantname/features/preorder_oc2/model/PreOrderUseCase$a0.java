/*
 * RxJava error consumer, shared as one stateless INSTANCE, that prints the stack trace of each
 * error it receives to standard error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PreOrderUseCase$a0<T> implements Consumer<Throwable> {
    public static final PreOrderUseCase$a0 INSTANCE = new PreOrderUseCase$a0();

    public PreOrderUseCase$a0() {
    }

    @Override
    public final void accept(Throwable th) {
        th.printStackTrace();
    }
}
