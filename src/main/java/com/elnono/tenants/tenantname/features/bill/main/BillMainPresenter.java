/*
 * Drives the bill screen from BillUseCase. The screen's step lives in a BehaviorSubject that
 * starts at MAIN, and most detail streams pass straight through from the use case. loadBill stores
 * the order id, and on its first valid call it also subscribes once to journey errors and to the
 * end of the journey. Leaving, closing or settling the tab moves the step to UNDEFINED. Back from
 * checkout or a split returns to MAIN after resetting the selections, and resume fetches the order
 * again once one is set. Every subscription goes through addDisposable.
 */
package com.elnono.tenants.tenantname.features.bill.main;

import android.os.Bundle;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderUser;
import com.ssmctech.peppersdk.model.order.OrderV4;

import java.util.List;
import java.util.Objects;

import app.checkout.support.ProgressDialogHelper;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;

/**
 * The bill screen's presenter over BillUseCase: which step shows (the bill, checkout, split by
 * item), the bill's details, and leaving or closing the tab.
 */
public final class BillMainPresenter extends BillListPresenter {
    private final BillUseCase billUseCase;
    private final ProgressDialogHelper loadingManager;
    /**
     * A BehaviorSubject replays the current step to each new subscriber, so a view that subscribes
     * late still learns its step, and getValue gives the step synchronously to consumeBackPress.
     */
    private final BehaviorSubject<BillState> state = BehaviorSubject.createDefault(BillState.MAIN);
    /**
     * Guards the one-time subscriptions in loadBill, so loading another order does not subscribe
     * again and report each error twice.
     */
    private boolean observing;

    public BillMainPresenter(BillUseCase billUseCase, ProgressDialogHelper loadingManager) {
        this.billUseCase = billUseCase;
        this.loadingManager = loadingManager;
    }

    @Override
    public Observable<BillState> stateChanges() {
        // Pushing the same step twice, as showMain does when the step is already MAIN, reaches the
        // view only once.
        return state.distinctUntilChanged();
    }

    @Override
    public Observable<String> locationChanges() {
        // A location without a title maps to an empty string, because RxJava 2 does not allow a
        // map to return null.
        return billUseCase.getLocations().map(location -> location.getTitle() != null ? location.getTitle() : "");
    }

    @Override
    public Observable<String> tableChanges() {
        return billUseCase.getTableRetrievalMessage();
    }

    @Override
    public Observable<String> checkChanges() {
        return billUseCase.getCheckRetrievalMessage();
    }

    @Override
    public Observable<List<OrderUser>> usersChanges() {
        return billUseCase.getUsers();
    }

    @Override
    public Observable<String> pinChanges() {
        return billUseCase.getPatDisabledCheckMessage();
    }

    @Override
    public Observable<String> passphraseChanges() {
        return billUseCase.getPatDisabledTableMessage();
    }

    @Override
    public Observable<Boolean> loadingChanges() {
        return billUseCase.getLoading();
    }

    /** The first order loaded is already settled. */
    @Override
    public Observable<Object> tabClosedEvents() {
        // Only the first order emitted is checked. If it is already closed, one event fires;
        // otherwise the stream completes without emitting, so a tab that closes later does not
        // trigger this.
        return billUseCase.getOrders().take(1).filter(order -> !order.isOpen()).map(order -> (Object) order);
    }

    @Override
    public Observable<Boolean> showOrderMoreButton() {
        // combineLatest waits for both sources. Since state starts at MAIN, the button shows once
        // getMpoEnabled emits true and hides on any other step; for example, true with CHECKOUT
        // gives false.
        return Observable.combineLatest(billUseCase.getMpoEnabled(), state,
                (mpo, billState) -> mpo && billState == BillState.MAIN);
    }

    /** A missing or blank id leaves nothing to show: the screen closes. */
    @Override
    public void loadBill(String orderId) {
        // For example, "  " trims to empty and, like null, sets UNDEFINED without telling the use
        // case anything.
        if (orderId == null || orderId.trim().isEmpty()) {
            state.onNext(BillState.UNDEFINED);
            return;
        }
        // The first valid call sets up two subscriptions that last as long as the presenter.
        // Journey errors go to the view, and ambWith takes whichever of the leave and checkout
        // completables finishes first, which moves the step to UNDEFINED.
        if (!observing) {
            observing = true;
            // A FatalError is shown with showError, and every other journey error with
            // showRestError.
            addDisposable(billUseCase.getJourneyErrors().subscribe(error -> withView(view -> {
                if (error instanceof BillUseCase.JourneyError.FatalError) {
                    view.showError(error.getMessage());
                } else {
                    view.showRestError(error.getMessage());
                }
                return Unit.INSTANCE;
            }), Throwable::printStackTrace));
            // Once the user has left or the bill is settled, the journey ends.
            addDisposable(billUseCase.getLeaveCompletable().ambWith(billUseCase.getCheckoutCompletable())
                    .subscribe(() -> state.onNext(BillState.UNDEFINED), Throwable::printStackTrace));
        }
        // The id is stored on every valid call, after the one-time subscriptions are in place.
        billUseCase.setOrderId(orderId);
    }

    @Override
    public void refresh() {
        billUseCase.refreshOrder();
    }

    /** Asks to start an order to the table at the bill's venue, then opens it. */
    @Override
    public void onOrderMoreTapped() {
        // Reads the use case's latest location synchronously; with none loaded yet, the tap does
        // nothing.
        Location location = billUseCase.locationSubject.getValue();
        if (location == null) {
            return;
        }
        withView(view -> {
            // Only a confirmed answer (true) continues. blockingFirst("") waits for the first
            // table message and falls back to "" if the stream completes without one.
            addDisposable(view.confirmStartOtt(location.getTitle() != null ? location.getTitle() : "")
                    .filter(Boolean::booleanValue)
                    .subscribe(confirmed -> withView(it -> {
                        it.showOrderLocation(location, billUseCase.orderId, billUseCase.getTableRetrievalMessage().blockingFirst(""));
                        return Unit.INSTANCE;
                    }), Throwable::printStackTrace));
            return Unit.INSTANCE;
        });
    }

    @Override
    public boolean isTabEmpty() {
        return billUseCase.hasNoRemainingItems();
    }

    @Override
    public boolean isPrimaryUser() {
        return billUseCase.isPrimaryUser();
    }

    @Override
    public String getPrimaryUserName() {
        OrderV4 order = billUseCase.orderSubject.getValue();
        if (order != null && order.getUsers() != null) {
            for (OrderUser user : order.getUsers()) {
                // Objects.equals accepts null ids on either side. The first user whose id matches
                // the order's primary user id wins, and a missing order, user list or first name
                // gives "".
                if (Objects.equals(user.getUserId(), order.getPrimaryUserId())) {
                    return user.getFirstName() != null ? user.getFirstName() : "";
                }
            }
        }
        return "";
    }

    @Override
    public void leaveTab() {
        // The progress dialog goes to the use case for the length of the call. On success the step
        // becomes UNDEFINED; on failure the error is only printed and the step stays.
        addDisposable(billUseCase.leaveOrder(loadingManager.dialogForResource(R.string.progress_abstract))
                .subscribe(() -> state.onNext(BillState.UNDEFINED), Throwable::printStackTrace));
    }

    @Override
    public void closeEmptyTab() {
        // This follows the same pattern as leaveTab, but closes the order instead of leaving it.
        addDisposable(billUseCase.closeOrder(loadingManager.dialogForResource(R.string.progress_abstract))
                .subscribe(() -> state.onNext(BillState.UNDEFINED), Throwable::printStackTrace));
    }

    @Override
    public void stayOnTab() {
        // Nothing to do: the bill stays open.
    }

    /** From checkout or a split, back goes to the bill and drops the selections. */
    @Override
    public boolean consumeBackPress() {
        // On MAIN or UNDEFINED this returns false, and the caller deals with Back itself.
        if (state.getValue() == BillState.CHECKOUT || state.getValue() == BillState.SPLIT_BY_ITEM) {
            billUseCase.resetSelections();
            state.onNext(BillState.MAIN);
            return true;
        }
        return false;
    }

    /** After a payment: the selections it spent are dropped and the bill is fetched again. */
    @Override
    public void showMain() {
        // The steps run in order: the selections are reset, the step goes back to MAIN, and then
        // the order is fetched again.
        billUseCase.resetSelections();
        state.onNext(BillState.MAIN);
        billUseCase.refreshOrder();
    }

    @Override
    public void showCheckout() {
        state.onNext(BillState.CHECKOUT);
    }

    @Override
    public void showSplitByItem() {
        state.onNext(BillState.SPLIT_BY_ITEM);
    }

    @Override
    public void showSplitByPercent() {
        // Split by percent does not change the step; it only opens a dialog on the view.
        withView(view -> {
            view.showSplitByPercentDialog();
            return Unit.INSTANCE;
        });
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Before loadBill has stored an order id there is nothing to fetch again.
        if (billUseCase.orderId != null) {
            billUseCase.refreshOrder();
        }
    }

    @Override
    public void saveState(Bundle outState) {
        // Only the order id is written here; the step and the selections are not saved.
        outState.putString("order_id", billUseCase.orderId);
    }
}
