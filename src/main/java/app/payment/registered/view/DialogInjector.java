/*
 * Static helpers that write a settings manager and a prepay checker straight into a
 * RegisteredPaymentMethodFragment's fields, letting a caller supply its own instances.
 */
package app.payment.registered.view;

import app.checkout.support.PrepayChecker;
import app.checkout.support.TenantSettingsManager;

public final class DialogInjector {

    public static void injectConfigDataManager(RegisteredPaymentMethodFragment registeredFragment, TenantSettingsManager mockDataManager) {
        registeredFragment.configDataManager = mockDataManager;
    }

    public static void injectSupportManager(RegisteredPaymentMethodFragment registeredFragment, PrepayChecker supportManager) {
        registeredFragment.paymentModeManager = supportManager;
    }

}
