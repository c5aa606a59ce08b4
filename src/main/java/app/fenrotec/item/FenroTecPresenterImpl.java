/*
 * items maps the use case's user items and marks each one selected when it is unpaid and claimed
 * by the stored user id. The total, the has-selection flag and every action read the latest list
 * from items. Toggling and claim-all build the whole set of ids the user should hold and send it
 * with claimItems. The claiming subject, combined with the use case's loading flag, reports
 * progress. pay sends the selected items' ids as a split-by-items update and then opens the
 * checkout.
 */
package app.fenrotec.item;

import com.elnono.tenants.tenantname.features.bill.main.BillListPresenter;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.ssmctech.peppersdk.model.order.OrderV4;

import app.api.repository.StorageHelper;
import app.order.split.SplittableOrderItem;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Split by item: the items the user has claimed are the selection; tapping an item claims or
 * releases it on the server, and paying checks out the claimed items.
 */
public final class FenroTecPresenterImpl extends FenroTecPresenter {
    private final BillUseCase billUseCase;
    private final StorageHelper storageHelper;
    private final BillListPresenter parentPresenter;
    /**
     * True from the start of a claim until its call finishes, whether that call succeeds or fails.
     */
    private final BehaviorSubject<Boolean> claiming = BehaviorSubject.createDefault(false);
    private final Observable<List<SplittableOrderItem>> items;

    public FenroTecPresenterImpl(BillUseCase billUseCase, StorageHelper storageHelper, BillListPresenter parentPresenter) {
        this.billUseCase = billUseCase;
        this.storageHelper = storageHelper;
        this.parentPresenter = parentPresenter;
        // setSelected is overwritten on every emission, so selection changes only when
        // getUserItems delivers a new list.
        items = billUseCase.getUserItems().map(list -> {
            for (SplittableOrderItem item : list) {
                item.setSelected(isMine(item));
            }
            return list;
        });
    }

    private boolean isMine(SplittableOrderItem item) {
        // A paid item never counts as the user's, even when claimed. Objects.equals makes a null
        // user id on both sides count as a match.
        return !item.getPaid() && item.getClaimedBy() != null
                && Objects.equals(item.getClaimedBy().getUserId(), storageHelper.getUserId());
    }

    /**
     * Gives each selected item's ids, each id only once; for example, selected items with ids [a,
     * b] and [b, c] give [a, b, c].
     */
    private List<String> idsOf(List<SplittableOrderItem> list) {
        List<String> ids = new ArrayList<>();
        for (SplittableOrderItem item : list) {
            if (item.getSelected()) {
                for (String id : item.getRelatedIds()) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
        }
        return ids;
    }

    /**
     * ids is the whole set the user should hold after the change, not only the ids of the tapped
     * item.
     */
    private void claim(List<String> ids) {
        claiming.onNext(true);
        billUseCase.claimItems(ids, new DisposableObserver<OrderV4>() {
            @Override
            public void onNext(OrderV4 order) {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        }).doFinally(() -> claiming.onNext(false))
                .subscribe(() -> { }, Throwable::printStackTrace);
    }

    @Override
    public Observable<List<SplittableOrderItem>> getItems() {
        return items;
    }

    @Override
    public Observable<Double> getTotal() {
        // The sum of the prices of the selected items, for example 4.50 and 3.00 give 7.50; with
        // nothing selected it is 0.0.
        return items.map(list -> {
            double total = 0.0;
            for (SplittableOrderItem item : list) {
                if (item.getSelected()) {
                    total += item.getPrice();
                }
            }
            return total;
        });
    }

    @Override
    public Observable<Boolean> hasSelectedItems() {
        // A selected item with no related ids does not count as a selection.
        return items.map(list -> !idsOf(list).isEmpty());
    }

    @Override
    public Observable<Boolean> isInProgress() {
        // Reports progress while a claim runs or the use case is loading. claiming starts with a
        // value, so this emits as soon as the loading flag does.
        return Observable.combineLatest(claiming, billUseCase.getLoading(), (a, b) -> a || b);
    }

    /** Claims the item's lines, or releases them when they are the user's already. */
    @Override
    public void toggleItem(SplittableOrderItem item) {
        // Reads the current list once, so the new set is built from the latest claims.
        addDisposable(items.firstOrError().subscribe(list -> {
            List<String> ids = idsOf(list);
            if (isMine(item)) {
                // Releasing removes every one of the item's ids from the set.
                ids.removeAll(item.getRelatedIds());
            } else if (item.getAvailable()) {
                for (String id : item.getRelatedIds()) {
                    if (!ids.contains(id)) {
                        ids.add(id);
                    }
                }
            }
            claim(ids);
        }, Throwable::printStackTrace));
    }

    @Override
    public void claimAll() {
        addDisposable(items.firstOrError().subscribe(list -> {
            // The set holds only ids of items reported available; the user's current ids are not
            // added first.
            List<String> ids = new ArrayList<>();
            for (SplittableOrderItem item : list) {
                if (item.getAvailable()) {
                    for (String id : item.getRelatedIds()) {
                        if (!ids.contains(id)) {
                            ids.add(id);
                        }
                    }
                }
            }
            claim(ids);
        }, Throwable::printStackTrace));
    }

    /** Checks out the claimed items. */
    @Override
    public void pay() {
        addDisposable(items.firstOrError()
                .flatMapCompletable(list -> {
                    // One set of ids per selected unit, as the checkout rows count them.
                    List<String> unitIds = new ArrayList<>();
                    for (SplittableOrderItem item : list) {
                        if (item.getSelected()) {
                            // Unlike idsOf, these ids are not de-duplicated: items sharing an id
                            // add it once each, so [a, b] and [b, c] give [a, b, b, c].
                            unitIds.addAll(item.getRelatedIds());
                        }
                    }
                    return billUseCase.updateSplittingInfo(new BillUseCase.SplittingInfo.SplitByItems(unitIds));
                })
                .subscribe(parentPresenter::showCheckout, Throwable::printStackTrace));
    }
}
