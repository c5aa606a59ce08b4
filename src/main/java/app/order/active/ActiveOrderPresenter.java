package app.order.active;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.ui.base.BasePresenter;

import io.reactivex.q;

import java.util.List;

/**
 * ActiveOrderFragment seeds this with setOrder and routes event updates to updateOrder and
 * refreshOrder. It also subscribes to the three observe streams.
 */
public abstract class ActiveOrderPresenter extends BasePresenter<ActiveOrderView> {
    public abstract void setOrder(OrderV4 order);

    public abstract void updateOrder(OrderV4 order);

    public abstract void refreshOrder(OrderV4 order);

    public abstract q<OrderV4> observeOrder();

    public abstract q<Location> observeLocation();

    public abstract q<List<OrderV4Item>> observeItems();

    public abstract void onNewOrderClicked();
}
