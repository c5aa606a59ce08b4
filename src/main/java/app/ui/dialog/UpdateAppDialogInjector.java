/*
 * Injection helper that writes the tenant settings manager straight into an UpdateAppDialog's
 * public field.
 */
package app.ui.dialog;

import app.checkout.support.TenantSettingsManager;

public final class UpdateAppDialogInjector {

    public static void injectConfigManager(UpdateAppDialog updateAppDialog, TenantSettingsManager configManager) {
        updateAppDialog.configManager = configManager;
    }

}
