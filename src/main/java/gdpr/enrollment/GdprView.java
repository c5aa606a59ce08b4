package gdpr.enrollment;

import app.ui.base.MvpView;

/**
 * The presenter calls back here once a consent update succeeds or fails.
 */
public interface GdprView extends MvpView {
    /**
     * Handle the completion of the consent process.
     */
    void onEnrollmentComplete();

    /**
     * Show an error dialog with the error.
     *
     * @param error Message to show.
     */
    void showError(String error);
}
