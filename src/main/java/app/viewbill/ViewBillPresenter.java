package app.viewbill;

import app.order.split.SplitItem;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

import java.util.List;

/**
 * Streams one section each for the bill view. List emissions must not be null: the fragment's
 * observers reject null lists, and a null total fails when unboxed.
 */
public abstract class ViewBillPresenter extends BasePresenter {
    public abstract Observable<List<SplitItem>> getAdjustments();

    public abstract Observable<Boolean> observeCanAdd();

    public abstract Observable<Boolean> observeEmpty();

    public abstract Observable<Boolean> observeSplittingAvailable();

    public abstract Observable<List<SplitItem>> getItems();

    public abstract Observable<List<SplitItem>> getPayments();

    public abstract Observable<List<SplitItem>> getTips();

    public abstract Observable<Double> observeTotal();

    public abstract void onAddClicked();

    public abstract void onPayClicked();

    public abstract void onSplitClicked();
}
