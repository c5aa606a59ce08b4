package app.order.active;

import app.managers.ConfigDataManager;
import app.ui.anim.ExternalLinksUtils;

/**
 * Sets the fields directly. Both must be set before use, because reading either one while it is
 * null throws.
 */
public final class ActiveOrderFragmentInjector {
    public static void injectConfigDataManager(ActiveOrderFragment instance, ConfigDataManager value) {
        instance.configDataManager = value;
    }

    public static void injectExternalLinksUtils(ActiveOrderFragment instance, ExternalLinksUtils value) {
        instance.externalLinksUtils = value;
    }
}
