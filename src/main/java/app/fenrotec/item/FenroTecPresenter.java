/*
 * Declares what the by-item split fragment needs from its presenter: streams of items, total,
 * selection state and progress, plus the commands behind row taps, claim-all and pay.
 */
package app.fenrotec.item;

import app.ui.base.BasePresenter;
import app.order.split.SplittableOrderItem;

import io.reactivex.Observable;

import java.util.List;

public abstract class FenroTecPresenter extends BasePresenter {
    public abstract Observable<Double> getTotal();

    public abstract Observable<List<SplittableOrderItem>> getItems();

    public abstract Observable<Boolean> hasSelectedItems();

    public abstract Observable<Boolean> isInProgress();

    public abstract void toggleItem(SplittableOrderItem item);

    public abstract void pay();

    public abstract void claimAll();
}
