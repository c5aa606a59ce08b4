/*
 * Drives a bill-payment journey as reactive state: setOrderId makes fetchOrder load the order, and
 * updateOrder pushes it into orderSubject and checkoutOrderSubject and asks loadLocation for its
 * location. Once a location is in locationSubject, the constructor's subscription makes
 * configDataManager follow it and completes locationContextApplied, which gates every
 * config-derived flag and the payment flow. The user's split choice and adjustment sit in two
 * BehaviorSubjects; runCheckoutCalculation sends them to the server and feeds the recalculated
 * order into checkoutOrderSubject, from which checkoutItems and checkoutTotal are combined. pay
 * collects wallet, bank or 3DS data and hands it to payForOrder. The journey ends when
 * checkoutCompletable or leaveCompletable completes, and dispose must be called to stop the
 * internal subscriptions.
 */
package com.elnono.tenants.tenantname.features.bill.model;

import com.elnono.tenants.tenantname.R;
import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.error.ClaimError;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderUser;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.ThreeDSClientAuth;
import com.ssmctech.peppersdk.model.order.ThreeDSDeviceData;
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.api.retry.RetryHandler;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.client.mobile.core.feature.order.split.SplitState;
import app.order.split.SplitEntry;
import app.order.split.SplitEntryType;
import app.order.split.SplittableOrderItem;
import app.payment.threeds.ThreeDSAuthManager;
import app.ui.anim.OrderUtils;
import app.ui.anim.RxUtils;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;
import app.checkout.model.PaymentMethod2;
import app.ui.dialog.TextDialog;

import dagger.Lazy;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.CompletableSubject;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.ranges.RangesKt;

public final class BillUseCase {

    /**
     * Observer of the claim currently in flight; a new claim's subscription disposes it before
     * replacing it, and it is reset to null when that claim terminates or is disposed.
     */
    public Disposable claimDisposable;
    /**
     * Set only through setOrderId; while null, fetchOrder, leaveOrder, closeOrder and
     * changeOrderSplit return IllegalArgumentException errors, and pay throws NullPointerException
     * from requireNonNull.
     */
    public String orderId;
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final TenantSettingsManager configDataManager;
    public final RxUtils rxUtils;
    public final OrderUtils orderUtils;
    public final Lazy<GooglePayManager> googlePayManager;
    public final Lazy<PayByBankManager> payByBankManager;
    public final AppResources resourceManager;
    public final ProgressDialogHelper loadingManager;
    public final Lazy<ThreeDSAuthManager> threeDSAuthManager;
    /**
     * Holds every subscription this class makes internally, including the per-location config
     * disposables, so dispose() ends them all at once.
     */
    public final CompositeDisposable disposables;
    /**
     * Count passed to the rxUtils loading transformers; isLoading reads true whenever it is above
     * zero.
     */
    public final BehaviorSubject<Integer> loadingCounter;
    public final Observable<Boolean> isLoading;
    public final Completable checkoutCompletable;
    public final Completable leaveCompletable;
    public final RetryHandler retryHandler;
    /**
     * Completes after the first location has been applied to configDataManager; the flag streams,
     * isPatEnabled, billRetrievalBy and pay all wait on it with andThen.
     */
    public final CompletableSubject locationContextApplied;
    public final PublishSubject<JourneyError> journeyErrorSubject;
    public final Observable<JourneyError> journeyErrors;
    public final BehaviorSubject<Location> locationSubject;
    public final Observable<Location> locations;
    public final BehaviorSubject<OrderV4> orderSubject;
    public final Observable<OrderV4> orders;
    public final Observable<Boolean> isSplittingByItemEnabled;
    public final Observable<Boolean> isSplittingByPercentageEnabled;
    public final Observable<Boolean> isSplittingEnabled;
    public final Observable<Boolean> isMpoEnabled;
    public final Single<Boolean> isPatEnabled;
    public final Single<PayAtTableSettings.RetrievalBy> billRetrievalBy;
    public final Observable<String> tableRetrievalMessage;
    public final Observable<String> checkRetrievalMessage;
    public final Observable<String> patDisabledCheckMessage;
    public final Observable<String> patDisabledTableMessage;
    public final Observable<List<OrderUser>> users;
    public final Observable<List<SplitEntry>> splitItems;
    public final Observable<Double> orderTotal;
    /**
     * Absent means the bill is not split; otherwise it holds either a count split or an item-id
     * split, never both.
     */
    public final BehaviorSubject<Optional<SplittingInfo>> splittingInfoSubject;
    public final Observable<Optional<SplittingInfo>> splittingInfoStream;
    /**
     * Order shown on checkout: it receives each fetched order and each server recalculation from
     * runCheckoutCalculation, which orderSubject does not, so checkout can reflect the chosen
     * adjustment and split.
     */
    public final BehaviorSubject<OrderV4> checkoutOrderSubject;
    public final Observable<List<OrderV4Adjustment>> adjustmentsList;
    public final BehaviorSubject<Optional<OrderV4Adjustment>> adjustmentSubject;
    public final Observable<Optional<OrderV4Adjustment>> adjustmentStream;
    public final Observable<List<SplitEntry>> checkoutItems;
    public final Observable<OrderTotals> checkoutTotal;
    public final Observable<List<OrderTotals.TaxPart>> taxParts;
    public final Observable<List<SplittableOrderItem>> userItems;

    public BillUseCase(final PepperRepository sdkHelper,
                       final StorageHelper storageHelper,
                       final TenantSettingsManager configDataManager,
                       final RxUtils rxUtils,
                       final OrderUtils orderUtils,
                       final Lazy<GooglePayManager> googlePayManager,
                       final Lazy<PayByBankManager> payByBankManager,
                       final AppResources resourceManager,
                       final ProgressDialogHelper loadingManager,
                       final Lazy<ThreeDSAuthManager> threeDSAuthManager) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.configDataManager = configDataManager;
        this.rxUtils = rxUtils;
        this.orderUtils = orderUtils;
        this.googlePayManager = googlePayManager;
        this.payByBankManager = payByBankManager;
        this.resourceManager = resourceManager;
        this.loadingManager = loadingManager;
        this.threeDSAuthManager = threeDSAuthManager;

        this.disposables = new CompositeDisposable();

        // Starting at zero lets isLoading emit false straight away instead of waiting for the
        // first operation.
        this.loadingCounter = BehaviorSubject.createDefault(0);
        this.isLoading = loadingCounter.map(count -> count > 0);

        // Typed as a plain Completable but backed by a CompletableSubject; the instanceof casts
        // elsewhere recover the subject so it can be completed.
        CompletableSubject checkoutSubject = CompletableSubject.create();
        this.checkoutCompletable = checkoutSubject;

        CompletableSubject leaveSubject = CompletableSubject.create();
        this.leaveCompletable = leaveSubject;

        this.retryHandler = new RetryHandler();
        this.locationContextApplied = CompletableSubject.create();

        PublishSubject < JourneyError > journeyErrorPublisher = PublishSubject.create();
        journeyErrorSubject = journeyErrorPublisher;
        this.journeyErrors = journeyErrorSubject;

        BehaviorSubject < Location > locationDataSubject = BehaviorSubject.create();
        this.locationSubject = locationDataSubject;
        this.locations = locationSubject;

        BehaviorSubject < OrderV4 > orderPublisher = BehaviorSubject.create();
        this.orderSubject = orderPublisher;
        this.orders = orderSubject;

        // fromCallable reads the setting only when a subscriber arrives after
        // locationContextApplied completes, so each flag reflects the current location's settings
        // and nothing is emitted before a location is applied.
        this.isSplittingByItemEnabled = locationContextApplied.andThen(Observable.fromCallable(() -> configDataManager.isBillSplittingByItemEnabled()));
        this.isSplittingByPercentageEnabled = locationContextApplied.andThen(Observable.fromCallable(() -> configDataManager.isBillSplittingByPercentageEnabled()));
        // Emits once both flags have a value and is true when either split mode is allowed.
        this.isSplittingEnabled = Observable.combineLatest(isSplittingByItemEnabled, isSplittingByPercentageEnabled, (t1, t2) -> t1 || t2);
        this.isMpoEnabled = locationContextApplied.andThen(Observable.fromCallable(() -> configDataManager.isOrderToTableMultiPartEnabled()));
        this.isPatEnabled = locationContextApplied.andThen(Single.fromCallable(() -> configDataManager.isPatEnabled()));
        this.billRetrievalBy = locationContextApplied.andThen(Single.fromCallable(() -> configDataManager.getPayAtTableRetrievalBy()));
        // isPatEnabled and billRetrievalBy are Singles, so the combination emits once; for example
        // PAT on with TABLE or BOTH maps every order through DeliveryLocationExtractor, while PAT
        // off or CHECK gives a single empty string.
        this.tableRetrievalMessage = Observable.combineLatest(isPatEnabled.toObservable(), billRetrievalBy.toObservable(), FlagRetrievalPairer.INSTANCE)
            .switchMap(pair -> {
                Boolean patEnabled = pair.component1();
                PayAtTableSettings.RetrievalBy retrievalBy = pair.component2();
                return patEnabled
                    ? retrievalBy == PayAtTableSettings.RetrievalBy.TABLE ||
                    retrievalBy == PayAtTableSettings.RetrievalBy.BOTH
                        ? getOrders().map(DeliveryLocationExtractor.INSTANCE)
                        : Observable.just("")
                    : Observable.just("");
            });
        // Mirror of tableRetrievalMessage for CHECK or BOTH, taking each order's text from
        // CheckIdExtractor instead.
        this.checkRetrievalMessage = Observable.combineLatest(isPatEnabled.toObservable(), billRetrievalBy.toObservable(), FlagRetrievalZipper.INSTANCE)
            .switchMap(pair -> {
                Boolean patEnabled = pair.component1();
                PayAtTableSettings.RetrievalBy retrievalBy = pair.component2();
                return patEnabled
                    ? retrievalBy == PayAtTableSettings.RetrievalBy.CHECK ||
                    retrievalBy == PayAtTableSettings.RetrievalBy.BOTH
                        ? getOrders().map(CheckIdExtractor.INSTANCE)
                        : Observable.just("")
                    : Observable.just("");
            });
        // Only when pay-at-table is off does this follow the orders, through PinExtractor; with it
        // on the stream is one empty string.
        this.patDisabledCheckMessage = isPatEnabled.flatMapObservable(patEnabled -> !patEnabled
            ? getOrders().map(PinExtractor.INSTANCE)
            : Observable.just(""));
        // Same rule as patDisabledCheckMessage, with PassphraseExtractor supplying the text.
        this.patDisabledTableMessage = isPatEnabled.flatMapObservable(patEnabled -> !patEnabled
            ? getOrders().map(PassphraseExtractor.INSTANCE)
            : Observable.just(""));
        this.users = orders.map(ActiveUsersFilter.INSTANCE);
        // Starts with an empty list so views render before an order arrives;
        // replay(1).autoConnect(1) shares one mapping among subscribers, connects on the first one
        // and gives later ones the latest list.
        this.splitItems = orders.map(order -> orderUtils.getSplitEntries(order, true))
            .startWith(CollectionsKt.<SplitEntry>emptyList())
            .replay(1)
            .autoConnect(1);
        this.orderTotal = orders.map(BalanceExtractor.INSTANCE);

        Optional.Factory optionalFactory = Optional.factory;
        // Both defaults start absent so that combineLatest in checkoutItems and checkoutTotal can
        // emit as soon as checkoutOrderSubject has an order.
        BehaviorSubject<Optional<SplittingInfo>> splittingInfo = BehaviorSubject.createDefault(optionalFactory.absent());
        this.splittingInfoSubject = splittingInfo;
        this.splittingInfoStream = splittingInfo;

        BehaviorSubject<OrderV4> checkoutOrder = BehaviorSubject.create();
        this.checkoutOrderSubject = checkoutOrder;
        this.adjustmentsList = checkoutOrder.map(AdjustmentsExtractor.INSTANCE);
        BehaviorSubject<Optional<OrderV4Adjustment>> adjustment = BehaviorSubject.createDefault(optionalFactory.absent());
        this.adjustmentSubject = adjustment;
        this.adjustmentStream = adjustment;
        // Rebuilds the checkout entries whenever the checkout order or the split choice changes;
        // with no split or a count split only non-ITEM entries are listed, and only an item split
        // lists items.
        this.checkoutItems = Observable.combineLatest(checkoutOrder, splittingInfoStream, (order, splittingInfoOptional) -> {
            SplittingInfo splittingInfoValue = splittingInfoOptional.getValue();
            List<SplitEntry> result;
            if (splittingInfoValue != null) {
                if (splittingInfoValue instanceof SplittingInfo.SplitByCount) {
                    result = new ArrayList<>();
                    for (SplitEntry item : orderUtils.getSplitEntries(order, true)) {
                        if (item.getType() != SplitEntryType.ITEM) {
                            result.add(item);
                        }
                    }
                } else {
                    if (!(splittingInfoValue instanceof SplittingInfo.SplitByItems)) {
                        throw new NoWhenBranchMatchedException();
                    }
                    // Each item entry is expanded into single units; a unit is kept while all of its ids are still selected.
                    List<String> remainingIds = CollectionsKt.toMutableList(((SplittingInfo.SplitByItems) splittingInfoValue).getItemIds());
                    // Entries come from the checkout order, and their order is kept through the
                    // flatten at the end.
                    List<SplitEntry> entries = orderUtils.getSplitEntries(order, true);
                    Collection<List<SplitEntry>> expandedEntries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entries, 10));
                    for (SplitEntry item : entries) {
                        List<SplitEntry> expanded;
                        if (item.getType() == SplitEntryType.ITEM) {
                            List<SplitEntry> children = item.getChildren();
                            Collection<String> childIds;
                            if (children != null) {
                                childIds = new ArrayList<>();
                                for (SplitEntry child : children) {
                                    // Children whose id idOrNull turns into null are left out, so
                                    // they do not have to be selected for their parent's units to
                                    // count.
                                    String childId = ViewUtils.idOrNull(child.getId());
                                    if (childId != null) {
                                        childIds.add(childId);
                                    }
                                }
                            } else {
                                childIds = CollectionsKt.emptyList();
                            }
                            // A unit needs every child id plus the parent's own id still present
                            // in remainingIds.
                            List<String> idsWithCount = CollectionsKt.plus(childIds, item.getId());

                            expanded = new ArrayList<>();
                            // Runs once per unit of the entry's count, so a count of zero or less
                            // yields no units and the entry vanishes from the list.
                            IntIterator units = RangesKt.until(0, item.getCount()).iterator();
                            while (units.hasNext()) {
                                units.nextInt();
                                SplitEntry unit;
                                // Each kept unit removes one occurrence of each id; for example an
                                // entry with id a, count 3 and no children, against selected ids
                                // [a, a], keeps two units and drops the third because no a is
                                // left.
                                if (remainingIds.containsAll(idsWithCount)) {
                                    for (String id : idsWithCount) {
                                        remainingIds.remove(id);
                                    }
                                    unit = SplitEntry.copy$default(item, null, null, 0.0, 1, null, null, null, null, 247, null);
                                } else {
                                    unit = null;
                                }
                                if (unit != null) {
                                    expanded.add(unit);
                                }
                            }
                        } else {
                            // Non-ITEM entries are passed through unchanged in an item split.
                            expanded = CollectionsKt.listOf(item);
                        }
                        expandedEntries.add(expanded);
                    }
                    result = CollectionsKt.flatten(expandedEntries);
                }
            } else {
                result = new ArrayList<>();
                for (SplitEntry item : orderUtils.getSplitEntries(order, true)) {
                    if (item.getType() != SplitEntryType.ITEM) {
                        result.add(item);
                    }
                }
            }
            return result;
        });
        // Totals are rebuilt by SplitTotalsCombiner from the same two inputs as checkoutItems, so
        // items and totals change together.
        this.checkoutTotal = Observable.combineLatest(checkoutOrder, splittingInfoStream, SplitTotalsCombiner.INSTANCE);
        this.taxParts = checkoutTotal.map(ExclusiveTaxFilter.INSTANCE);
        // The user id is read from storage on each order emission, so a change of user takes
        // effect on the next order.
        this.userItems = orders.map(order -> orderUtils.getSplittableItems(order, storageHelper.getUserId()));

        // Watches each order's isOpen flag; every value that passes the filter completes
        // checkoutCompletable, and later completions of the already-completed subject do nothing.
        DisposableKt.plusAssign(disposables, orders
            .map(order -> order.isOpen())
            .filter(InvertBooleanPredicate.INSTANCE)
            .subscribe(settled -> {
                CompletableSubject checkoutSubjectLatest = (CompletableSubject) (checkoutCompletable instanceof CompletableSubject ? checkoutCompletable : null);
                if (checkoutSubjectLatest != null) {
                    checkoutSubjectLatest.onComplete();
                }
            }));
        // Same watch on the checkout order, so a recalculation that comes back settled also ends
        // the checkout.
        DisposableKt.plusAssign(disposables, checkoutOrder
            .map(order -> order.isOpen())
            .filter(InvertFlagPredicate.INSTANCE)
            .subscribe(settled -> {
                CompletableSubject checkoutSubjectLatest = (CompletableSubject) (checkoutCompletable instanceof CompletableSubject ? checkoutCompletable : null);
                if (checkoutSubjectLatest != null) {
                    checkoutSubjectLatest.onComplete();
                }
            }));
        // distinctUntilChanged with LocationIdMapper skips repeats of the same location, and
        // switchMap drops an unfinished setup when a newer location arrives; each setup's
        // Disposable is kept in disposables, a progress dialog covers the wait, success completes
        // locationContextApplied and failure is reported as a FatalError with a fallback text when
        // the error has no message.
        DisposableKt.plusAssign(disposables, locations
            .distinctUntilChanged(LocationIdMapper.INSTANCE)
            .switchMapSingleDelayError(location -> {
                Pair<Completable, Disposable> locationPair = configDataManager.subscribeToLocation(location.get_id());
                DisposableKt.plusAssign(disposables, locationPair.getSecond());
                return locationPair.getFirst()
                    .toSingle(EmptyStringCallable.INSTANCE)
                    .compose(rxUtils
                        .withLoading(ProgressDialogHelper.createDialogWithTitle$default(loadingManager, R.string.progress_abstract, 0, false, null, 10, null)));
            })
            .subscribe(it -> {
                locationContextApplied.onComplete();
            }, e -> {
                journeyErrorSubject.onNext(new JourneyError.FatalError(e.getMessage() != null ? e.getMessage() : resourceManager.getString(R.string.error_abstract)));
            }));
    }

    /**
     * After this, the order-closed watchers and the location subscription stop, so
     * checkoutCompletable and locationContextApplied are no longer driven by new orders or
     * locations.
     */
    public final void dispose() {
        disposables.dispose();
    }

    /**
     * Clears both choices without asking the server again; checkoutItems and checkoutTotal
     * recompute from the current checkout order.
     */
    public final void resetSelections() {
        Optional.Factory optionalFactory = Optional.factory;
        adjustmentSubject.onNext(optionalFactory.absent());
        splittingInfoSubject.onNext(optionalFactory.absent());
    }

    /**
     * Completing the subject more than once has no further effect, so callers may invoke this
     * freely.
     */
    public final void emitUserFinishedEvent() {
        CompletableSubject leaveSubject = (CompletableSubject) (leaveCompletable instanceof CompletableSubject ? leaveCompletable : null);
        if (leaveSubject != null) {
            leaveSubject.onComplete();
        }
    }

    public final Observable<List<OrderV4Adjustment>> getAdjustmentsList() {
        return adjustmentsList;
    }

    public final Observable<Boolean> getSplittingByItemEnabled() {
        return isSplittingByItemEnabled;
    }

    public final Observable<Boolean> getSplittingByPercentageEnabled() {
        return isSplittingByPercentageEnabled;
    }

    public final Observable<Boolean> getSplittingEnabled() {
        return isSplittingEnabled;
    }

    public final Observable<Boolean> getMpoEnabled() {
        return isMpoEnabled;
    }

    public final Observable<String> getCheckRetrievalMessage() {
        return checkRetrievalMessage;
    }

    public final Observable<List<OrderTotals.TaxPart>> getTaxParts() {
        return taxParts;
    }

    public final Observable<List<SplitEntry>> getCheckoutItems() {
        return checkoutItems;
    }

    public final Observable<OrderTotals> getCheckoutTotal() {
        return checkoutTotal;
    }

    public final Observable<JourneyError> getJourneyErrors() {
        return journeyErrors;
    }

    public final Observable<String> getPatDisabledCheckMessage() {
        return patDisabledCheckMessage;
    }

    public final Observable<Location> getLocations() {
        return locations;
    }

    public final Observable<OrderV4> getOrders() {
        return orders;
    }

    public final Completable getCheckoutCompletable() {
        return checkoutCompletable;
    }

    public final Observable<List<SplitEntry>> getSplitItems() {
        return splitItems;
    }

    public final Observable<Double> getOrderTotal() {
        return orderTotal;
    }

    public final Observable<List<OrderUser>> getUsers() {
        return users;
    }

    public final Observable<String> getPatDisabledTableMessage() {
        return patDisabledTableMessage;
    }

    public final Observable<Boolean> getLoading() {
        return isLoading;
    }

    public final Observable<Optional<OrderV4Adjustment>> getAdjustmentStream() {
        return adjustmentStream;
    }

    public final Observable<List<SplittableOrderItem>> getUserItems() {
        return userItems;
    }

    public final Observable<Optional<SplittingInfo>> getSplittingInfoStream() {
        return splittingInfoStream;
    }

    public final Observable<String> getTableRetrievalMessage() {
        return tableRetrievalMessage;
    }

    public final Completable getLeaveCompletable() {
        return leaveCompletable;
    }

    /**
     * Reads the latest order synchronously; with no order or no item list, filterItems gets an
     * empty list.
     */
    public final List<OrderV4Item> getRemainingItems() {
        OrderV4 order = orderSubject.getValue();
        List<OrderV4Item> orderItems;
        if (order == null || (orderItems = order.getOrderItems()) == null) {
            orderItems = CollectionsKt.emptyList();
        }
        return orderUtils.filterItems(orderItems);
    }

    /**
     * Applies the new adjustment at once, then recalculates on the server; on failure the previous
     * adjustment is put back and a GeneralError carries the message or a fallback text.
     */
    public final void selectAdjustment(OrderV4Adjustment adjustment) {
        Optional<OrderV4Adjustment> currentOptional = adjustmentSubject.getValue();
        OrderV4Adjustment previousAdjustment = currentOptional != null ? currentOptional.getValue() : null;
        adjustmentSubject.onNext(Optional.factory.create(adjustment));
        DisposableKt.plusAssign(disposables, runCheckoutCalculation()
            .ignoreElement()
            .subscribe(NoOpAction.INSTANCE, e -> {
                adjustmentSubject.onNext(ViewUtils.toOptional(previousAdjustment));
                journeyErrorSubject.onNext(new JourneyError.GeneralError(e.getMessage() != null
                    ? e.getMessage()
                    : resourceManager.getString(R.string.error_loading_order)));
            }));
    }

    public final void refreshOrder() {
        // Stored order first, then the network fetch wrapped by withRetry; the subscription lives
        // in disposables.
        DisposableKt.plusAssign(disposables, ViewUtils.withRetry(fetchOrder(true)));
    }

    public final boolean hasNoRemainingItems() {
        Collection<OrderV4Item> items = getRemainingItems();
        return items == null || items.isEmpty();
    }

    /**
     * False when there is no order or the order has no primary user; otherwise the primary user id
     * is compared with the stored user id.
     */
    public final boolean isPrimaryUser() {
        return orderSubject.getValue() != null && orderSubject.getValue().getPrimaryUserId() != null
            ? orderSubject.getValue().getPrimaryUserId().equals(storageHelper.getUserId())
            : false;
    }

    /**
     * True once either the user left (leaveCompletable) or the checkout completed
     * (checkoutCompletable).
     */
    public final boolean isJourneyFinished() {
        CompletableSubject leaveSubject = (CompletableSubject) (leaveCompletable instanceof CompletableSubject ? leaveCompletable : null);
        if (leaveSubject == null || !leaveSubject.hasComplete()) {
            CompletableSubject checkoutSubject = (CompletableSubject) (checkoutCompletable instanceof CompletableSubject ? checkoutCompletable : null);
            if (checkoutSubject == null || !checkoutSubject.hasComplete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Nothing is sent until the returned Completable is subscribed; a successful leave completes
     * leaveCompletable.
     */
    public final Completable leaveOrder(TextDialog dialog) {
        final String id = orderId;
        if (id != null) {
            Completable leaveCompletableLocal = sdkHelper.leaveOrder(id, dialog)
                .doOnComplete(() -> {
                    emitUserFinishedEvent();
                });
            return leaveCompletableLocal;
        } else {
            Completable error = Completable.error(new IllegalArgumentException());
            return error;
        }
    }

    /**
     * A null id is ignored; the fetch is skipped when a location is already loaded and its id
     * matches the current order's locationId, so updateOrder calls for the same place cost
     * nothing.
     */
    public final void loadLocation(String locationId) {
        if (locationId != null) {
            if (locationSubject.getValue() != null) {
                OrderV4 order = orderSubject.getValue();
                String orderLocationId = order != null ? order.getLocationId() : null;
                Location location = locationSubject.getValue();
                if (Objects.equals(orderLocationId, location != null ? location.get_id() : null)) {
                    return;
                }
            }
            // The fetched location goes to locationSubject, which the constructor's subscription
            // turns into a config subscription; a failure is reported as a FatalError.
            DisposableKt.plusAssign(disposables, sdkHelper.fetchLocation(locationId, null)
                .compose(rxUtils.loadingSingleTransformer(loadingCounter))
                .subscribe(location -> {
                    locationSubject.onNext(location);
                }, e -> {
                    journeyErrorSubject.onNext(new JourneyError.FatalError(e.getMessage() != null
                        ? e.getMessage()
                        : resourceManager.getString(R.string.error_fetching_location_info)));
                }));
        }
    }

    /**
     * The stored order, when its id matches, is pushed during this call rather than at
     * subscription, so the view fills in before the network answer; the network fetch then runs
     * only when the result is subscribed.
     */
    public final Completable fetchOrder(boolean useStoredOrder) {
        final String id = orderId;
        if (id != null) {
            if (useStoredOrder) {
                OrderV4 order = storageHelper.getCurrentOrder();
                if (order != null && Objects.equals(order.getId(), id)) {
                    updateOrder(order);
                }
            }

            // A fetched order goes through updateOrder; on failure a FatalError is published and
            // the error still reaches the subscriber.
            Completable fetchCompletable = sdkHelper.fetchOrderById(id, null)
                .compose(rxUtils.loadingSingleTransformer(loadingCounter))
                .doOnSuccess(order -> {
                    updateOrder(order);
                })
                .doOnError(e -> {
                    journeyErrorSubject.onNext(new JourneyError.FatalError(e.getMessage() != null ? e.getMessage() : resourceManager.getString(R.string.error_loading_order)));
                })
                .ignoreElement();
            return fetchCompletable;
        } else {
            Completable error = Completable.error(new IllegalArgumentException());
            return error;
        }
    }

    /**
     * A null order skips the subjects and location lookup but still reaches the storage step
     * below; a non-null one also replaces the checkout order, so checkout shows the plain order
     * until the next runCheckoutCalculation.
     */
    public final void updateOrder(OrderV4 order) {
        if (order != null) {
            orderSubject.onNext(order);
            checkoutOrderSubject.onNext(order);

            loadLocation(order.getLocationId());
        }

        // Storage gets the order, and the tab reminder hears of it, only when isOwnedBy accepts it
        // for the current user; otherwise the stored order is cleared, even when order is null.
        sdkHelper.setOrder(OrderUtils.Companion.isOwnedBy(order, storageHelper.getUserId()) ? order : null);
    }

    /**
     * Amount and selections are captured at call time: balance or total is taken from
     * checkoutTotal with blockingFirst, which blocks until a checkout order exists, then the tip
     * is added and the sum rounded to two places, for example 10.5 plus 1.25 gives 11.75.
     */
    public final Single<SplitState> pay(final PaymentMethod2 paymentMethod, final double tip, final TextDialog progressDialog) {
        final double balance = shouldPayBalance()
            ? checkoutTotal.blockingFirst().getBalance()
            : checkoutTotal.blockingFirst().getTotal();
        final double amount = ViewUtils.roundTo(balance + tip, 2);
        final List < OrderV4Adjustment > adjustments;
        Optional<OrderV4Adjustment> adjustmentOptional = adjustmentSubject.getValue();
        OrderV4Adjustment adjustment;
        // Only the award id and quantity of the chosen adjustment are sent, as a one-element list;
        // with no adjustment the list is null.
        if (adjustmentOptional != null && (adjustment = adjustmentOptional.getValue()) != null) {
            adjustments = CollectionsKt.listOf(OrderV4Adjustment.createAward(adjustment.getAwardId(),
                adjustment.getQuantity()));
        } else {
            adjustments = null;
        }

        final String id = orderId;
        Objects.requireNonNull(id);

        Optional<SplittingInfo> splittingOptional = splittingInfoSubject.getValue();
        SplittingInfo splittingInfo = splittingOptional != null ? splittingOptional.getValue() : null;
        // At most one of itemIds and splitCount is non-null, because splittingInfoSubject holds a
        // single SplittingInfo.
        SplittingInfo.SplitByItems splitByItems = splittingInfo instanceof SplittingInfo.SplitByItems
            ? (SplittingInfo.SplitByItems) splittingInfo
            : null;
        final List<String> itemIds = splitByItems != null
            ? splitByItems.getItemIds()
            : null;

        Optional<SplittingInfo> splittingOptional2 = splittingInfoSubject.getValue();
        SplittingInfo splittingInfo2 = splittingOptional2 != null ? splittingOptional2.getValue() : null;
        SplittingInfo.SplitByCount splitByCount = splittingInfo2 instanceof SplittingInfo.SplitByCount
            ? (SplittingInfo.SplitByCount) splittingInfo2
            : null;
        final Integer splitCount = splitByCount != null
            ? Integer.valueOf(splitByCount.getCount())
            : null;

        final Single<PaymentSelection> paymentSingle;
        // CARD and FREE gather 3DS device data, GPAY waits for the first order and then asks
        // Google Pay for the amount, PAY_BY_BANK builds a bank token for it; a null paymentMethod
        // makes the switch throw NullPointerException.
        switch (paymentMethod) {
            case CARD:
            case FREE:
                paymentSingle = threeDSAuthManager.get().fetchDeviceData().map(DeviceDataSelectionMapper.INSTANCE);
                break;
            case GPAY:
                paymentSingle = orders.firstElement().flatMapSingle(order -> googlePayManager.get().requestPaymentAmount(amount)).map(GooglePaySelectionMapper.INSTANCE);
                break;
            case PAY_BY_BANK:
                paymentSingle = payByBankManager.get().createPayByBankSingle(amount).map(PayByBankSelectionMapper.INSTANCE);
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        // Payment data is only requested after the location context is applied; the payment then
        // runs with no 3DS client auth under the given progress dialog.
        Single<SplitState> paymentResultSingle = locationContextApplied.andThen(paymentSingle)
            .flatMap(data -> payForOrder(id, itemIds, splitCount, amount, tip, adjustments, data.getGooglePayOption(), data.getPayByBankOption(), null, data.getDeviceData(), progressDialog))
            .compose(rxUtils.withLoading(progressDialog));

        return paymentResultSingle;
    }

    /**
     * Skips the stored order and goes straight to the network.
     */
    public final Completable reloadOrder() {
        return fetchOrder(false);
    }

    /**
     * fromCallable reads the order and selections at subscription time, so a caller that changes a
     * subject just before subscribing is included; with no order or no id it fails with a
     * RuntimeException.
     */
    public final Single<OrderV4> runCheckoutCalculation() {
        final Single<OrderV4> refreshSingle = Single.fromCallable(() -> {
            OrderV4 order = orderSubject.getValue();
            if (order == null || order.getId() == null) {
                throw new RuntimeException();
            }

            String id = order.getId();
            Optional<OrderV4Adjustment> adjustmentOptional = adjustmentSubject.getValue();
            OrderV4Adjustment adjustment = adjustmentOptional != null ? adjustmentOptional.getValue() : null;
            Optional<SplittingInfo> splittingOptional = splittingInfoSubject.getValue();
            SplittingInfo splittingInfo = splittingOptional != null ? splittingOptional.getValue() : null;

            return new Triple<>(id, adjustment, splittingInfo);
        }).flatMap(triple -> {
            String id = triple.component1();
            OrderV4Adjustment adjustment = triple.component2();
            SplittingInfo splittingInfo = triple.component3();
            Integer splitCount = splittingInfo instanceof SplittingInfo.SplitByCount
                ? Integer.valueOf(((SplittingInfo.SplitByCount) splittingInfo).getCount())
                : null;
            List<String> splitIds = splittingInfo instanceof SplittingInfo.SplitByItems
                ? ((SplittingInfo.SplitByItems) splittingInfo).getItemIds()
                : null;

            // A count split sends splitCount, an item split sends splitIds, and the unused one
            // stays null.
            return sdkHelper.updateOrderAdjustment(id, adjustment, splitCount, splitIds, null);
        })
            .compose(rxUtils.loadingSingleTransformer(loadingCounter))
            .doOnSuccess(checkoutOrderSubject::onNext);
        return refreshSingle;
    }

    /**
     * Decides whether pay charges the balance instead of the total; for example with no split,
     * total 50 and balance 30 it returns true, and with a split whose total and balance are both
     * 20 it returns false.
     */
    public final boolean shouldPayBalance() {
        OrderV4 checkoutOrder = checkoutOrderSubject.getValue();
        if (checkoutOrder != null) {
            OrderTotals total = checkoutTotal.blockingFirst();
            Optional<SplittingInfo> splittingOptional = splittingInfoSubject.getValue();
            SplittingInfo splittingInfo = splittingOptional != null ? splittingOptional.getValue() : null;
            boolean isSplit = splittingInfo != null;
            boolean isSplitChanged = splittingInfo instanceof SplittingInfo.SplitByItems
                ? orderUtils.isSplitChanged(checkoutOrder, ((SplittingInfo.SplitByItems) splittingInfo).getItemIds())
                : false;
            boolean fullPayment = !isSplit && total.getTotal() != total.getBalance();
            boolean partialPayment = isSplit && total.getTotal() > total.getBalance();
            boolean itemsChanged = isSplitChanged && total.getTotal() != total.getBalance();

            return fullPayment || partialPayment || itemsChanged;
        } else {
            return false;
        }
    }

    /**
     * Returns whether the id changed, but refreshes the order either way; a null argument throws
     * NullPointerException from equals.
     */
    public final boolean setOrderId(String orderId) {
        if (!(orderId.equals(this.orderId))
        ) {
            this.orderId = orderId;
            refreshOrder();
            return true;
        }
        refreshOrder();
        return false;
    }

    /**
     * Extracts the Google Pay token and wallet from the result data and the bank token when
     * present, then submits the payment; success publishes the returned order and errors fall
     * through to ThreeDSErrorRecovery, which receives this use case and every argument of this
     * call.
     */
    @SuppressWarnings("unchecked")
    public final Single<SplitState> payForOrder(String id, List<String> splitIds, Integer splitCount, double amount, double tip, List<? extends OrderV4Adjustment> adjustments, GooglePayManager.GooglePayPaymentResult googlePayOption, PayByBankManager.PayByBankToken payByBankOption, ThreeDSClientAuth auth, ThreeDSDeviceData deviceData, TextDialog dialog) {
        GooglePayManager.GooglePayResultData googlePayData;
        String googlePayToken;
        if (googlePayOption != null && (googlePayData = googlePayOption.getData()) != null) {
            googlePayToken = googlePayData.getToken();
        } else {
            googlePayToken = null;
        }
        GooglePayManager.GooglePayResultData googlePayWalletData;
        Map<String, Object> googlePayWallet;
        if (googlePayOption != null && (googlePayWalletData = googlePayOption.getData()) != null) {
            googlePayWallet = googlePayWalletData.getWallet();
        } else {
            googlePayWallet = null;
        }
        Single<SplitState> paymentSingle = sdkHelper.payOrderAndSubmit(id,
            splitIds,
            splitCount,
            amount,
            tip,
            googlePayToken,
            googlePayWallet,
            payByBankOption != null
                ? payByBankOption.getToken()
                : null,
            (List<OrderV4Adjustment>) adjustments,
            null,
            auth,
            deviceData,
            null)
            .map(new PaymentOptionMapper<>(googlePayOption,
                payByBankOption))
            .doOnSubscribe(new PositiveAmountConsumer<>(tip))
            .doOnSuccess(OpenStateConsumer.INSTANCE)
            .doOnError(ErrorMessageConsumer.INSTANCE)
            .flatMap(paymentResult -> {
                // Without pay-at-table, a non-primary user who paid while the order stays open
                // leaves the order, and the pair's flag records that.
                if (!configDataManager.isPatEnabled()
                    && paymentResult.getOrder().isOpen()
                    && !Objects.equals(paymentResult.getOrder().getPrimaryUserId(), storageHelper.getUserId())) {
                    return sdkHelper.leaveOrder(paymentResult.getOrder().getId(), null)
                        .toSingleDefault(TuplesKt.to(paymentResult, Boolean.TRUE));
                } else {
                    return Single.just(TuplesKt.to(paymentResult, Boolean.FALSE));
                }
            })
            .doOnSuccess(pair -> {
                SplitState result = pair.component1();
                // After leaving, both the leave and checkout completions fire; otherwise the user
                // is finished only when the order came back closed.
                if (pair.component2().booleanValue()) {
                    emitUserFinishedEvent();
                    CompletableSubject checkoutSubjectLatest = (CompletableSubject) (checkoutCompletable instanceof CompletableSubject ? checkoutCompletable : null);
                    if (checkoutSubjectLatest != null) {
                        checkoutSubjectLatest.onComplete();
                    }
                } else {
                    if (!result.getOrder().isOpen()) {
                        emitUserFinishedEvent();
                    }
                }
                orderSubject.onNext(result.getOrder());
            })
            .doOnError(e -> {
                // Only a canceled retry caused by a lost connection resets the shared
                // retryHandler.
                if (e instanceof RetryCanceledException && ((RetryCanceledException) e).getCause() instanceof NoInternetException) {
                    retryHandler.reset();
                }
            })
            .map(SecondOfPairMapper.INSTANCE)
            .onErrorResumeNext(new ThreeDSErrorRecovery<>(this, auth, id, splitIds, splitCount, amount, tip, adjustments, googlePayOption, payByBankOption, deviceData, dialog));
        return paymentSingle;
    }

    /**
     * Closing is refused with IllegalArgumentException while any remaining item is left, and also
     * when orderId is null.
     */
    public final Completable closeOrder(TextDialog dialog) {
        final String id = orderId;
        if (id != null) {
            Completable closeCompletable = hasNoRemainingItems()
                ? sdkHelper.closeOrder(id, dialog)
                .doOnComplete(() -> {
                    emitUserFinishedEvent();
                })
                : Completable.error(new IllegalArgumentException());
            return closeCompletable;
        } else {
            Completable error = Completable.error(new IllegalArgumentException());
            return error;
        }
    }

    /**
     * Selections count as unchanged only for two count splits with equal counts or two item splits
     * that itemIdsChanged finds equal; a change of type, or a null on either side, always
     * recalculates, while an unchanged one completes at once.
     */
    public final Completable updateSplittingInfo(final SplittingInfo info) {
        Optional<SplittingInfo> splittingOptional = splittingInfoSubject.getValue();
        SplittingInfo splittingInfo = splittingOptional != null ? splittingOptional.getValue() : null;
        boolean infoChanged = true;
        if (splittingInfo != null && info != null) {
            if (splittingInfo instanceof SplittingInfo.SplitByCount && info instanceof SplittingInfo.SplitByCount) {
                if (((SplittingInfo.SplitByCount) splittingInfo).getCount() == ((SplittingInfo.SplitByCount) info).getCount()) {
                    infoChanged = false;
                }
            } else if (splittingInfo instanceof SplittingInfo.SplitByItems && info instanceof SplittingInfo.SplitByItems) {
                infoChanged = ViewUtils.itemIdsChanged(((SplittingInfo.SplitByItems) splittingInfo).getItemIds(), ((SplittingInfo.SplitByItems) info).getItemIds());
            }
        }
        final SplittingInfo previous = splittingInfo;
        // The new choice is applied when subscribed, then recalculated; on failure the choice
        // captured at call time is restored and a GeneralError is published.
        final Completable updateCompletable = infoChanged
            ? Completable.fromAction(() -> {
            splittingInfoSubject.onNext(ViewUtils.toOptional(info));
        })
            .andThen(runCheckoutCalculation())
            .ignoreElement()
            .doOnError(e -> {
                splittingInfoSubject.onNext(ViewUtils.toOptional(previous));
                journeyErrorSubject.onNext(new JourneyError.GeneralError(e.getMessage() != null
                    ? e.getMessage()
                    : resourceManager.getString(R.string.error_loading_order)));
            })
            : Completable.complete();
        return updateCompletable;
    }

    /**
     * The server's split result updates orderSubject but not the checkout order; failures publish
     * a GeneralError and still reach the subscriber.
     */
    public final Completable changeOrderSplit(int splitCount) {
        final String id = orderId;
        if (id != null) {
            Completable splitCompletable = sdkHelper.changeOrderSplit(id, splitCount, null)
                .doOnSuccess(order -> {
                    orderSubject.onNext(order);
                })
                .ignoreElement()
                .compose(rxUtils.loadingCompletableTransformer(loadingCounter))
                .doOnError(e -> {
                    journeyErrorSubject.onNext(new JourneyError.GeneralError(e.getMessage() != null ? e.getMessage() : resourceManager.getString(R.string.error_loading_order)));
                });
            return splitCompletable;
        } else {
            Completable error = Completable.error(new IllegalArgumentException());
            return error;
        }
    }

    /**
     * Claims against the id of the current order in orderSubject rather than orderId; with no
     * order it fails with IllegalArgumentException.
     */
    public final Completable claimItems(List<String> items, io.reactivex.observers.DisposableObserver < OrderV4 > observer) {
        OrderV4 order = orderSubject.getValue();
        if (order != null) {
            final String id = order.getId();
            Completable claimCompletable = sdkHelper.claimItems(id, items, null)
                .doOnSuccess(orderSubject::onNext)
                .doOnSubscribe(claimSubscription -> {
                    if (claimDisposable != null) {
                        claimDisposable.dispose();
                    }
                    claimDisposable = observer;
                })
                .doFinally(() -> {
                    claimDisposable = null;
                })
                .doOnError(e -> {
                    // A ClaimError brings the server's order, which is published with the clash
                    // message; any other error republishes the order captured when claimItems was
                    // called.
                    if (e instanceof ClaimError) {
                        orderSubject.onNext(((ClaimError) e).getOrder());
                        journeyErrorSubject.onNext(new JourneyError.GeneralError(resourceManager.getString(R.string.error_claim_clash)));
                    } else {
                        orderSubject.onNext(order);
                        journeyErrorSubject.onNext(new JourneyError.GeneralError(e.getMessage() != null
                            ? e.getMessage()
                            : resourceManager.getString(R.string.error_abstract)));
                    }
                })
                .ignoreElement();
            return claimCompletable;
        } else {
            Completable error = Completable.error(new IllegalArgumentException());
            return error;
        }
    }

    /**
     * FatalError reports failures to load the order or location; GeneralError reports failed
     * recalculations, split changes, payments' adjustments and claims. Each subclass keeps its own
     * message and returns it from getMessage.
     */
    public abstract static class JourneyError extends RuntimeException {

        public JourneyError(String message) {
            super(message);
        }

        public static final class GeneralError extends JourneyError {

            public final String message;

            @Override
            public String getMessage() {
                return message;
            }

            public GeneralError(String message) {
                super(message);
                this.message = message;
            }
        }

        public static final class FatalError extends JourneyError {

            public final String message;

            @Override
            public String getMessage() {
                return message;
            }

            public FatalError(String message) {
                super(message);
                this.message = message;
            }
        }
    }

    /**
     * SplitByCount's count is sent as splitCount and SplitByItems' ids as splitIds; an absent
     * value in splittingInfoSubject means no split.
     */
    public abstract static class SplittingInfo {

        public SplittingInfo() {
        }

        public static final class SplitByCount extends SplittingInfo {

            public final int count;

            public final int getCount() {
                return count;
            }

            public SplitByCount(int count) {
                this.count = count;
            }
        }

        public static final class SplitByItems extends SplittingInfo {

            public final List<String> itemIds;

            public final List<String> getItemIds() {
                return itemIds;
            }

            public SplitByItems(List<String> itemIds) {
                this.itemIds = itemIds;
            }
        }
    }
}
