package app.activation.mvp;

import app.ui.base.MvpView;

/**
 * The activation presenter pushes results to this view.
 */
public interface ActivationView extends MvpView {
    /**
     * Handle completed activation request
     */
    void onActivationSuccess();

    /**
     * Handle failed request or invalid input
     */
    void showError(String message);
}
