/*
 * Setters for the fragment's two @Inject fields. Both fields must be set before
 * GdprEnrollmentFragment.setupViews, which dereferences configDataManager and termsTextHelper.
 */
package gdpr.enrollment;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.GdprTextFormatter;

public final class GdprFragmentInjector {
    public static void injectConfigDataManager(GdprEnrollmentFragment target,
                                               TenantSettingsManager configDataManager) {

        target.configDataManager = configDataManager;
    }

    public static void injectTermsTextHelper(GdprEnrollmentFragment target, GdprTextFormatter termsTextHelper) {
        target.termsTextHelper = termsTextHelper;
    }
}
