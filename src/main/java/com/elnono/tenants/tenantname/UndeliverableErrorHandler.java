/*
 * Global RxJava error handler installed by TenantApplication that sorts errors RxJava could not
 * deliver. For an UndeliverableException, its cause is reported to Crashlytics and printed, and
 * the error goes no further. InterruptedIOException is ignored. Any other error goes to the
 * thread's default uncaught-exception handler.
 */
package com.elnono.tenants.tenantname;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;

import java.io.InterruptedIOException;

public final class UndeliverableErrorHandler<T> implements Consumer<Throwable> {

    public static final UndeliverableErrorHandler<Object> INSTANCE = new UndeliverableErrorHandler<>();

    public UndeliverableErrorHandler() {

    }

    public final void accept(Throwable th) {
        Intrinsics.checkNotNullParameter(th, "throwable");
        // A wrapped error with a null cause is dropped without being recorded.
        if (th instanceof UndeliverableException) {
            Throwable cause = th.getCause();
            if (cause != null) {
                FirebaseCrashlytics.getInstance().recordException(cause);
                cause.printStackTrace();
            }
        } else if (!(th instanceof InterruptedIOException)) {
            // When no default handler is installed, the error is silently dropped.
            Thread.UncaughtExceptionHandler defaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
            if (defaultUncaughtExceptionHandler != null) {
                defaultUncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
            }
        }
    }
}
