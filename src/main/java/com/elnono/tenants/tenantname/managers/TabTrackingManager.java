/*
 * Keeps a tab-reminder notification in step with the user's open order and posts balance changes
 * on an Otto bus. The manager registers itself on the bus when the process lifecycle reaches
 * ON_CREATE. Tab-change events and refreshReminder both go through handleOrder, which either
 * cancels the reminder or shows it and updates the total. reminderShown lets the notification be
 * posted once until cancelReminder resets it, and lastBalance suppresses repeated balance events.
 */
package com.elnono.tenants.tenantname.managers;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.NotificationHelper;
import app.checkout.support.TenantSettingsManager;
import app.api.AppEvents.UserTabChangedEvent;
import app.api.AppEvents.UserTabPaymentEvent;
import app.util.format.AppNameFormatter;
import app.ui.anim.OrderUtils;

import com.squareup.otto.Bus;
import com.squareup.otto.Subscribe;

import java.math.BigDecimal;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Monitors and notifies changes to the user's current tab (order).
 */
public final class TabTrackingManager {

    public static final Companion Companion = new Companion();

    /**
     * Used both as the notification id and as the PendingIntent request code, so cancelReminder
     * removes the same notification that showReminder posted.
     */
    private static final int NOTIFICATION_ID = 1004;

    public final Context context;
    public final AppResources resources;
    public final StorageHelper storage;
    public final NotificationHelper notifications;
    public final Bus eventBus;
    public final OrderUtils orderUtils;
    public final TenantSettingsManager configData;

    /**
     * Starts at 0.0, so an open tab whose first total is zero posts no balance event.
     */
    public double lastBalance;

    /**
     * Guards showReminder so that repeated open-tab updates do not re-post the notification.
     */
    public final AtomicBoolean reminderShown = new AtomicBoolean(false);
    /**
     * Ties bus registration to the process lifecycle, so Otto delivers tab events to this manager
     * only while it is registered.
     */
    public final LifecycleObserver lifecycleListener = new LifecycleObserver() {
        @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
        public final void onStart() {
            eventBus.register(TabTrackingManager.this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public final void onStop() {
            eventBus.unregister(TabTrackingManager.this);
        }
    };

    public TabTrackingManager(final Context context,
                              final AppResources resourceManager,
                              final StorageHelper storageHelper,
                              final NotificationHelper notificationsManager,
                              final Bus globalEventBus,
                              final OrderUtils orderUtils,
                              final TenantSettingsManager configDataManager) {
        this.context = context;
        resources = resourceManager;
        storage = storageHelper;
        notifications = notificationsManager;
        eventBus = globalEventBus;
        this.orderUtils = orderUtils;
        configData = configDataManager;

        final LifecycleOwner currentProcess = ProcessLifecycleOwner.get();

        // addObserver brings a new observer up to the lifecycle's current state, so the ON_CREATE
        // registration still happens when the manager is built after the process has started.
        currentProcess.getLifecycle().addObserver(lifecycleListener);
    }

    /**
     * Posts the balance of the provided tab when it differs from the last known one.
     *
     * @param tab the user's tab.
     */
    public synchronized void updateTotal(final OrderV4 tab) {
        // Synchronized so the read, compare and write of lastBalance happen as one step. For
        // example, going from 12.5 to 12.5 posts nothing, while going to 15.0 posts an event with
        // 15.0 and stores it.
        final BigDecimal calculateTotal = orderUtils.calculateTotal(tab);
        final double newBalance = OrderUtils.Companion.toDouble(calculateTotal);

        if (newBalance != lastBalance) {
            // balance changed, notify listeners
            eventBus.post(new UserTabPaymentEvent(newBalance));
        }

        lastBalance = newBalance;
    }

    /**
     * If a reminder was shown, it'll be cleared.
     */
    public void cancelReminder() {
        reminderShown.set(false);
        notifications.cancel(NOTIFICATION_ID);
    }

    /**
     * Shows or clears the reminder for the stored order.
     */
    public void refreshReminder() {
        handleOrder(storage.getCurrentOrder());
    }

    public void handleOrder(final OrderV4 tab) {
        // A null or closed tab clears the reminder and resets the guard. An open tab shows the
        // reminder, which happens once, and then reports the balance.
        if (tab == null || !orderUtils.isTabOpen(tab)) {
            cancelReminder();
        } else {
            if(orderUtils.isTabOpen(tab)) {
                showReminder(tab);
                updateTotal(tab);
            }
        }
    }

    /**
     * Notifies the user that they have a tab open.
     */
    @SuppressLint("StringFormatInvalid")
    public void showReminder(final OrderV4 tab) {
        // Only the call that flips the flag from false to true builds and posts the notification;
        // later calls do nothing until cancelReminder sets it back to false.
        if (reminderShown.compareAndSet(false, true)) {
            final String title = resources.getString(R.string.notification_tab_reminder_title, AppNameFormatter.format(configData.getAppDisplayName()));
            final Intent intent = BillMainActivity.Companion.createIntent(context, tab.getId());
            // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
            // request code, so a tap opens the current tab id. FLAG_IMMUTABLE declares the
            // intent's mutability, which newer Android versions require.
            final PendingIntent holdingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            notifications.notify(NOTIFICATION_ID,
                    title,
                    resources.getString(R.string.notification_tab_reminder_body),
                    holdingIntent,
                    false, NotificationHelper.ChannelType.REMINDER);
        }
    }

    /**
     * Otto calls this only while the manager is registered on the bus, that is, after the process
     * ON_CREATE.
     */
    @Subscribe
    public void onUserTabChangedEvent(UserTabChangedEvent event) {
        handleOrder(event.tab);
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
