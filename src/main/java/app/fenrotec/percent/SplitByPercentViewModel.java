/*
 * Defines what the percent-split sheet's presenter must provide: stepper and pay actions the
 * fragment calls on taps, and Observables the fragment subscribes to in order to fill in prices,
 * counts, the covers selector visibility and each button's enabled state.
 */
package app.fenrotec.percent;

import app.ui.base.BasePresenter;

import io.reactivex.Observable;

public abstract class SplitByPercentViewModel extends BasePresenter<SplitByPercentView> {
    public abstract void decrementCovers();

    public abstract void incrementCovers();

    public abstract void decrementCount();

    public abstract void incrementCount();

    public abstract void payBill();

    public abstract Observable<Double> getPayAmount();

    public abstract Observable<Double> getOrderPrice();

    public abstract Observable<Boolean> isCoversSelectorVisible();

    public abstract Observable<Integer> getCoversCount();

    public abstract Observable<Double> getPerGuestPrice();

    public abstract Observable<Integer> getSplitCount();

    /**
     * The four can* streams control whether the stepper buttons are enabled, so the limits are
     * enforced here rather than in the view.
     */
    public abstract Observable<Boolean> canDecrementCovers();

    public abstract Observable<Boolean> canIncrementCovers();

    public abstract Observable<Boolean> canDecrementCount();

    public abstract Observable<Boolean> canIncrementCount();
}
