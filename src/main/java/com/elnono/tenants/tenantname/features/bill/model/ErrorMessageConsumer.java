/*
 * Reports a failed pay-and-close-tab attempt to analytics, passing on the throwable's message
 * unchanged, even when that message is null.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import app.checkout.support.AnalyticsManager;

import io.reactivex.functions.Consumer;

public final class ErrorMessageConsumer<T> implements Consumer<Throwable> {
    public static final ErrorMessageConsumer<Object> INSTANCE = new ErrorMessageConsumer<>();

    @Override
    public final void accept(Throwable error) {
        AnalyticsManager.getInstance().logPayCloseTabError(error.getMessage());
    }
}
