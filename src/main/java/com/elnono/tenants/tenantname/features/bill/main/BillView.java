/*
 * Declares what the presenter may ask of the bill screen: two dialogs, the order's location with
 * its id and bill name, two kinds of error message, and a yes-or-no question whose answer arrives
 * later through a Single.
 */
package com.elnono.tenants.tenantname.features.bill.main;

import com.ssmctech.peppersdk.model.locations.Location;

import app.ui.base.MvpView;

import io.reactivex.Single;

/**
 * The bill screen as its presenter drives it.
 */
public interface BillView extends MvpView {

    void showSplitByPercentDialog();

    void showOrderLocation(Location location, String orderId, String billName);

    /** A fatal error: the screen closes once it is acknowledged. */
    void showError(String message);

    void showRestError(String message);

    /** Asks whether to start an order to the table at the location; emits the answer. */
    Single<Boolean> confirmStartOtt(String locationTitle);
}
