/*
 * Logs a successful pay-and-close-tab result to analytics, recording whether the resulting order
 * is still open.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import app.client.mobile.core.feature.order.split.SplitState;
import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class OpenStateConsumer<T> implements Consumer<SplitState> {
    public static final OpenStateConsumer<Object> INSTANCE = new OpenStateConsumer<>();

    @Override
    public final void accept(SplitState splitState) {
        AnalyticsManager.getInstance().logPayCloseTabSuccess(splitState.getOrder().isOpen());
    }
}
