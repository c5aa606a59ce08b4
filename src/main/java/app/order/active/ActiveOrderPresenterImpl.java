/*
 * Presenter of the active order screen, built on two BehaviorSubjects: orderSubject holds the
 * shown order and locationSubject holds its venue. setOrder seeds both. Later order events count
 * only when their id matches the held order, and they either replace it directly or trigger a
 * fetch by id. Because a BehaviorSubject replays its latest value, order, item and venue observers
 * get the current value as soon as they subscribe.
 */
package app.order.active;

import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import app.api.repository.PepperRepository;
import app.navigation.Navigator;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The active order screen: the order the fragment was opened with, kept up to date from the
 * order events, its items, and its venue (fetched once per venue id).
 */
public final class ActiveOrderPresenterImpl extends ActiveOrderPresenter {
    public final PepperRepository sdkHelper;
    public final Navigator navigationCallback;
    public final BehaviorSubject<OrderV4> orderSubject = BehaviorSubject.create();
    public final BehaviorSubject<Location> locationSubject = BehaviorSubject.create();

    @Inject
    public ActiveOrderPresenterImpl(PepperRepository sdkHelper, Navigator navigationCallback) {
        this.sdkHelper = sdkHelper;
        this.navigationCallback = navigationCallback;
    }

    @Override
    public void setOrder(OrderV4 order) {
        // The order is emitted before the venue fetch starts, so order observers see it at once
        // while the venue arrives later on the main thread.
        orderSubject.onNext(order);
        // A failed venue fetch is passed on as an error of locationSubject; after that error the
        // subject emits nothing more.
        addDisposable(sdkHelper.fetchLocation(order.getLocationId(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(locationSubject::onNext, locationSubject::onError));
    }

    /** An order event carrying this order: shown as it comes. */
    @Override
    public void updateOrder(OrderV4 order) {
        if (isCurrent(order)) {
            orderSubject.onNext(order);
        }
    }

    /** An order event saying this order changed: fetched again from the server. */
    @Override
    public void refreshOrder(OrderV4 order) {
        if (isCurrent(order)) {
            addDisposable(sdkHelper.fetchOrderById(order.getId(), null)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(orderSubject::onNext, throwable -> {
                        // A failed refresh keeps the order shown until the next event.
                    }));
        }
    }

    private boolean isCurrent(OrderV4 order) {
        OrderV4 current = orderSubject.getValue();
        // An event matches only when both orders exist and share the same non-null id, so events
        // that come before setOrder, or that concern other orders, are dropped.
        return order != null && current != null && order.getId() != null && order.getId().equals(current.getId());
    }

    @Override
    public Observable<OrderV4> observeOrder() {
        return orderSubject;
    }

    @Override
    public Observable<Location> observeLocation() {
        return locationSubject;
    }

    @Override
    public Observable<List<OrderV4Item>> observeItems() {
        // A null item list is mapped to an empty list, so item observers always receive a list.
        return orderSubject.map(order -> order.getItems() == null
                ? Collections.<OrderV4Item>emptyList() : order.getItems());
    }

    /** Starts another order at the same venue. */
    @Override
    public void onNewOrderClicked() {
        Location location = locationSubject.getValue();
        // If the venue has not loaded yet, or its fetch failed, the click does nothing.
        if (location != null) {
            navigationCallback.openPreOrder(location, null, null);
        }
    }
}
