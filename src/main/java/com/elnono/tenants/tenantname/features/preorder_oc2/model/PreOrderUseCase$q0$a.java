/*
 * RxJava mapping step that narrows a list of orders to those whose location id equals the id of
 * the location captured at construction.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class PreOrderUseCase$q0$a<T, R> implements Function<List<OrderV4>, List<? extends OrderV4>> {
    public final Location $location;

    public PreOrderUseCase$q0$a(Location location) {
        this.$location = location;
    }

    // Keeps only the orders placed at this location.
    @Override
    public final List<OrderV4> apply(List<OrderV4> list) {
        // A new list is built, so the input list is left as it is; ids are compared null-safely,
        // so an order with a null location id matches only when the location's id is also null,
        // and an empty input returns an empty list.
        Collection arrayList = new ArrayList();
        for (Object next : list) {
            if (Intrinsics.areEqual(((OrderV4) next).getLocationId(), this.$location.get_id())) {
                arrayList.add(next);
            }
        }
        return (List) arrayList;
    }
}
