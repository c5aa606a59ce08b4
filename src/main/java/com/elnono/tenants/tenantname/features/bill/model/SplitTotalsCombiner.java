/*
 * Chooses which totals to show for an order. When splitting info is present, it takes the split
 * totals carrying the whole order's balance; otherwise it takes the order's plain totals.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.ui.base.optional.Optional;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

public final class SplitTotalsCombiner<T1, T2, R> implements BiFunction<OrderV4, Optional<BillUseCase.SplittingInfo>, OrderTotals> {
    public static final SplitTotalsCombiner INSTANCE = new SplitTotalsCombiner();

    @Override
    public final OrderTotals apply(OrderV4 order, Optional<BillUseCase.SplittingInfo> splittingInfoOptional) {
        Intrinsics.checkNotNullParameter(order, "order");
        Intrinsics.checkNotNullParameter(splittingInfoOptional, "splittingInfoOptional");
        OrderTotals totals = null;
        // Only the presence of splitting info matters; its contents are not read.
        if (splittingInfoOptional.isPresent()) {
            OrderTotals splitTotals = order.getSplitTotals();
            // Both the split totals and the full totals must be non-null on this path, or these
            // checks throw.
            Intrinsics.checkNotNull(splitTotals);
            OrderTotals orderTotals = order.getTotals();
            Intrinsics.checkNotNull(orderTotals);
            Intrinsics.checkNotNullExpressionValue(orderTotals, "order.totals!!");
            // Returns splitTotals.withBalance given the full order's balance, not the split's own
            // balance.
            return splitTotals.withBalance(orderTotals.getBalance());
        }
        OrderTotals plainTotals = order.getTotals();
        if (plainTotals != null) {
            totals = plainTotals;
        }
        // Without splitting, null plain totals throw here instead of being returned as null.
        Intrinsics.checkNotNull(totals);
        return totals;
    }
}
