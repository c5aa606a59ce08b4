/*
 * Static setters that fill the fragment's four collaborator fields directly. They must run before
 * initViews and the page methods, whose accessors throw while a needed field is still null.
 */
package app.rewarddetails;

import app.checkout.support.BarcodeRepository;
import app.checkout.support.LegalDocumentRepository;
import app.checkout.support.TenantSettingsManager;
import app.ui.anim.OfflineCheckinHelper;

public final class RewardDetailsInjector {

    public static void setConfigDataManager(RewardDetailsDialogFragment fragment, TenantSettingsManager configDataManager) {
        fragment.configDataManager = configDataManager;
    }

    public static void setMarkdownFormatter(RewardDetailsDialogFragment fragment, LegalDocumentRepository markdownFormatter) {
        fragment.markdownFormatter = markdownFormatter;
    }

    public static void setOfflineCheckinHelper(RewardDetailsDialogFragment fragment, OfflineCheckinHelper offlineCheckinHelper) {
        fragment.offlineCheckinHelper = offlineCheckinHelper;
    }

    public static void setBrightnessManager(RewardDetailsDialogFragment fragment, BarcodeRepository brightnessManager) {
        fragment.brightnessManager = brightnessManager;
    }
}
