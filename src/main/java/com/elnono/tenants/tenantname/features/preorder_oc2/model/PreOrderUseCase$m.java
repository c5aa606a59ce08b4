/*
 * RxJava Action whose run does nothing, shared as one stateless INSTANCE where a completion
 * callback is required.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Action;

public final class PreOrderUseCase$m implements Action {
    public static final PreOrderUseCase$m INSTANCE = new PreOrderUseCase$m();

    public PreOrderUseCase$m() {
    }

    @Override
    public final void run() {
    }
}
