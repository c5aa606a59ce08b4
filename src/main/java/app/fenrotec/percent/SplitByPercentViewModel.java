package app.fenrotec.percent;

import app.ui.base.BasePresenter;

import io.reactivex.q;

/**
 * Presenter contract for the percent split sheet. The fragment subscribes to every stream getter
 * and calls the void actions from button taps.
 */
public abstract class SplitByPercentViewModel extends BasePresenter<SplitByPercentView> {
    public abstract void decrementCovers();

    public abstract void incrementCovers();

    public abstract void decrementCount();

    public abstract void incrementCount();

    public abstract void payBill();

    public abstract q<Double> getPayAmount();

    public abstract q<Double> getOrderPrice();

    public abstract q<Boolean> isCoversSelectorVisible();

    public abstract q<Integer> getCoversCount();

    public abstract q<Double> getPerGuestPrice();

    public abstract q<Integer> getSplitCount();

    public abstract q<Boolean> canDecrementCovers();

    public abstract q<Boolean> canIncrementCovers();

    public abstract q<Boolean> canDecrementCount();

    public abstract q<Boolean> canIncrementCount();
}
