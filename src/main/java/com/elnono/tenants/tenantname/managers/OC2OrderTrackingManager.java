/*
 * Every 30 seconds while the process is in the foreground, re-checks the stored pre-order and
 * order-to-table against the tenant settings. Orders that are still allowed are published again on
 * the bus. Orders whose scenario the settings now forbid are removed from storage and published as
 * null. The events it posts also come back to this manager through the bus, where a null order
 * stops polling if nothing remains stored. Profile and settings events trigger an immediate
 * re-check outside the timer.
 */
package com.elnono.tenants.tenantname.managers;

import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.api.AppEvents;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.menu.filters.CartItemHelper;
import com.squareup.otto.Subscribe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

/**
 * Re-checks the stored current order and OTT periodically while the app is in the foreground and
 * publishes their state app wide.
 */
public final class OC2OrderTrackingManager {
    public final StorageHelper storageHelper;
    public final com.squareup.otto.Bus eventBus;

    /**
     * Non-null while polling; startPolling leaves a running poll untouched.
     */
    public Disposable refreshSubscription;
    public final TenantSettingsManager configDataManager;

    public OC2OrderTrackingManager(

            final StorageHelper storageHelper,
            final com.squareup.otto.Bus eventBus,
            final TenantSettingsManager configDataManager ) {
        this.storageHelper = storageHelper;
        this.eventBus = eventBus;
        this.configDataManager = configDataManager;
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
     * Starts polling only when at least one of the two orders is stored and no poll is running.
     * The pair is read once here, so later ticks keep re-checking these same objects until polling
     * is stopped and started again.
     */
    public final void startPolling() {
        OrderV4 currentOrder = storageHelper.getPreorder();
        OrderV4 currentOtt = storageHelper.getTableOrder();
        if ( currentOrder == null && currentOtt == null ) {
            stopPolling();
            return;
        }

        if ( refreshSubscription != null ) {
            return;
        }

        if ( refreshSubscription != null ) {
            refreshSubscription.dispose();
        }

        // The first tick comes after 30 seconds, not at once, and every tick maps to the same
        // captured pair.
        refreshSubscription = Observable.interval( 30L, TimeUnit.SECONDS )
                                               .map( new OrderPairMapper<>( currentOrder, currentOtt ) )
                                               .observeOn( AndroidSchedulers.mainThread() )
                                               .subscribe( new Consumer<kotlin.Pair<? extends OrderV4, ? extends OrderV4>>() {
                                                   @Override
                                                   public final void accept( kotlin.Pair<? extends OrderV4, ? extends OrderV4> pair ) {
                                                       // Either element may be null when only one kind of
                                                       // order was stored.
                                                       OrderV4 order = pair.component1();
                                                       OrderV4 ott = pair.component2();
                                                       if ( order != null ) {
                                                           updateCurrentOrder( order );
                                                       }

                                                       if ( ott != null ) {
                                                           updateCurrentOTT( ott );
                                                       }
                                                   }
                                               }, io.reactivex.internal.functions.Functions.emptyConsumer() );
    }

    /**
     * A null pre-order, or one the settings no longer allow, is removed from storage and published
     * as null; otherwise the same order is published again. Example: a PREORDER order while
     * pre-ordering is off posts OrderOc2ChangedEvent with null, and onCurrentOrderChanged then
     * calls stopPollingIfIdle.
     */
    public final void updateCurrentOrder( final OrderV4 order ) {
        if ( order == null || !isValidForConfig( order, configDataManager ) ) {
            storageHelper.savePreorder(null);
            eventBus.post( new AppEvents.OrderOc2ChangedEvent( null ) );
        } else {
            eventBus.post( new AppEvents.OrderOc2ChangedEvent( order ) );
        }
    }

    /**
     * The OTT is published unchanged when it is null or still allowed. Only an OTT that the
     * settings forbid is removed from storage before null is published, so a null OTT leaves
     * storage as it is.
     */
    public final void updateCurrentOTT( final OrderV4 ott ) {
        if ( ott == null || isValidForConfig( ott, configDataManager ) ) {
            eventBus.post( new AppEvents.OrderRefreshedEvent( ott ) );
        } else {
            storageHelper.saveTableOrder(null);
            eventBus.post( new AppEvents.OrderRefreshedEvent( null ) );
        }
    }

    /**
     * Stops only when neither a pre-order nor an OTT remains stored, so clearing one keeps polling
     * for the other.
     */
    public final void stopPollingIfIdle() {
        if ( storageHelper.getPreorder() == null && storageHelper.getTableOrder() == null ) {
            stopPolling();
        }
    }

    public final void stopPolling() {
        if ( refreshSubscription != null ) {
            refreshSubscription.dispose();
        }

        this.refreshSubscription = null;
    }

    /**
     * A non-null OTT starts polling if none is running; a null one stops polling only when nothing
     * else is stored. This also handles the events this manager posts itself.
     */
    @Subscribe
    public final void onCurrentOTTChanged( AppEvents.OrderRefreshedEvent event ) {
        if ( event.order != null ) {
            startPolling();
        } else {
            stopPollingIfIdle();
        }
    }

    @Subscribe
    public final void onCurrentOrderChanged( AppEvents.OrderOc2ChangedEvent event ) {
        if ( event.order != null ) {
            startPolling();
        } else {
            stopPollingIfIdle();
        }
    }

    /**
     * A profile change re-checks the stored pre-order right away.
     */
    @Subscribe
    public final void onInvalidateRequest( AppEvents.ProfileEvent event ) {

        updateCurrentOrder( storageHelper.getPreorder() );
    }

    /**
     * A settings change re-checks the stored OTT right away.
     */
    @Subscribe
    public final void onInvalidateRequest( AppEvents.SettingsEvent event ) {
        updateCurrentOTT( storageHelper.getTableOrder() );
    }

    /**
     * Whether the tenant settings still allow the order's scenario: a pre-order while pre-ordering
     * is enabled, an order to a table while order to table is enabled.
     */
    private static boolean isValidForConfig( final OrderV4 order, final TenantSettingsManager configDataManager ) {
        final OrderScenario scenario = order.getOrderScenario();
        if ( scenario == OrderScenario.PREORDER ) {
            return configDataManager.isPreOrderEnabled();
        }
        if ( scenario == OrderScenario.ORDER_TO_TABLE ) {
            return configDataManager.isOttEnabled();
        }
        // Any other scenario, including a null one, is always allowed.
        return true;
    }
}
