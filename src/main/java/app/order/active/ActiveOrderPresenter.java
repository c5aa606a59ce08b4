/*
 * Declares what the fragment drives: setOrder once from the arguments, updateOrder and
 * refreshOrder from bus events, the three observables subscribed in setupViews, and
 * onNewOrderClicked from the new-order button.
 */
package app.order.active;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

public abstract class ActiveOrderPresenter extends BasePresenter<ActiveOrderView> {
    public abstract void setOrder(OrderV4 order);

    public abstract void updateOrder(OrderV4 order);

    public abstract void refreshOrder(OrderV4 order);

    public abstract Observable<OrderV4> observeOrder();

    public abstract Observable<Location> observeLocation();

    public abstract Observable<List<OrderV4Item>> observeItems();

    public abstract void onNewOrderClicked();
}
