/*
 * Maps a location to its id string, from one shared stateless function.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.locations.Location;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class LocationIdMapper<T, R> implements Function<Location, String> {
    public static final LocationIdMapper<Location, String> INSTANCE = new LocationIdMapper<>();

    @Override
    public final String apply(Location l) {
        Intrinsics.checkNotNullParameter(l, "l");
        // The id is returned as it is, with no fallback applied here.
        return l.get_id();
    }
}
