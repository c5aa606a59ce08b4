/*
 * Stateless RxJava mapping step that reduces a Location to the id returned by get_id, turning a
 * stream of locations into a stream of ids.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.locations.Location;

import io.reactivex.functions.Function;

public final class PreOrderUseCase$f0<T, R> implements Function<Location, String> {
    public static final PreOrderUseCase$f0 INSTANCE = new PreOrderUseCase$f0();

    public PreOrderUseCase$f0() {
    }

    @Override
    public final String apply(Location location) {
        return location.get_id();
    }
}
