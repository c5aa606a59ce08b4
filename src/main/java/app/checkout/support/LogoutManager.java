/*
 * Reacts to the logout event with a fixed sequence of clean-ups covering the session, local
 * storage, avatar files and notifications. The manager keeps no state of its own and only acts
 * while it is registered with the bus.
 */
package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.squareup.otto.Subscribe;

import app.api.AppEvents;
import app.api.repository.StorageHelper;

/**
 * Signs the user out on this device when a LogoutEvent is posted. Each activity registers one on
 * the event bus while it is started.
 */
public final class LogoutManager {
    public final SessionManager sessionManager;
    public final AvatarManager avatarManager;
    public final StorageHelper storageHelper;
    public final Context context;
    public final NotificationHelper notificationHelper;

    public LogoutManager(SessionManager sessionManager,
                         AvatarManager avatarManager,
                         StorageHelper storageHelper,
                         Context context,
                         NotificationHelper notificationHelper) {
        this.sessionManager = sessionManager;
        this.avatarManager = avatarManager;
        this.storageHelper = storageHelper;
        this.context = context;
        this.notificationHelper = notificationHelper;
    }

    /**
     * The backend session ends, the stored user data goes, the cached avatar is dropped and any
     * notification for the user (such as the open-tab reminder) is taken down.
     */
    @Subscribe
    public final void onLogout(AppEvents.LogoutEvent event) {
        // The steps run in this order, and an exception thrown by one skips the steps after it.
        sessionManager.endSession();
        storageHelper.clearSession();
        avatarManager.cleanupTempFiles();
        notificationHelper.cancelAll();
    }
}
