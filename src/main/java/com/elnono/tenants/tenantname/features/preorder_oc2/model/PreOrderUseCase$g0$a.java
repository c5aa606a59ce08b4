/*
 * Callable that returns an empty string on every call; it has no state, so the one INSTANCE can be
 * shared.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import java.util.concurrent.Callable;

public final class PreOrderUseCase$g0$a<V> implements Callable<String> {
    public static final PreOrderUseCase$g0$a INSTANCE = new PreOrderUseCase$g0$a();

    public PreOrderUseCase$g0$a() {
    }

    @Override
    public final String call() {
        return "";
    }
}
