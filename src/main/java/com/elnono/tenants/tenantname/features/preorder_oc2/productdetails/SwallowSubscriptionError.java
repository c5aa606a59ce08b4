/*
 * Shared onError handler for the presenter's selection subscription that discards every Throwable,
 * so an error ends that subscription silently.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.productdetails;

import io.reactivex.functions.Consumer;

public final class SwallowSubscriptionError<T>
implements Consumer<Throwable> {
    public static final SwallowSubscriptionError INSTANCE = new SwallowSubscriptionError();

    @Override
    public final void accept(Throwable throwable) {
    }
}
