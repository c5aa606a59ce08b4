/*
 * Keeps only the tax parts of an order's totals that are not inclusive, in their original order.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderTotals;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class ExclusiveTaxFilter<T, R> implements Function<OrderTotals, List<? extends OrderTotals.TaxPart>> {
    public static final ExclusiveTaxFilter INSTANCE = new ExclusiveTaxFilter();

    @Override
    public final List<OrderTotals.TaxPart> apply(OrderTotals it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Iterable<OrderTotals.TaxPart> taxes = it.getTaxes();
        // The tax list must be non-null; a null list fails this check instead of giving an empty
        // result.
        Intrinsics.checkNotNullExpressionValue(taxes, "it.taxes");
        List<OrderTotals.TaxPart> taxesToShow = new ArrayList<>();
        for (OrderTotals.TaxPart part : taxes) {
            Intrinsics.checkNotNullExpressionValue(part, "it");
            // Inclusive parts are dropped, e.g. taxes [inclusive VAT, exclusive service] give
            // [service].
            if (!part.isInclusive()) {
                taxesToShow.add(part);
            }
        }
        return taxesToShow;
    }
}
