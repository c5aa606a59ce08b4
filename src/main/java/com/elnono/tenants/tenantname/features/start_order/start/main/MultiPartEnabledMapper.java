/*
 * Reads the multi-part flag out of a cached location context for the pay-at-table start. It walks
 * the pair to its tenant settings, then to the order-to-table settings, and returns false as soon
 * as any link in that chain is null. startPatOrder applies it to the result of
 * applyLocationContext to decide whether to request pre-payment.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import com.ssmctech.peppersdk.model.settings.OrderToTableSettings;
import com.ssmctech.peppersdk.model.settings.TenantSettings;

import app.ui.base.optional.Optional;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

public final class MultiPartEnabledMapper implements Function<Optional<Pair<String, TenantSettings>>, Boolean> {
    static final MultiPartEnabledMapper INSTANCE = new MultiPartEnabledMapper();

    public final Boolean apply(Optional<Pair<String, TenantSettings>> it) {
        Intrinsics.checkNotNullParameter(it, "it");

        final Pair<String, TenantSettings> pair = it.getValue();
        final TenantSettings settings = pair != null ? pair.getSecond() : null;
        final OrderToTableSettings orderToTableSettings = settings != null ? settings.getOrderToTableSettings() : null;
        // Falls back to false when the pair, its settings or the order-to-table settings are null,
        // so an absent location context never enables pre-payment.
        final boolean isMultiPartEnabled = orderToTableSettings != null ? orderToTableSettings.isMultiPartEnabled() : false;

        return isMultiPartEnabled;
    }
}
