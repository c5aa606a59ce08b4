/*
 * Pulls the tenant settings out of a cached location context and fails when they are absent.
 * applyLocationAndShowMessage maps applyLocationContext through it before reading the pay-at-table
 * settings.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import com.ssmctech.peppersdk.model.settings.TenantSettings;

import app.ui.base.optional.Optional;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import io.reactivex.functions.Function;

final class SettingsExtractor implements Function<Optional<Pair<String, TenantSettings>>, TenantSettings> {
    static final SettingsExtractor INSTANCE = new SettingsExtractor();

    @Override
    public TenantSettings apply(Optional<Pair<String, TenantSettings>> it) {
        Intrinsics.checkNotNullParameter(it, "it");
        final Pair<String, TenantSettings> pair = it.getValue();
        final TenantSettings settings = pair != null ? pair.getSecond() : null;
        // A null pair or null settings throws here, so the Single fails and
        // applyLocationAndShowMessage hands the error to handleError instead of reaching its
        // success branch.
        Intrinsics.checkNotNull(settings);
        return settings;
    }
}
