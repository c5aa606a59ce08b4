/*
 * Places orders and polls their status through PepperRepository, reporting results to listeners
 * the caller supplies. placeOrder shows a progress dialog with the place-order message while
 * createOrderFromBasket runs. On success, completeOrder saves the new order id and location in
 * StorageHelper before the listener is told. trackOrder fetches one order and maps its state text
 * to the matching OrderStatusListener callback.
 */
package app.checkout.support;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.BasketItem;
import com.ssmctech.peppersdk.model.order.Order;
import com.ssmctech.peppersdk.model.order.Redemption;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.ui.dialog.TextDialog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class OrderRepository {
    public final ProgressDialogHelper resources;
    public final PepperRepository sdkHelper;
    public final StorageHelper storage;

    public interface OrderPlacementListener {
        void onFailure(String message);

        void onSuccess(String orderId);
    }

    public interface OrderStatusListener {
        void onCompleted(Order order);

        void onError(String reason);

        void onPending(Order order);
    }

    public OrderRepository(
            PepperRepository sdkHelper,
            StorageHelper storage,
            ProgressDialogHelper resources
    ) {
        this.sdkHelper = sdkHelper;
        this.storage = storage;
        this.resources = resources;
    }

    /**
     * Storage is written before onSuccess, so anything the listener starts can already read the
     * current order id and location.
     */
    private void completeOrder(Location location, OrderPlacementListener callback, String orderId) {
        storage.setCurrentOrderId(orderId);
        storage.setCurrentOrderLocation(location);
        callback.onSuccess(orderId);
    }

    public void trackOrder(String orderId, final OrderStatusListener callback, TextDialog indicator) {
        // Fetch errors go to an empty consumer, so when the fetch fails no listener method is
        // called.
        sdkHelper.fetchOrder(orderId, indicator).subscribe(new Consumer<Order>() {
            public void accept(Order order) {
                String state = order.getState();
                switch (state) {
                    case "PENDING":
                        callback.onPending(order);
                        break;
                    case "ERROR":
                        callback.onError(order.getStateDetail().getMessage());
                        break;
                    case "COMPLETED":
                        callback.onCompleted(order);
                        break;
                    // States other than these three get no callback, so the listener hears nothing
                    // for them.
                    default:
                        break;
                }
            }
        }, io.reactivex.internal.functions.Functions.emptyConsumer());
    }

    public void placeOrder(
            List<BasketItem> basketItems,
            List<Redemption> redemptions,
            double tip,
            String tableNumber,
            final Location location,
            final OrderPlacementListener callback
    ) {
        sdkHelper.createOrderFromBasket(location, basketItems, redemptions, tip, tableNumber, resources.createDialogForMessage(R.string.progress_place_order)).subscribe(new Consumer<String>() {
            public void accept(String orderId) {
                OrderRepository.this.completeOrder(location, callback, orderId);
            }
        }, new Consumer<Throwable>() {
            public void accept(Throwable error) {
                // Passes only the message text; a Throwable with no message gives onFailure a
                // null.
                callback.onFailure(error.getMessage());
            }
        });
    }
}
