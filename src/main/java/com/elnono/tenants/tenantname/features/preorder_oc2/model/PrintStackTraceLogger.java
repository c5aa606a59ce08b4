/*
 * Shared RxJava error handler that writes the Throwable's stack trace to standard error, then
 * drops the error.
 */
package com.elnono.tenants.tenantname.features.preorder_oc2.model;

import io.reactivex.functions.Consumer;

public final class PrintStackTraceLogger<T>
implements Consumer<Throwable> {
    public static final PrintStackTraceLogger INSTANCE = new PrintStackTraceLogger();

    @Override
    public final void accept(Throwable throwable) {
        throwable.printStackTrace();
    }
}
