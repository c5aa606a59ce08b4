/*
 * Maps an order to its passphrase, from one shared stateless function.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

public final class PassphraseExtractor<T, R> implements Function<OrderV4, String> {
    public static final PassphraseExtractor INSTANCE = new PassphraseExtractor();

    @Override
    public final String apply(OrderV4 it) {
        Intrinsics.checkNotNullParameter(it, "it");
        String passphrase = it.getPassphrase();
        // An empty string replaces a missing passphrase, so callers cannot tell a missing
        // passphrase from an empty one.
        return passphrase != null ? passphrase : "";
    }
}
