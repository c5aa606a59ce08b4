/*
 * RxJava Action whose run does nothing, shared as one stateless INSTANCE where a completion
 * callback is required.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Action;

public final class PreOrderUseCase$q implements Action {
    public static final PreOrderUseCase$q INSTANCE = new PreOrderUseCase$q();

    public PreOrderUseCase$q() {
    }

    @Override
    public final void run() {
    }
}
