/*
 * An action that does nothing, for use where a callback is required.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
