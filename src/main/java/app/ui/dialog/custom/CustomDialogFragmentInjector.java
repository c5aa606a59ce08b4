/*
 * Static setters that put a TenantSettingsManager and an OfflineCheckinHelper straight into a
 * CustomDialogFragment's fields, which must therefore be visible to this package; each call
 * overwrites any earlier value.
 */
package app.ui.dialog.custom;

import app.checkout.support.TenantSettingsManager;
import app.ui.anim.OfflineCheckinHelper;

public final class CustomDialogFragmentInjector {

    public static void injectAccount(CustomDialogFragment target, TenantSettingsManager account) {
        // Sets the field directly; onViewReady reads it for every dialog type.
        target.account = account;
    }

    public static void injectBitmapProvider(CustomDialogFragment target, OfflineCheckinHelper bitmapProvider) {
        // Sets the field directly; it draws the offline check-in code on connection errors.
        target.bitmapProvider = bitmapProvider;
    }

}
