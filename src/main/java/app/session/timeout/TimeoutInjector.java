package app.session.timeout;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.LegalDocumentRepository;

/**
 * Static setters for TimeoutFragment. Each one assigns a single field, named after its parameter
 * type.
 */
public final class TimeoutInjector {

    public static void setDialogs(TimeoutFragment timeoutFragment, TenantSettingsManager configDataManager) {
        timeoutFragment.configDataManager = configDataManager;
    }

    public static void setNavigator(TimeoutFragment timeoutFragment, LegalDocumentRepository markdownManager) {
        timeoutFragment.markdownManager = markdownManager;
    }
}
