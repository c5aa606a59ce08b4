/*
 * Error carrying optional retry and cancel actions. Each action is a Runnable paired with a
 * Subject, and either one may be null.
 */
package com.elnono.tenants.tenantname.data.model;

import com.ssmctech.peppersdk.model.error.PepperError;

import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

import io.reactivex.subjects.Subject;

public final class NoInternetException extends PepperError {

    public final Pair<Runnable, Subject<Object>> retryAction;

    public final Pair<Runnable, Subject<Object>> cancelAction;

    /**
     * The unchecked casts only narrow the wildcard types. The pairs are stored as given.
     */
    public NoInternetException(String messge, Pair<? extends Runnable, Subject<Object>> pair, Pair<? extends Runnable, Subject<Object>> pair2) {
        super(messge);
        this.retryAction = (Pair<Runnable, Subject<Object>>) pair;
        this.cancelAction = (Pair<Runnable, Subject<Object>>) pair2;
    }

    public final Pair<Runnable, Subject<Object>> getCancelAction() {
        return this.cancelAction;
    }

    public final Pair<Runnable, Subject<Object>> getRetryAction() {
        return this.retryAction;
    }

    public NoInternetException(String str, Pair pair, Pair pair2, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // The mask chooses the defaults: bit 2 nulls the retry action and bit 4 nulls the cancel
        // action, whatever was passed. For example, i = 2 keeps only the cancel pair, and i = 6
        // leaves both null.
        this(str, (i & 2) != 0 ? null : pair, (i & 4) != 0 ? null : pair2);
    }
}
