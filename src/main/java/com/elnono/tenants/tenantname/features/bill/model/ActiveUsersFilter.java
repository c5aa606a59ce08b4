/*
 * Filters an order's user list down to the users who have not left, using one shared stateless
 * instance as an RxJava mapping function.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderUser;
import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ActiveUsersFilter<T, R> implements Function<OrderV4, List<? extends OrderUser>> {
    public static final ActiveUsersFilter INSTANCE = new ActiveUsersFilter();

    @Override
    public final List<OrderUser> apply(OrderV4 it) {
        List<OrderUser> activeUsers;
        Intrinsics.checkNotNullParameter(it, "it");
        List<OrderUser> users = it.getUsers();
        // A null user list yields an empty list rather than an error, so downstream code can
        // iterate without null checks.
        if (users != null) {
            activeUsers = new ArrayList<>();
            for (OrderUser user : users) {
                Intrinsics.checkNotNullExpressionValue(user, "it");
                // Remaining users keep their order, e.g. users [A (left), B, C] give [B, C].
                if (!user.isHasLeft()) {
                    activeUsers.add(user);
                }
            }
        } else {
            activeUsers = CollectionsKt.emptyList();
        }
        return activeUsers;
    }
}
