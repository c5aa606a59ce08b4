/*
 * Shared RxJava error consumer that ignores every Throwable, so a subscription's errors are not
 * reported.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class SwallowErrorConsumer<T>
implements Consumer<Throwable> {
    public static final SwallowErrorConsumer INSTANCE = new SwallowErrorConsumer();

    @Override
    public final void accept(Throwable throwable) {
    }
}
