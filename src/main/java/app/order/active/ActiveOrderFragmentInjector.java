/*
 * Writes the two public fields of ActiveOrderFragment; both must be set before showOrder or a
 * directions click, or those paths throw.
 */
package app.order.active;

import app.checkout.support.TenantSettingsManager;
import app.ui.anim.ExternalLinksUtils;

public final class ActiveOrderFragmentInjector {
    public static void injectConfigDataManager(ActiveOrderFragment instance, TenantSettingsManager value) {
        instance.configDataManager = value;
    }

    public static void injectExternalLinksUtils(ActiveOrderFragment instance, ExternalLinksUtils value) {
        instance.externalLinksUtils = value;
    }
}
