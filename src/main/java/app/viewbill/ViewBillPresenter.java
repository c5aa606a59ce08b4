/*
 * Declares what the bill fragment consumes: setupViews subscribes to every stream here, and the
 * pay, split and order-more buttons call the three click methods. observeEmpty and observeCanAdd
 * go through combineLatest, so the empty-state layout waits until both have emitted.
 */
package app.viewbill;

import app.order.split.SplitEntry;

import app.ui.base.BasePresenter;
import app.ui.base.MvpView;

import io.reactivex.Observable;

import java.util.List;

public abstract class ViewBillPresenter extends BasePresenter<MvpView> {
    public abstract Observable<List<SplitEntry>> getAdjustments();

    public abstract Observable<Boolean> observeCanAdd();

    public abstract Observable<Boolean> observeEmpty();

    public abstract Observable<Boolean> observeSplittingAvailable();

    public abstract Observable<List<SplitEntry>> getItems();

    public abstract Observable<List<SplitEntry>> getPayments();

    public abstract Observable<List<SplitEntry>> getTips();

    public abstract Observable<Double> observeTotal();

    public abstract void onAddClicked();

    public abstract void onPayClicked();

    public abstract void onSplitClicked();
}
