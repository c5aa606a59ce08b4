/*
 * Lists what the pre-order presenter asks of its screen: showing the menu or an error, opening the
 * basket, going back and supplying the location.
 */
package app.preorder.main;

import app.ui.base.MvpView;
import com.ssmctech.peppersdk.model.locations.Location;

public interface PreOrderView extends MvpView {

    void showError(String message);

    void showMenu();

    void openBasket();

    void goBack();

    Location getLocation();
}
