/*
 * Stateless RxJava combiner that pairs the basket items with the optional adjustment, unwrapping
 * the Optional so the pair's second element is the adjustment itself, which can be null when none
 * is present.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.menu.filters.PreOrderAdjustment;

import app.ui.base.optional.Optional;

import kotlin.Pair;
import kotlin.TuplesKt;

import io.reactivex.functions.BiFunction;

import java.util.List;

public final class PreOrderUseCase$e1<T1, T2, R> implements BiFunction<List<OrderV4Item>, Optional<PreOrderAdjustment>, Pair<? extends List<OrderV4Item>, ? extends PreOrderAdjustment>> {
    public static final PreOrderUseCase$e1 INSTANCE = new PreOrderUseCase$e1();

    public PreOrderUseCase$e1() {
    }

    @Override
    public final Pair<List<OrderV4Item>, PreOrderAdjustment> apply(List<OrderV4Item> list, Optional<PreOrderAdjustment> optional) {
        return TuplesKt.to(list, optional.getValue());
    }
}
