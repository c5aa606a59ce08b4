/*
 * Turns a cleanup function into an Rx Disposable, so it can be kept and disposed alongside
 * subscriptions.
 */
package app.ui.base.optional;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A Disposable that runs its action once, on the first dispose.
 */
public final class DisposeAction implements Disposable {
    private final Function0<Unit> action;
    private final AtomicBoolean disposed = new AtomicBoolean(false);

    public DisposeAction(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public void dispose() {
        // compareAndSet lets exactly one caller through even if dispose races on several threads;
        // later calls do nothing.
        if (disposed.compareAndSet(false, true)) {
            action.invoke();
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed.get();
    }
}
