/*
 * Member injection for AboutFragment: setDialogs writes the settings manager into
 * configDataManager, and setNavigator writes the legal document repository into markdownManager,
 * each by direct field assignment.
 */
package app.session.timeout;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.LegalDocumentRepository;

public final class TimeoutInjector {

    public static void setDialogs(AboutFragment timeoutFragment, TenantSettingsManager configDataManager) {
        timeoutFragment.configDataManager = configDataManager;
    }

    public static void setNavigator(AboutFragment timeoutFragment, LegalDocumentRepository markdownManager) {
        timeoutFragment.markdownManager = markdownManager;
    }
}
