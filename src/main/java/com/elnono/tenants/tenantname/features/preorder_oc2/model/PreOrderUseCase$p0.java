/*
 * Stateless RxJava combiner that puts a location and an order scenario into one Kotlin Pair,
 * location first, so the two values travel downstream as a single item.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.BiFunction;

public final class PreOrderUseCase$p0<T1, T2, R> implements BiFunction<Location, OrderScenario, Pair<? extends Location, ? extends OrderScenario>> {
    public static final PreOrderUseCase$p0 INSTANCE = new PreOrderUseCase$p0();

    public PreOrderUseCase$p0() {
    }

    @Override
    public final Pair<Location, OrderScenario> apply(Location location, OrderScenario orderScenario) {
        return TuplesKt.to(location, orderScenario);
    }
}
