package com.elnono.tenants.tenantname.managers;

import c.q.e0;
import c.q.h0;
import c.q.n_2;
import c.q.s;
import c.q.t;

import com.ssmctech.peppersdk.model.order.OrderV4;

import app.api.AppEvents;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.menu.filters.CartItemHelper;
import d.n.g.h_2;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.b_2;
import io.reactivex.functions.g_2;
import io.reactivex.q;

import java.util.concurrent.TimeUnit;

/**
 * Re-checks the stored current order and OTT periodically while the app is in the foreground and
 * publishes their state app wide.
 */
public final class OC2OrderTrackingManager {
    public final StorageHelper storageHelper;
    public final d.n.g.b_2 eventBus;

    public b_2 refreshSubscription;
    public final TenantSettingsManager configDataManager;

    public OC2OrderTrackingManager(

            final StorageHelper storageHelper,
            final d.n.g.b_2 eventBus,
            final TenantSettingsManager configDataManager ) {
        this.storageHelper = storageHelper;
        this.eventBus = eventBus;
        this.configDataManager = configDataManager;
    }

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
     * With neither an order nor an OTT stored, polling stops. If polling is already running this
     * returns early, so the values captured at start stay fixed until stopPolling runs.
     */
    public final void startPolling() {
        OrderV4 currentOrder = storageHelper.getCurrentOrder();
        OrderV4 currentOtt = storageHelper.getCurrentOtt();
        if ( currentOrder == null && currentOtt == null ) {
            stopPolling();
            return;
        }

        if ( refreshSubscription != null ) {
            return;
        }

        if ( refreshSubscription != null ) {
            refreshSubscription.j();
        }

        // Each tick republishes the order and OTT captured here. Nothing is fetched, and each tick
        // only revalidates them against the tenant settings.
        refreshSubscription = q.Z( 30L, TimeUnit.SECONDS )
                                               .d0( new OrderPairMapper<>( currentOrder, currentOtt ) )
                                               .f0( AndroidSchedulers.mainThread() )
                                               .subscribe( new g_2<i.n_2<? extends OrderV4, ? extends OrderV4>>() {
                                                   @Override
                                                   public final void accept( i.n_2<? extends OrderV4, ? extends OrderV4> pair ) {
                                                       OrderV4 order = pair.d();
                                                       OrderV4 ott = pair.e();
                                                       if ( order != null ) {
                                                           updateCurrentOrder( order );
                                                       }

                                                       if ( ott != null ) {
                                                           updateCurrentOTT( ott );
                                                       }
                                                   }
                                               }, io.reactivex.internal.functions.a.c() );
    }

    /**
     * A null order, or one not valid for the tenant config, clears the stored order and posts
     * null. Otherwise the order is posted again. A null post reaches stopPollingIfIdle.
     */
    public final void updateCurrentOrder( final OrderV4 order ) {
        if ( order == null || !CartItemHelper.Companion.isValidForConfig( order, configDataManager ) ) {
            storageHelper.clearCurrentOrder();
            eventBus.i( new AppEvents.OrderOc2ChangedEvent( null ) );
        } else {
            eventBus.i( new AppEvents.OrderOc2ChangedEvent( order ) );
        }
    }

    /**
     * A null or valid OTT is posted as it is. An invalid one is cleared from storage and null is
     * posted.
     */
    public final void updateCurrentOTT( final OrderV4 ott ) {
        if ( ott == null || CartItemHelper.Companion.isValidForConfig( ott, configDataManager ) ) {
            eventBus.i( new AppEvents.OrderRefreshedEvent( ott ) );
        } else {
            storageHelper.clearCurrentOtt();
            eventBus.i( new AppEvents.OrderRefreshedEvent( null ) );
        }
    }

    /**
     * One timer serves both the order and the OTT, so it stops only when neither is stored.
     */
    public final void stopPollingIfIdle() {
        if ( !storageHelper.hasCurrentOrder() && !storageHelper.hasCurrentOtt() ) {
            stopPolling();
        }
    }

    public final void stopPolling() {
        if ( refreshSubscription != null ) {
            refreshSubscription.j();
        }

        this.refreshSubscription = null;
    }

    @h_2
    public final void onCurrentOTTChanged( AppEvents.OrderRefreshedEvent event ) {
        if ( event.order != null ) {
            startPolling();
        } else {
            stopPollingIfIdle();
        }
    }

    @h_2
    public final void onCurrentOrderChanged( AppEvents.OrderOc2ChangedEvent event ) {
        if ( event.order != null ) {
            startPolling();
        } else {
            stopPollingIfIdle();
        }
    }

    /**
     * A profile change revalidates the stored order.
     */
    @h_2
    public final void onInvalidateRequest( AppEvents.ProfileEvent event ) {

        updateCurrentOrder( storageHelper.getCurrentOrder() );
    }

    /**
     * A settings change revalidates the stored OTT.
     */
    @h_2
    public final void onInvalidateRequest( AppEvents.SettingsEvent event ) {
        updateCurrentOTT( storageHelper.getCurrentOtt() );
    }
}
