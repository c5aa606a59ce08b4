/*
 * Drives the start-tab screen. Joining looks an order up by location and trimmed PIN. Opening
 * first checks for an open tab or table order and for a saved card, then creates an empty tab
 * order. Every success ends in the view's onOrderCreated with the order id, and every failure
 * becomes one of the StartTabError kinds passed to showError. setLocationId has to run first,
 * since every request uses the stored locationId.
 */
package ui.tabs.openorjoin;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.tabs.start_tab.OpenOrJoinTabContract$StartTabError;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;

import java.util.Collections;

import javax.inject.Inject;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import kotlin.Unit;

/**
 * Opens a tab at the location, or joins one by its PIN. Shared as the parent presenter of the join
 * screen, so both screens use one PIN rule.
 */
public final class OpenOrJoinPresenterImpl extends OpenOrJoinPresenter {
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final ProgressDialogHelper loadingManager;
    public final AppResources resourceManager;
    /**
     * Null until setLocationId is called; both joinTab and openTab read it.
     */
    public String locationId;

    @Inject
    public OpenOrJoinPresenterImpl(PepperRepository sdkHelper, StorageHelper storageHelper,
                                   ProgressDialogHelper loadingManager, AppResources resourceManager) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
    }

    @Override
    public void setLocationId(String locationId) {
        this.locationId = locationId;
    }

    /**
     * A tab's PIN is four digits.
     */
    @Override
    public boolean isValidPin(String pin) {
        // Whitespace around the digits is ignored, so " 1234 " passes while "123", "12345" and
        // "12a4" fail. joinTab trims the same way before sending.
        return pin != null && pin.trim().matches("\\d{4}");
    }

    @Override
    public void onJoinTabSelected() {
        runOnView(view -> {
            view.openJoinTabScreen();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void joinTab(String pin) {
        // The join error keeps the PIN as typed, untrimmed, along with the message and the
        // throwable.
        addDisposable(sdkHelper.fetchOrderByCode(locationId, pin.trim(), loadingManager.dialogForResource(R.string.progress_abstract))
                .subscribe(order -> onOrderCreated(order.getId()),
                        throwable -> showError(new OpenOrJoinTabContract$StartTabError.JoinTabError(messageOf(throwable), throwable, pin))));
    }

    /**
     * An open tab or table order the user already has is shown instead of opening another; a tab
     * needs a saved payment card.
     */
    @Override
    public void onOpenTabSelected() {
        addDisposable(sdkHelper.fetchOpenOrders(false, new OrderScenario[]{OrderScenario.TAB, OrderScenario.TABLE}, null,
                        loadingManager.dialogForResource(R.string.progress_abstract))
                .subscribe(orders -> {
                    // The first open order found stops the check, so its id is the one reported.
                    // An empty list goes straight to the card check.
                    for (OrderV4 order : orders) {
                        if (order.isOpen()) {
                            showError(new OpenOrJoinTabContract$StartTabError.UserHasTabError(order.getId()));
                            return;
                        }
                    }
                    // The card is checked only after the open orders, so a user with an open tab
                    // and no card sees the tab error.
                    if (storageHelper.getSavedCard() == null) {
                        showError(new OpenOrJoinTabContract$StartTabError.PaymentMethodRequiredError());
                        return;
                    }
                    openTab();
                }, throwable -> showError(new OpenOrJoinTabContract$StartTabError.GenericError(messageOf(throwable)))));
    }

    private void openTab() {
        // The new tab starts with no items. A failure here is an OpenTabError, distinct from the
        // GenericError raised by the lookup before it.
        addDisposable(sdkHelper.createOrder(OrderScenario.TAB, locationId, Collections.emptyList(), null, 0, 0, null,
                        null, null, null, null, null, null, null, null, null, null,
                        loadingManager.dialogForResource(R.string.progress_abstract))
                .subscribe(order -> onOrderCreated(order.getId()),
                        throwable -> showError(new OpenOrJoinTabContract$StartTabError.OpenTabError(messageOf(throwable), throwable))));
    }

    private void onOrderCreated(String orderId) {
        runOnView(view -> {
            view.onOrderCreated(orderId);
            return Unit.INSTANCE;
        });
    }

    private void showError(OpenOrJoinTabContract$StartTabError error) {
        runOnView(view -> {
            view.showError(error);
            return Unit.INSTANCE;
        });
    }

    /**
     * Falls back to the generic error string when the throwable has no message, so every error the
     * view gets carries text.
     */
    private String messageOf(Throwable throwable) {
        String message = throwable.getMessage();
        return message != null ? message : resourceManager.getString(R.string.error_abstract);
    }
}
