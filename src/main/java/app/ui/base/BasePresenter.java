/*
 * Base presenter that holds a view which may be absent and defers work until a view is attached.
 * When a view is set, onViewReady and withView run an action at once; otherwise they queue it in
 * pendingCallbacks under lock. A later setView with a non-null view drains that queue in insertion
 * order. clearAll drops queued actions and clears disposables, so anything queued before it never
 * runs.
 */
package app.ui.base;

import android.os.Bundle;

import common.callbacks.ViewAction;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class BasePresenter<T extends MvpView> {
    public final io.reactivex.disposables.CompositeDisposable disposables;
    /**
     * Guards pendingCallbacks; every add, drain and clear of that list takes this monitor.
     */
    public final Object lock;
    public final List<ViewAction<T>> pendingCallbacks;
    public T view;

    public BasePresenter() {
        this.lock = new Object();
        // A LinkedList, so removing each head entry through the iterator while draining is cheap.
        this.pendingCallbacks = new LinkedList();
        this.disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    public final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        this.disposables.add(disposable);
    }

    public void clearAll() {
        synchronized (this.lock) {
            this.pendingCallbacks.clear();
            this.disposables.clear();
        }
    }

    // Runs every queued callback with the view and drops it from the queue
    public final void flushPending(T t) {
        synchronized (this.lock) {
            Iterator<ViewAction<T>> it = this.pendingCallbacks.iterator();
            while (it.hasNext()) {
                it.next().call(t);
                // Removal happens after the call, so if an action throws, that action and every
                // one after it stay queued for the next flush.
                it.remove();
            }
        }
    }

    public final T getView() {
        return this.view;
    }

    public final boolean hasView() {
        return this.view != null;
    }

    public void initialize() {
    }

    public void onRestoreState(Bundle bundle) {
    }

    public void onSaveState(Bundle bundle) {
    }

    public final void onViewReady(ViewAction<T> viewAction) {
        if (hasView()) {
            T t = this.view;
            viewAction.call(t);
            return;
        }
        synchronized (this.lock) {
            this.pendingCallbacks.add(viewAction);
        }
    }

    public final void setView(T t) {
        this.view = t;
        // Passing null detaches the view without running anything, and actions submitted
        // afterwards queue until a non-null view is set.
        if (t != null) {
            flushPending(t);
        }
    }

    /** The name that most presenters call withView by. */
    public final void runOnView(Function1<? super T, Unit> block) {
        withView(block);
    }

    public final void withView(Function1<? super T, Unit> block) {
        if (hasView()) {
            T t = this.view;
            Objects.requireNonNull(t);
            block.invoke(t);
            return;
        }
        synchronized (this.lock) {
            // The Kotlin block is wrapped in FunctionConsumer so it can wait in the same queue as
            // ViewAction items.
            this.pendingCallbacks.add(new FunctionConsumer(block));
        }
    }
}
