/*
 * RxJava error consumer that prints each Throwable's stack trace to standard error and then lets
 * it go.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceConsumer<T>
implements Consumer<Throwable> {
    public static final PrintStackTraceConsumer INSTANCE = new PrintStackTraceConsumer();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
