/*
 * Logs the start of a pay-and-close-tab attempt, recording whether the captured amount is
 * positive.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import app.checkout.support.AnalyticsManager;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public final class PositiveAmountConsumer<T> implements Consumer<Disposable> {
    public final double amount;

    public PositiveAmountConsumer(double amount) {
        this.amount = amount;
    }

    @Override
    public final void accept(Disposable disposable) {
        // The disposable is ignored, and an amount of 0.0 or below logs false.
        AnalyticsManager.getInstance().logPayCloseTabStarted(this.amount > 0.0d);
    }
}
