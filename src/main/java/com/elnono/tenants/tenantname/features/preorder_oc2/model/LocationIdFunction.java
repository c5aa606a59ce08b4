/*
 * Stateless RxJava mapper that turns each Location into its get_id() string. It is shared through
 * the single INSTANCE.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.locations.Location;

import io.reactivex.functions.Function;

public final class LocationIdFunction<T, R>
implements Function<Location, String> {
    public static final LocationIdFunction INSTANCE = new LocationIdFunction();

    @Override
    public final String apply(Location location) {
        return location.get_id();
    }
}
