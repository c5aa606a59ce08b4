/*
 * Feeds the bill screen from BillUseCase streams. The split entries are filtered by type into item
 * and adjustment lists, while payments and tips are always empty. The flags and the total pass
 * straight through from the use case. Taps go to the parent BillListPresenter, and the two
 * asynchronous ones register their subscriptions through addDisposable.
 */
package app.viewbill;

import com.elnono.tenants.tenantname.features.bill.main.BillListPresenter;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;

import app.order.split.SplitEntry;
import app.order.split.SplitEntryType;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/**
 * The bill's sections from BillUseCase; paying, splitting and ordering more go to the bill screen's
 * presenter.
 */
public final class ViewBillPresenterImpl extends ViewBillPresenter {
    private final BillUseCase billUseCase;
    private final BillListPresenter parentPresenter;

    public ViewBillPresenterImpl(BillUseCase billUseCase, BillListPresenter parentPresenter) {
        this.billUseCase = billUseCase;
        this.parentPresenter = parentPresenter;
    }

    /**
     * Each emission of getSplitItems is mapped to a new list holding only entries of the given
     * type, in their original order; an empty bill gives an empty list.
     */
    private Observable<List<SplitEntry>> entriesOf(SplitEntryType type) {
        return billUseCase.getSplitItems().map(entries -> {
            List<SplitEntry> result = new ArrayList<>();
            for (SplitEntry entry : entries) {
                if (entry.getType() == type) {
                    result.add(entry);
                }
            }
            return result;
        });
    }

    @Override
    public Observable<List<SplitEntry>> getItems() {
        return entriesOf(SplitEntryType.ITEM);
    }

    @Override
    public Observable<List<SplitEntry>> getAdjustments() {
        return entriesOf(SplitEntryType.ADJUSTMENT);
    }

    /** The bill's entries are items and adjustments only: no payment rows. */
    @Override
    public Observable<List<SplitEntry>> getPayments() {
        return Observable.just(new ArrayList<>());
    }

    /** The bill's entries are items and adjustments only: no tip rows. */
    @Override
    public Observable<List<SplitEntry>> getTips() {
        return Observable.just(new ArrayList<>());
    }

    @Override
    public Observable<Boolean> observeCanAdd() {
        return billUseCase.getMpoEnabled();
    }

    @Override
    public Observable<Boolean> observeEmpty() {
        // Empty means no items, so adjustments alone still count as empty.
        return getItems().map(List::isEmpty);
    }

    @Override
    public Observable<Boolean> observeSplittingAvailable() {
        return billUseCase.getSplittingEnabled();
    }

    @Override
    public Observable<Double> observeTotal() {
        return billUseCase.getOrderTotal();
    }

    @Override
    public void onAddClicked() {
        parentPresenter.onOrderMoreTapped();
    }

    /** Pays the whole bill: no split. */
    @Override
    public void onPayClicked() {
        // Clearing the splitting info with null comes first, and the checkout opens only once that
        // update succeeds; an error is only printed.
        addDisposable(billUseCase.updateSplittingInfo(null)
                .subscribe(parentPresenter::showCheckout, Throwable::printStackTrace));
    }

    /** By item when the venue allows it, else by count. */
    @Override
    public void onSplitClicked() {
        // Takes the first value of each flag. Split by percent is chosen only when by item is off
        // and by percent is on; both on, or both off, gives split by item.
        addDisposable(Single.zip(billUseCase.getSplittingByItemEnabled().firstOrError(),
                billUseCase.getSplittingByPercentageEnabled().firstOrError(),
                (byItem, byPercent) -> !byItem && byPercent)
                .subscribe(byPercent -> {
                    if (byPercent) {
                        parentPresenter.showSplitByPercent();
                    } else {
                        parentPresenter.showSplitByItem();
                    }
                }, Throwable::printStackTrace));
    }
}
