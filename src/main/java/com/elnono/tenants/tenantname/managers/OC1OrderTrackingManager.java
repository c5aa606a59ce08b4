package com.elnono.tenants.tenantname.managers;

import c.q.e0;
import c.q.h0;
import c.q.n_2;
import c.q.s;
import c.q.t;

import com.ssmctech.peppersdk.model.order.Order;

import app.api.AppEvents;
import app.api.repository.ApiRepository;
import app.api.repository.StorageHelper;
import app.ui.anim.OrderUtils;
import d.n.g.h_2;

import kotlin.jvm.internal.Intrinsics;

import io.reactivex.b0;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.b_2;
import io.reactivex.functions.g_2;
import io.reactivex.functions.l_2;
import io.reactivex.q;

import java.util.concurrent.TimeUnit;

/**
 * Fetches the currently active order and, if present, polls it periodically to provide app wide
 * status updates to the user.
 */
public final class OC1OrderTrackingManager {
    public final ApiRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final d.n.g.b_2 eventBus;

    public b_2 refreshSubscription;
    public final OrderUtils orderUtils;

    public OC1OrderTrackingManager(

            final ApiRepository sdkHelper,
            final StorageHelper storageHelper,
            final d.n.g.b_2 eventBus,
            final OrderUtils orderUtils ) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.eventBus = eventBus;
        this.orderUtils = orderUtils;
    }

    /**
     * Polling follows resume and pause. Bus events can also restart or stop it.
     */
    public final void register() {
        t owner = h0.h();
        owner.getLifecycle().a( lifecycleListener );
        eventBus.j( this );
    }

    public final s lifecycleListener = new s() {
        @e0( n_2.b_2.ON_RESUME )
        public final void onResume() {
            startPolling();
        }

        @e0( n_2.b_2.ON_PAUSE )
        public final void onPause() {
            stopPolling();
        }
    };

    /**
     * With no stored order id, any polling stops. The id is captured once per subscription, so a
     * changed stored id takes effect only through a new startPolling call.
     */
    public final void startPolling() {
        String orderId = storageHelper.getCurrentOrderId();
        if ( orderId == null ) {
            stopPolling();
            return;
        }

        if ( refreshSubscription != null ) {
            refreshSubscription.j();
        }

        // Fetches the order right away and then every 30 seconds
        refreshSubscription = q.X( 0L, 30L, TimeUnit.SECONDS )
                                                      .d0( new OrderIdMapper<>( orderId ) )
                                                      .v0( new l_2<String, b0<? extends Order>>() {
                                                          @Override
                                                          public final b0<? extends Order> apply( String it ) {
                                                              return sdkHelper.fetchOrder( it, null );
                                                          }
                                                      } )
                                                      .f0( AndroidSchedulers.mainThread() )
                                                      .subscribe( new g_2<Order>() {
                                                          @Override
                                                          public final void accept( Order order ) {
                                                              handleOrderState( order );
                                                          }
                                                      }, io.reactivex.internal.functions.a.c() );
    }

    /**
     * PENDING and COMPLETED are published only for trackable orders. ERROR publishes its message
     * and clears the order. Any other state clears it too, as does an untrackable PENDING or
     * COMPLETED order. Clearing posts CurrentOrderChangedEvent(null), which stops polling through
     * onCurrentOrderChanged.
     */
    public final void handleOrderState( final Order order ) {
        if ( Intrinsics.areEqual( order.getState(), "PENDING" ) && orderUtils.isTrackable( order ) ) {
            eventBus.i( new AppEvents.PreorderOc1PendingEvent( order ) );
        } else if ( Intrinsics.areEqual( order.getState(), "COMPLETED" ) && orderUtils.isTrackable( order ) ) {
            eventBus.i( new AppEvents.PreorderOc1TickEvent( order ) );
        } else if ( Intrinsics.areEqual( order.getState(), "ERROR" ) ) {
            String message = order.getStateDetail().getMessage();
            eventBus.i( new AppEvents.PreorderOc1ErrorEvent( message ) );
            clearCurrentOrder();
        } else {
            clearCurrentOrder();
        }
    }

    public final void clearCurrentOrder() {
        storageHelper.clearCurrentOrderId();
        storageHelper.clearCurrentOrderState();
        eventBus.i( new AppEvents.CurrentOrderChangedEvent( null ) );
    }

    public final void stopPolling() {
        if ( refreshSubscription != null ) {
            refreshSubscription.j();
        }

        this.refreshSubscription = null;
    }

    /**
     * Also reached from clearCurrentOrder, which is how an ended order stops polling.
     */
    @h_2
    public final void onCurrentOrderChanged( AppEvents.CurrentOrderChangedEvent event ) {
        if ( event.order != null ) {
            startPolling();
        } else {
            stopPolling();
        }
    }

    /**
     * A CardsEvent restarts polling with whatever order id is stored now.
     */
    @h_2
    public final void onInvalidateRequest( AppEvents.CardsEvent event ) {
        startPolling();
    }
}
