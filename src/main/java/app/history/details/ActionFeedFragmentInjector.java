/*
 * Assigns a TenantSettingsManager to the configDataManager field of an ActionDetailsFragment, so
 * the field can be filled from outside the fragment.
 */
package app.history.details;

import app.checkout.support.TenantSettingsManager;

public final class ActionFeedFragmentInjector {
    public static void injectConfigDataManager(ActionDetailsFragment target,
                                               TenantSettingsManager configDataManager) {

        target.configDataManager = configDataManager;
    }
}
