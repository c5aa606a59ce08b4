/*
 * Reads the payments mode once, at construction, and reports whether it is PREPAY; later changes
 * to the settings are not seen.
 */
package app.checkout.support;

public class PrepayChecker {

    public final TenantSettingsManager.PaymentsMode paymentMode;

    public PrepayChecker(TenantSettingsManager configDataManager) {
        paymentMode = configDataManager.getPaymentsMode();
    }

    public boolean isPrepay() {
        return paymentMode == TenantSettingsManager.PaymentsMode.PREPAY;
    }
}
