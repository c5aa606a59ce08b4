package gdpr.enrollment;

import app.ui.base.BasePresenter;

/**
 * Contract for the consent screen's presenter; results are reported back through the GdprView
 * callbacks.
 */
public abstract class GdprPresenter extends BasePresenter<GdprView> {

    /**
     * Updates the user's consent status.
     *
     * @param allowUseOfData   True if the user agreed to share their data,
     *                         false if not.
     * @param receiveMarketing True if the user agreed to receive marketing,
     *                         false if not.
     */
    public abstract void updateConsent(boolean allowUseOfData, boolean receiveMarketing);
}
