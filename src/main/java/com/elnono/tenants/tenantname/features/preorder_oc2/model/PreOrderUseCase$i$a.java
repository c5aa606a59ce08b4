/*
 * Kotlin function that renders a filter label as its name, a colon and a space, then its value;
 * for name Size and value Large it returns Size: Large.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import shared.app.common.base.features.menu.filters.FilterLabel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class PreOrderUseCase$i$a extends Lambda<CharSequence> implements Function1<FilterLabel, CharSequence> {
    public static final PreOrderUseCase$i$a INSTANCE = new PreOrderUseCase$i$a();

    public PreOrderUseCase$i$a() {
        super(1);
    }

    @Override
    public final CharSequence invoke(FilterLabel filterLabel) {
        StringBuilder sb = new StringBuilder();
        sb.append(filterLabel.getName());
        sb.append(": ");
        sb.append(filterLabel.getValue());
        return sb.toString();
    }
}
