/*
 * Drives the pre-order screen. On initialize it shows the menu at once if the cart store already
 * holds one; otherwise it fetches the menu for the view's location behind a cancelable progress
 * dialog. A loaded menu is stored in the cart store before the view is told to show it, so later
 * initialize calls skip the fetch. Errors reach the view as messages, and cancelling the dialog
 * sends the view back. The basket count and total are read directly from the basket.
 */
package app.preorder.main;

import android.content.DialogInterface;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.menu.Menu;

import app.api.repository.CartStore;
import app.api.repository.PepperRepository;
import app.checkout.support.Basket;
import app.checkout.support.ProgressDialogHelper;
import app.ui.dialog.TextDialog;

public class PreOrderMenuPresenter extends PreOrderPresenter {

    public final PepperRepository menuRepository;
    public final ProgressDialogHelper dialogManager;
    public final Basket basketManager;
    public final CartStore orderStore;

    public PreOrderMenuPresenter(PepperRepository menuRepository,
                          ProgressDialogHelper dialogManager,
                          Basket basketManager,
                          CartStore orderStore) {
        this.menuRepository = menuRepository;
        this.dialogManager = dialogManager;
        this.basketManager = basketManager;
        this.orderStore = orderStore;
    }

    @Override
    public void initialize() {
        // Because the menu is kept in the cart store, returning to the screen avoids a second
        // fetch.
        if (orderStore.hasMenu()) {
            getView().showMenu();
        } else {
            loadMenu(getView().getLocation());
        }
    }

    @Override
    public int getBasketCount() {
        return basketManager.getCount();
    }

    @Override
    public double getBasketTotal() {
        return basketManager.getTotal();
    }

    @Override
    public void onBasketClicked() {
        getView().openBasket();
    }

    public final void loadMenu(Location location) {
        // The dialog is passed to fetchMenu, and cancelling it calls onLoadingCancelled, which
        // closes the screen.
        TextDialog dialog = dialogManager.createCancelableDialog(R.string.progress_loading_menu,
            this::onLoadingCancelled);

        menuRepository.fetchMenu(location.get_id(), dialog)
            .subscribe(this::onMenuLoaded, this::onMenuError);
    }

    private void onLoadingCancelled(DialogInterface dialog) {
        getView().goBack();
    }

    private void onMenuLoaded(Menu menu) {
        // Stored first, so a later initialize finds hasMenu true and shows the menu without
        // fetching it again.
        orderStore.setMenu(menu);
        onViewReady(view -> view.showMenu());
    }

    private void onMenuError(Throwable throwable) {
        // The error message is delivered through onViewReady, in the same way as showMenu.
        onViewReady(view -> view.showError(throwable.getMessage()));
    }
}
