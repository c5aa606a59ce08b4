/*
 * Supplies an empty string on every call, from one shared stateless instance.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import java.util.concurrent.Callable;

public final class EmptyStringCallable<V> implements Callable<String> {
    public static final EmptyStringCallable<Object> INSTANCE = new EmptyStringCallable<>();

    @Override
    public final String call() {
        return "";
    }
}
