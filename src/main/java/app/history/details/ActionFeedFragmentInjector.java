package app.history.details;

import app.checkout.support.ConfigDataManager;

/**
 * Sets the injected ConfigDataManager on an ActionDetailsFragment.
 */
public final class ActionFeedFragmentInjector {
    public static void injectConfigDataManager(ActionDetailsFragment target,
                                               ConfigDataManager configDataManager) {

        target.configDataManager = configDataManager;
    }
}
