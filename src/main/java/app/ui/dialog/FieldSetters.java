/*
 * Static helpers that write a TenantSettingsManager and a TipCalculator straight into a
 * SetDefaultTipAmountDialog's fields from outside it, one setter per field, with no check on the
 * value.
 */
package app.ui.dialog;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;

public final class FieldSetters {

    public static void setConfigDataManager(SetDefaultTipAmountDialog obj, TenantSettingsManager manager) {
        obj.configDataManager = manager;
    }

    public static void setTipManager(SetDefaultTipAmountDialog obj, TipCalculator tipCalculator) {
        obj.tipManager = tipCalculator;
    }
}
