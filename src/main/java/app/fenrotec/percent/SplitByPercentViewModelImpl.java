/*
 * Keeps two counters in BehaviorSubjects, the covers at the table (2 to 20) and the shares the
 * user pays (1 up to the covers), and derives prices and button states from them. The increment
 * and decrement methods are the only writers; each checks its bound first, so the values never
 * leave range, and the can-streams apply the same tests. Prices chain: the order total divided by
 * covers, then times the share count. payBill sends covers, then the share count, and on success
 * closes the view and asks the parent presenter for checkout.
 */
package app.fenrotec.percent;

import com.elnono.tenants.tenantname.features.bill.main.BillListPresenter;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;


import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * Split by count: the bill is shared by the covers at the table, and the user pays for a number of
 * those shares.
 */
public final class SplitByPercentViewModelImpl extends SplitByPercentViewModel {
    private static final int MIN_COVERS = 2;
    private static final int MAX_COVERS = 20;
    private static final int MIN_COUNT = 1;

    private final BillUseCase billUseCase;
    private final BillListPresenter parentPresenter;
    /**
     * BehaviorSubject replays its latest value to each new subscriber and lets getValue read it
     * synchronously, which every bound check here relies on; the defaults start the screen at two
     * covers and one share.
     */
    private final BehaviorSubject<Integer> covers = BehaviorSubject.createDefault(MIN_COVERS);
    private final BehaviorSubject<Integer> count = BehaviorSubject.createDefault(MIN_COUNT);

    public SplitByPercentViewModelImpl(BillUseCase billUseCase, BillListPresenter parentPresenter) {
        this.billUseCase = billUseCase;
        this.parentPresenter = parentPresenter;
    }

    @Override
    public void decrementCovers() {
        if (covers.getValue() > MIN_COVERS) {
            covers.onNext(covers.getValue() - 1);
            // The user pays at most as many shares as there are covers.
            if (count.getValue() > covers.getValue()) {
                // E.g. with covers 3 and count 3, a decrement makes covers 2 and pulls count down
                // to 2, so count never exceeds covers.
                count.onNext(covers.getValue());
            }
        }
    }

    @Override
    public void incrementCovers() {
        if (covers.getValue() < MAX_COVERS) {
            covers.onNext(covers.getValue() + 1);
        }
    }

    @Override
    public void decrementCount() {
        if (count.getValue() > MIN_COUNT) {
            count.onNext(count.getValue() - 1);
        }
    }

    @Override
    public void incrementCount() {
        // The upper bound is the current covers value, not a constant, so count can reach 20 only
        // when covers is 20.
        if (count.getValue() < covers.getValue()) {
            count.onNext(count.getValue() + 1);
        }
    }

    /** Splits the bill into the covers on the server, then checks out the user's shares. */
    @Override
    public void payBill() {
        // The share count is read once, when pay is tapped, and built into the request below.
        final int shares = count.getValue();
        // andThen starts the split-info update only after changeOrderSplit completes; if either
        // fails, the error is only printed and the view stays open.
        addDisposable(billUseCase.changeOrderSplit(covers.getValue())
                .andThen(billUseCase.updateSplittingInfo(new BillUseCase.SplittingInfo.SplitByCount(shares)))
                .subscribe(() -> {
                    // withView takes a Kotlin function, so the lambda must return Unit.INSTANCE.
                    withView(view -> {
                        view.close();
                        return kotlin.Unit.INSTANCE;
                    });
                    parentPresenter.showCheckout();
                }, Throwable::printStackTrace));
    }

    @Override
    public Observable<Double> getOrderPrice() {
        return billUseCase.getOrderTotal();
    }

    @Override
    public Observable<Double> getPerGuestPrice() {
        // Covers never drops below 2, so this never divides by zero; e.g. a total of 50.0 over 4
        // covers gives 12.5. combineLatest re-emits whenever the total or covers changes.
        return Observable.combineLatest(getOrderPrice(), covers, (total, c) -> total / c);
    }

    @Override
    public Observable<Double> getPayAmount() {
        // E.g. 12.5 per guest times 3 shares gives 37.5.
        return Observable.combineLatest(getPerGuestPrice(), count, (perGuest, c) -> perGuest * c);
    }

    @Override
    public Observable<Boolean> isCoversSelectorVisible() {
        return Observable.just(true);
    }

    @Override
    public Observable<Integer> getCoversCount() {
        return covers;
    }

    @Override
    public Observable<Integer> getSplitCount() {
        return count;
    }

    @Override
    public Observable<Boolean> canDecrementCovers() {
        return covers.map(c -> c > MIN_COVERS);
    }

    @Override
    public Observable<Boolean> canIncrementCovers() {
        return covers.map(c -> c < MAX_COVERS);
    }

    @Override
    public Observable<Boolean> canDecrementCount() {
        return count.map(c -> c > MIN_COUNT);
    }

    @Override
    public Observable<Boolean> canIncrementCount() {
        // Needs both subjects because the limit moves with covers; both always hold a value, so
        // this emits as soon as it is subscribed.
        return Observable.combineLatest(count, covers, (c, total) -> c < total);
    }
}
