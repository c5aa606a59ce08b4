/*
 * Keeps the stored current order id in sync with the server while the app process is in the
 * foreground, starting polling on resume and stopping it on pause. handleOrderState turns each
 * fetched order into a pending, completed or error bus event, or clears the stored order. Clearing
 * posts CurrentOrderChangedEvent with no order; this manager also receives that event and stops
 * polling, and a non-null order in the same event restarts it. None of this happens until register
 * has been called.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ssmctech.peppersdk.model.order.Order;

import app.api.AppEvents;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.anim.OrderUtils;
import com.squareup.otto.Subscribe;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.MaybeSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Fetches the currently active order and, if present, polls it periodically to provide app wide
 * status updates to the user.
 */
public final class OC1OrderTrackingManager {
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final com.squareup.otto.Bus eventBus;

    /**
     * Holds the running poll and is null when none is running; startPolling disposes the old poll
     * first, so at most one runs at a time.
     */
    public Disposable refreshSubscription;
    public final OrderUtils orderUtils;

    public OC1OrderTrackingManager(

            final PepperRepository sdkHelper,
            final StorageHelper storageHelper,
            final com.squareup.otto.Bus eventBus,
            final OrderUtils orderUtils ) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.eventBus = eventBus;
        this.orderUtils = orderUtils;
    }

    public final void register() {
        LifecycleOwner owner = ProcessLifecycleOwner.get();
        owner.getLifecycle().addObserver( lifecycleListener );
        eventBus.register( this );
    }

    public final LifecycleObserver lifecycleListener = new LifecycleObserver() {
        @OnLifecycleEvent( Lifecycle.Event.ON_RESUME )
        public final void onResume() {
            startPolling();
        }

        @OnLifecycleEvent( Lifecycle.Event.ON_PAUSE )
        public final void onPause() {
            stopPolling();
        }
    };

    /**
     * Restarts polling for the stored order id, so calling it again triggers an immediate fetch.
     * With no stored id it stops any running poll instead.
     */
    public final void startPolling() {
        String orderId = storageHelper.getCurrentOrderId();
        if ( orderId == null ) {
            stopPolling();
            return;
        }

        if ( refreshSubscription != null ) {
            refreshSubscription.dispose();
        }

        // Fetches the order right away and then every 30 seconds
        refreshSubscription = Observable.interval( 0L, 30L, TimeUnit.SECONDS )
                                                      .map( new OrderIdMapper<>( orderId ) )
                                                      .switchMapMaybe( new Function<String, MaybeSource<? extends Order>>() {
                                                          // switchMapMaybe drops an unfinished fetch when the
                                                          // next tick arrives, so a slow response cannot
                                                          // replace a newer one.
                                                          @Override
                                                          public final MaybeSource<? extends Order> apply( String it ) {
                                                              // A failed fetch skips this poll only; the next tick fetches again.
                                                              return sdkHelper.fetchOrder( it, null ).toMaybe().onErrorComplete();
                                                          }
                                                      } )
                                                      .observeOn( AndroidSchedulers.mainThread() )
                                                      .subscribe( new Consumer<Order>() {
                                                          // Runs on the main thread because of observeOn. The
                                                          // empty consumer ignores errors that reach the
                                                          // subscriber, and fetch errors never get there
                                                          // because each one becomes an empty result.
                                                          @Override
                                                          public final void accept( Order order ) {
                                                              handleOrderState( order );
                                                          }
                                                      }, io.reactivex.internal.functions.Functions.emptyConsumer() );
    }

    /**
     * Outcomes: PENDING with a trackable order posts a pending event, and COMPLETED with a
     * trackable order posts a tick event. ERROR posts the state detail's message and then clears
     * the order. Any other state, including PENDING or COMPLETED when the order is not trackable,
     * clears it. Intrinsics.areEqual compares safely with null, so a null state falls to the
     * clearing branch.
     */
    public final void handleOrderState( final Order order ) {
        if ( Intrinsics.areEqual( order.getState(), "PENDING" ) && orderUtils.isTrackable( order ) ) {
            eventBus.post( new AppEvents.PreorderOc1PendingEvent( order ) );
        } else if ( Intrinsics.areEqual( order.getState(), "COMPLETED" ) && orderUtils.isTrackable( order ) ) {
            eventBus.post( new AppEvents.PreorderOc1TickEvent( order ) );
        } else if ( Intrinsics.areEqual( order.getState(), "ERROR" ) ) {
            String message = order.getStateDetail().getMessage();
            eventBus.post( new AppEvents.PreorderOc1ErrorEvent( message ) );
            clearCurrentOrder();
        } else {
            clearCurrentOrder();
        }
    }

    /**
     * Removes the stored id and location, then posts CurrentOrderChangedEvent with null; this
     * manager's own handler receives it and stops polling.
     */
    public final void clearCurrentOrder() {
        storageHelper.setCurrentOrderId(null);
        storageHelper.setCurrentOrderLocation(null);
        eventBus.post( new AppEvents.CurrentOrderChangedEvent( null ) );
    }

    public final void stopPolling() {
        if ( refreshSubscription != null ) {
            refreshSubscription.dispose();
        }

        this.refreshSubscription = null;
    }

    /**
     * A new order starts a fresh poll with an immediate fetch; a cleared order stops polling.
     */
    @Subscribe
    public final void onCurrentOrderChanged( AppEvents.CurrentOrderChangedEvent event ) {
        if ( event.order != null ) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    /**
     * Any CardsEvent forces an immediate re-fetch of the stored order, if there is one.
     */
    @Subscribe
    public final void onInvalidateRequest( AppEvents.CardsEvent event ) {
        startPolling();
    }
}
