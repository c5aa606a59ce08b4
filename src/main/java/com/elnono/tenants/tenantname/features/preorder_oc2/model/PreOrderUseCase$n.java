/*
 * RxJava error consumer whose accept does nothing, so errors routed to it are dropped without
 * logging; one stateless INSTANCE is shared.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PreOrderUseCase$n<T> implements Consumer<Throwable> {
    public static final PreOrderUseCase$n INSTANCE = new PreOrderUseCase$n();

    public PreOrderUseCase$n() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
