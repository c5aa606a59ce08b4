/*
 * Shared no-op RxJava Action for completion callbacks where nothing needs to run.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Action;

public final class EmptyAction
implements Action {
    public static final EmptyAction INSTANCE = new EmptyAction();

    @Override
    public final void run() {
    }
}
