/*
 * Callbacks the order flow presenter calls on the start-order screen. The confirmation prompts
 * return a Single<Boolean>, so the presenter can chain the user's answer into starting the order.
 */
package app.mobile.client.core.features.order.flow.contract;

import com.ssmctech.peppersdk.model.locations.Location;

import app.ui.base.MvpView;

import io.reactivex.Single;

/**
 * The start-order screen, as the order flow's presenter drives it.
 */
public interface OrderFlowView extends MvpView {

    /** Asks the user to confirm starting an order to a table at this venue. */
    Single<Boolean> confirmStartOtt(String locationName);

    /** Confirms the venue before paying at its table. */
    Single<Boolean> validateLocation(String locationName, String extra);

    /** The venue is closed now; the user may still open its menu. */
    void showLocationClosedWarning(Location location, String locationName, String prefs);

    /**
     * A plain error message, without the menu button of showRestError or the option of closing the
     * screen.
     */
    void showErrorMessage(String message);

    void onStackChanged();

    /** An error with a button that opens the menu at menuUrl. */
    void showRestError(String message, String menuUrl);

    /** An error dialog; with close true, dismissing it also closes the screen. */
    void showErrorDialog(String message, boolean close);
}
