/*
 * The contract between the bill screen and its presenter. State and bill details arrive as
 * Observables that the view subscribes to, and the view reports the user's actions through the
 * void methods. The screen's step changes only through loadBill, the show methods,
 * consumeBackPress and the tab actions, and the Boolean and String getters answer synchronously
 * for the view's decisions.
 */
package com.elnono.tenants.tenantname.features.bill.main;

import android.os.Bundle;

import com.ssmctech.peppersdk.model.order.OrderUser;

import java.util.List;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

/**
 * The bill screen's presenter: the state and details of the bill as streams, and the user's
 * actions on it.
 */
public abstract class BillListPresenter extends BasePresenter<BillView> {

    public abstract Observable<BillState> stateChanges();

    public abstract Observable<String> locationChanges();

    public abstract Observable<String> tableChanges();

    public abstract Observable<String> checkChanges();

    public abstract Observable<List<OrderUser>> usersChanges();

    public abstract Observable<String> pinChanges();

    public abstract Observable<String> passphraseChanges();

    public abstract Observable<Boolean> loadingChanges();

    /** Emits when the tab turns out to be closed already. */
    public abstract Observable<Object> tabClosedEvents();

    public abstract Observable<Boolean> showOrderMoreButton();

    /**
     * Starts observing the given order; the change streams above then carry that order's data.
     */
    public abstract void loadBill(String orderId);

    public abstract void refresh();

    public abstract void onOrderMoreTapped();

    public abstract boolean isTabEmpty();

    public abstract boolean isPrimaryUser();

    public abstract String getPrimaryUserName();

    public abstract void leaveTab();

    public abstract void closeEmptyTab();

    public abstract void stayOnTab();

    /** True when the presenter handled the back press (e.g. by going back a step). */
    public abstract boolean consumeBackPress();

    /** Shows the bill itself (back from checkout or a split, or after paying). */
    public abstract void showMain();

    public abstract void showCheckout();

    public abstract void showSplitByItem();

    public abstract void showSplitByPercent();

    public abstract void pause();

    public abstract void resume();

    public abstract void saveState(Bundle outState);
}
