/*
 * These are the callbacks the shared checkout presenter needs from a screen, on top of the MvpView
 * contract.
 */
package app.checkout;

import app.ui.base.MvpView;

/**
 * What every checkout screen shows for the shared checkout presenter: errors, card errors, and the
 * tips section when a tip has to be chosen.
 */
public interface CheckoutView extends MvpView {

    void showError(String message);

    void showCardError(String errorMessage);

    void scrollToTips();
}
