/*
 * RxJava error consumer whose accept does nothing, so errors routed to it are dropped without
 * logging; one stateless INSTANCE is shared.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PreOrderUseCase$p<T> implements Consumer<Throwable> {
    public static final PreOrderUseCase$p INSTANCE = new PreOrderUseCase$p();

    public PreOrderUseCase$p() {
    }

    @Override
    public final void accept(Throwable th) {
    }
}
