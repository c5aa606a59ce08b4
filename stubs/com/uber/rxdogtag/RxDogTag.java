// Stand-in for Uber's RxDogTag (com.uber.rxdogtag:rxdogtag): install() hooks RxJava 2's subscribe
// step so that an error reaching an observer that has no error handler of its own carries the stack
// trace of the place where that observer was subscribed.
package com.uber.rxdogtag;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.CompletableObserver;
import io.reactivex.MaybeObserver;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.observers.LambdaConsumerIntrospection;
import io.reactivex.plugins.RxJavaPlugins;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

public final class RxDogTag {

    private RxDogTag() {
    }

    /**
     * Hooks the subscribe step of Observable, Flowable, Single, Maybe and Completable. Hooks that
     * were set before are kept and run first; calling it again replaces this class's own hooks
     * instead of stacking them.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static void install() {
        RxJavaPlugins.setOnObservableSubscribe(new Hook(Hook.OBSERVABLE, RxJavaPlugins.getOnObservableSubscribe()));
        RxJavaPlugins.setOnFlowableSubscribe(new Hook(Hook.FLOWABLE, RxJavaPlugins.getOnFlowableSubscribe()));
        RxJavaPlugins.setOnSingleSubscribe(new Hook(Hook.SINGLE, RxJavaPlugins.getOnSingleSubscribe()));
        RxJavaPlugins.setOnMaybeSubscribe(new Hook(Hook.MAYBE, RxJavaPlugins.getOnMaybeSubscribe()));
        RxJavaPlugins.setOnCompletableSubscribe(new Hook(Hook.COMPLETABLE, RxJavaPlugins.getOnCompletableSubscribe()));
    }

    /** One subscribe hook: runs the hook it replaced, then wraps an observer that needs a tag. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final class Hook implements BiFunction {
        static final int OBSERVABLE = 0, FLOWABLE = 1, SINGLE = 2, MAYBE = 3, COMPLETABLE = 4;

        private final int kind;
        private final BiFunction previous;

        Hook(int kind, BiFunction current) {
            this.kind = kind;
            // A hook of this class installed earlier is replaced, keeping whatever it wrapped.
            this.previous = current instanceof Hook ? ((Hook) current).previous : current;
        }

        @Override
        public Object apply(Object source, Object observer) throws Exception {
            Object o = previous == null ? observer : previous.apply(source, observer);
            if (!needsTag(o)) {
                return o;
            }
            StackTraceElement[] site = subscribeSite();
            switch (kind) {
                case OBSERVABLE: return new TaggedObserver((Observer) o, site);
                case FLOWABLE: return new TaggedSubscriber((Subscriber) o, site);
                case SINGLE: return new TaggedSingleObserver((SingleObserver) o, site);
                case MAYBE: return new TaggedMaybeObserver((MaybeObserver) o, site);
                default: return new TaggedCompletableObserver((CompletableObserver) o, site);
            }
        }
    }

    /** Only the lambda observers made by subscribe(...) without an onError consumer are tagged. */
    private static boolean needsTag(Object observer) {
        return observer instanceof LambdaConsumerIntrospection
                && !((LambdaConsumerIntrospection) observer).hasCustomOnError();
    }

    /** The caller's frames at subscribe time, without RxJava's and this class's own frames. */
    private static StackTraceElement[] subscribeSite() {
        StackTraceElement[] all = new Throwable().getStackTrace();
        List<StackTraceElement> kept = new ArrayList<>();
        for (StackTraceElement element : all) {
            String className = element.getClassName();
            if (kept.isEmpty() && (className.startsWith("io.reactivex.") || className.startsWith("com.uber.rxdogtag."))) {
                continue;
            }
            kept.add(element);
        }
        return kept.isEmpty() ? all : kept.toArray(new StackTraceElement[0]);
    }

    /** The error handed on to the observer: its stack trace is the subscribe site, its cause the error. */
    private static Throwable tag(StackTraceElement[] site, Throwable error) {
        SubscribeSiteException tagged = new SubscribeSiteException(error);
        tagged.setStackTrace(site);
        return tagged;
    }

    /** Marks an error that no onError handler took, with the subscribe site as its stack trace. */
    private static final class SubscribeSiteException extends RuntimeException {
        SubscribeSiteException(Throwable cause) {
            super("Error with no onError handler, for the observer subscribed at the frames below: "
                    + cause, cause);
        }
    }

    private static final class TaggedObserver<T> implements Observer<T> {
        private final Observer<T> delegate;
        private final StackTraceElement[] site;

        TaggedObserver(Observer<T> delegate, StackTraceElement[] site) {
            this.delegate = delegate;
            this.site = site;
        }

        @Override public void onSubscribe(Disposable d) { delegate.onSubscribe(d); }
        /**
         * onNext and onComplete are passed straight on here, while RxDogTag by default also
         * catches an exception thrown from the observer's callbacks and reports it with the
         * subscribe site as well.
         */
        @Override public void onNext(T t) { delegate.onNext(t); }
        @Override public void onError(Throwable e) { delegate.onError(tag(site, e)); }
        @Override public void onComplete() { delegate.onComplete(); }
    }

    private static final class TaggedSubscriber<T> implements Subscriber<T> {
        private final Subscriber<T> delegate;
        private final StackTraceElement[] site;

        TaggedSubscriber(Subscriber<T> delegate, StackTraceElement[] site) {
            this.delegate = delegate;
            this.site = site;
        }

        @Override public void onSubscribe(Subscription s) { delegate.onSubscribe(s); }
        @Override public void onNext(T t) { delegate.onNext(t); }
        @Override public void onError(Throwable e) { delegate.onError(tag(site, e)); }
        @Override public void onComplete() { delegate.onComplete(); }
    }

    private static final class TaggedSingleObserver<T> implements SingleObserver<T> {
        private final SingleObserver<T> delegate;
        private final StackTraceElement[] site;

        TaggedSingleObserver(SingleObserver<T> delegate, StackTraceElement[] site) {
            this.delegate = delegate;
            this.site = site;
        }

        @Override public void onSubscribe(Disposable d) { delegate.onSubscribe(d); }
        @Override public void onSuccess(T t) { delegate.onSuccess(t); }
        @Override public void onError(Throwable e) { delegate.onError(tag(site, e)); }
    }

    private static final class TaggedMaybeObserver<T> implements MaybeObserver<T> {
        private final MaybeObserver<T> delegate;
        private final StackTraceElement[] site;

        TaggedMaybeObserver(MaybeObserver<T> delegate, StackTraceElement[] site) {
            this.delegate = delegate;
            this.site = site;
        }

        @Override public void onSubscribe(Disposable d) { delegate.onSubscribe(d); }
        @Override public void onSuccess(T t) { delegate.onSuccess(t); }
        @Override public void onError(Throwable e) { delegate.onError(tag(site, e)); }
        @Override public void onComplete() { delegate.onComplete(); }
    }

    private static final class TaggedCompletableObserver implements CompletableObserver {
        private final CompletableObserver delegate;
        private final StackTraceElement[] site;

        TaggedCompletableObserver(CompletableObserver delegate, StackTraceElement[] site) {
            this.delegate = delegate;
            this.site = site;
        }

        @Override public void onSubscribe(Disposable d) { delegate.onSubscribe(d); }
        @Override public void onError(Throwable e) { delegate.onError(tag(site, e)); }
        @Override public void onComplete() { delegate.onComplete(); }
    }
}
