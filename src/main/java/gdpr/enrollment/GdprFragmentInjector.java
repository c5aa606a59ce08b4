package gdpr.enrollment;

import app.checkout.support.ConfigDataManager;
import app.checkout.support.GdprTextFormatter;

public final class GdprFragmentInjector {
    public static void injectConfigDataManager(GdprEnrollmentFragment target,
                                               ConfigDataManager configDataManager) {

        target.configDataManager = configDataManager;
    }

    public static void injectTermsTextHelper(GdprEnrollmentFragment target, GdprTextFormatter termsTextHelper) {
        target.termsTextHelper = termsTextHelper;
    }
}
