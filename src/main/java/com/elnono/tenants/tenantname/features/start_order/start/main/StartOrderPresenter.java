/*
 * Drives the start-order screen that begins an order-to-table (OTT) or pay-at-table (PAT) flow
 * from manual input or a deep link. Two BehaviorSubjects hold the selected order mode and the last
 * fetched location context, which is a location id paired with its tenant settings; combineLatest
 * turns them into the retrieval option the view observes. Each start fetches the location, checks
 * the table zone, asks the view to confirm and checks the location's service flags before it
 * navigates. PAT additionally loads the location context, works out pre-payment and pays the order
 * through the repository. Every failure is routed to handleError, which picks the view message
 * from the exception type.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.OpeningHours;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings;
import com.ssmctech.peppersdk.model.settings.PayAtTableSettings.RetrievalBy;
import com.ssmctech.peppersdk.model.settings.TenantSettings;

import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;
import app.api.repository.PepperRepository;
import app.mobile.client.core.data.session.Session;
import app.mobile.client.core.features.deeplink.ActionMode;
import app.mobile.client.core.features.deeplink.DeepLinkAction;
import app.mobile.client.core.features.order.flow.contract.OrderFlowNavigator;
import app.mobile.client.core.features.order.flow.contract.OrderFlowView;
import app.mobile.client.core.features.order.flow.contract.OrderMode;
import app.checkout.support.AppResources;
import app.checkout.support.NfcManager;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.anim.LocationUtils;
import app.ui.anim.RxUtils;
import common.callbacks.ViewAction;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

public final class StartOrderPresenter extends OrderFlowNavigator {

    public final NfcManager nfcManager;
    public final PepperRepository sdkHelper;
    public final ProgressDialogHelper uiLoadingManager;
    public final Navigator navigationCallback;
    public final AppResources resourceManager;
    public final AvatarManager avatarManager;
    public final TenantSettingsManager configDataManager;

    /**
     * One session for the presenter's lifetime, passed to payOrderWithCard and cleared when a PAT
     * start targets different location, table or check values than the last one that reached
     * payment.
     */
    public final Session sessionHelper = new Session();

    /**
     * Holds the latest mode pushed by onOrderModeSelected and has no value until then; startOrder
     * and isNfcEnabledForOrderType read it synchronously.
     */
    public final BehaviorSubject<OrderMode> orderModeSubject = BehaviorSubject.create();
    /**
     * Caches the most recent location id with its tenant settings, so applyLocationContext can
     * answer repeat requests for the same id without fetching again.
     */
    public final BehaviorSubject<Optional<Pair<String, TenantSettings>>> locationContextSubject = BehaviorSubject.create();
    /**
     * Built once in the constructor and handed out by observeRetrievalBy; it emits nothing until
     * both subjects have emitted at least once.
     */
    public final Observable<Optional<RetrievalBy>> combinedOrderState;
    /**
     * Written only inside the PAT chain after every location check has passed, so a start that
     * fails earlier leaves the previous payload in place.
     */
    public StartPATPayload lastPayload;

    public StartOrderPresenter(final NfcManager nfcManager,
                               final PepperRepository sdkHelper,
                               final ProgressDialogHelper uiLoadingManager,
                               final Navigator navigationCallback,
                               final AppResources resourceManager,
                               final AvatarManager avatarManager,
                               final TenantSettingsManager configDataManager) {
        super();
        this.nfcManager = nfcManager;
        this.sdkHelper = sdkHelper;
        this.uiLoadingManager = uiLoadingManager;
        this.navigationCallback = navigationCallback;
        this.resourceManager = resourceManager;
        this.avatarManager = avatarManager;
        this.configDataManager = configDataManager;

        // Pairs the settings from the current location context (null when the optional holds no
        // pair) with the current mode, and recomputes on every change to either subject.
        combinedOrderState = Observable
            .combineLatest(locationContextSubject,
                           orderModeSubject,
                           (BiFunction<Optional<Pair<String, TenantSettings>>, OrderMode, Pair<TenantSettings, OrderMode>>) (l, m) -> new Pair<>(l.getValue() != null ? l.getValue().getSecond() : null, m))
            .map((Function<Pair<TenantSettings, OrderMode>, Optional<RetrievalBy>>) settingsWithMode -> {
                TenantSettings settings = settingsWithMode.getFirst();
                OrderMode mode = settingsWithMode.getSecond();
                Optional option;
                // PAT with settings yields the pay-at-table retrieval option. PAT without settings
                // fails both tests and yields empty. OTT always yields TABLE whatever the settings
                // hold, and any other mode yields empty.
                if (mode == OrderMode.PAT && settings != null) {
                    final PayAtTableSettings payAtTableSettings = settings.getPayAtTableSettings();
                    final RetrievalBy retrievalBy;
                    final RetrievalBy retrievalByNullable = payAtTableSettings != null ? payAtTableSettings.getRetrievalBy() : null;
                    retrievalBy = retrievalByNullable;
                    option = ViewUtils.optionalOf(retrievalBy);
                } else if (mode == OrderMode.OTT) {
                    option = ViewUtils.optionalOf(RetrievalBy.TABLE);
                } else {
                    option = Optional.Companion.empty();
                }
                return option;

            });
    }

    // region place order

    @Override
    public void onOrderModeSelected(final OrderMode orderMode) {
        // Each mode pushed here also triggers a new emission of combinedOrderState.
        orderModeSubject.onNext(orderMode);
    }

    private boolean isNfcEnabledForOrderType() {
        final OrderMode orderMode = orderModeSubject.getValue();
        // OTT reads the OTT NFC flag and PAT reads the PAT flag; a null or any other mode gives
        // false.
        return OrderMode.OTT == orderMode ? configDataManager.isOttNfcEnabled() : OrderMode.PAT == orderMode && configDataManager.isPatNfcEnabled();
    }

    public final void startOttOrder(String locationId, String locationName, String tableId, String checkNumber, boolean nfc) {
        //  receive location by locationId
        if ((tableId == null || StringsKt.isBlank(tableId)) && (checkNumber == null || StringsKt.isBlank(checkNumber))) {
            return;
        }
        // The chain needs the OrderFlowView to show the confirmation, so it is built and
        // subscribed inside the onViewReady callback.
        onViewReady(new ViewAction<OrderFlowView>() {
            @Override
            public void call(OrderFlowView orderFlowView) {
                final Disposable disposable = sdkHelper.fetchLocation(locationId, null)
                    .doOnSuccess(loc -> {
                        // Zone validation applies only when a table number was given.
                        if (tableId == null || StringsKt.isBlank(tableId)) {
                            return;
                        }
                        final Throwable error = findTableNumberError(tableId, loc);
                        if (error != null) {
                            // Throwing inside doOnSuccess fails the Single with the validation
                            // error itself; handleError then shows its message through its default
                            // branch.
                            throw sneakyThrow(error);
                        }
                    })
                    .flatMap(loc -> orderFlowView.confirmStartOtt(locationName)
                        .flatMap(bool -> {
                            // A declined confirmation becomes UserCanceled, which handleError
                            // deliberately ignores.
                            if (bool) {
                                return Single.just(loc);
                            }

                            final OrderStartException userCanceled = OrderStartException.UserCanceled.INSTANCE;
                            return Single.error(userCanceled);
                        }))
                    .doOnSuccess(loc -> {
                        // NFC starts are checked against the location's NFC service flag and
                        // manual starts against the plain service flag. Mask 2 forces retryable to
                        // false, so handleError shows these errors with showErrorMessage.
                        if (nfc && !loc.getServices().isOrderToTableNFCEnabled()) {
                            final String message = resourceManager.getString(R.string.error_location_ott_nfc_disabled);
                            throw new OrderStartException.OTTStartException(message, false, 2, null);
                        }

                        if (!nfc && !loc.getServices().isOrderToTableEnabled()) {
                            final String message = resourceManager.getString(R.string.error_location_ott_disabled);
                            throw new OrderStartException.OTTStartException(message, false, 2, null);
                        }
                    })
                    .compose(RxUtils.Companion.withLoading(ProgressDialogHelper.createDialogWithTitle$default(uiLoadingManager,
                                                                                                       R.string.progress_abstract,
                                                                                                       0,
                                                                                                       false,
                                                                                                       null,
                                                                                                       10,
                                                                                                       null)))
                    .subscribe(loc -> {
                        final OpeningHours openingHours = loc.getOpeningHours();

                        // An open location replaces the start screen with pre-ordering; a closed
                        // one shows the closed warning and passes the table and check numbers
                        // along.
                        if (openingHours.isOpenNow()) {
                            navigationCallback.popBackStack();
                            navigationCallback.openPreOrderOc2(loc, tableId, checkNumber);
                        } else {
                            showLocationDetails(loc, tableId, checkNumber);
                        }
                    }, StartOrderPresenter.this::handleError);
                // The subscription is registered with the base class so it is tracked together
                // with the presenter's other disposables.
                StartOrderPresenter.this.addDisposable(disposable);
            }
        });
    }

    public final void startPatOrder(String locationId, String locationName, String tableId, String patCheckNumber, boolean nfc) {
        //  receive location by locationId
        if ((tableId == null || StringsKt.isBlank(tableId)) && (patCheckNumber == null || StringsKt.isBlank(patCheckNumber))) {
            return;
        }
        final StartPATPayload payload = new StartPATPayload(locationId, tableId, patCheckNumber);
        // The session is cleared only when there was a previous payload and it differs from this
        // one. The first start keeps the session, and so does repeating the same location, table
        // and check. Going from table "5" to table "6" at the same location clears it.
        if (lastPayload != null && !Intrinsics.areEqual(lastPayload, payload)) {
            sessionHelper.clear();
        }

        onViewReady(new ViewAction<OrderFlowView>() {
            @Override
            public void call(OrderFlowView orderFlowView) {
                final Disposable disposable = StartOrderPresenter.this.sdkHelper.fetchLocation(locationId, null)
                    .doOnSuccess(loc -> {
                        if (!(tableId == null || StringsKt.isBlank(tableId))) {
                            final Throwable error = findTableNumberError(tableId, loc);
                            if (error != null) {
                                throw sneakyThrow(error);
                            }
                        }
                    })
                    .flatMap(loc -> orderFlowView.validateLocation(locationName, tableId)
                        .flatMap(bool -> {
                            if (bool) {
                                return Single.just(loc);
                            }
                            final OrderStartException userCanceled = OrderStartException.UserCanceled.INSTANCE;
                            return Single.error(userCanceled);
                        }))
                    .doOnSuccess(loc -> {
                        // Reuses the OTT error strings but throws PATStartException, so
                        // handleError shows the message with showErrorDialog rather than
                        // showErrorMessage.
                        if (nfc && !loc.getServices().isPayAtTableNFCEnabled()) {
                            final String message = resourceManager.getString(R.string.error_location_ott_nfc_disabled);
                            throw new OrderStartException.PATStartException(message, false, 2, null);
                        }

                        if (!nfc && !loc.getServices().isPayAtTableEnabled()) {
                            final String message = resourceManager.getString(R.string.error_location_ott_disabled);
                            throw new OrderStartException.PATStartException(message, false, 2, null);
                        }
                    })
                    .flatMap(loc -> {
                        // Loads the location context, from the cache when the id matches, and
                        // reduces it to the multi-part flag through MultiPartEnabledMapper.
                        return StartOrderPresenter.this.applyLocationContext(locationId)
                            .map(MultiPartEnabledMapper.INSTANCE);
                    })
                    .flatMap((Function<Boolean, SingleSource<OrderV4>>) isMpoEnabled -> {
                        // Recording the payload here, just before payment, means a later start
                        // with identical values keeps the same session.
                        lastPayload = payload;

                        // Pre-payment is requested only when multi-part is enabled and no check
                        // number was given. For example, enabled with a null check gives true,
                        // while enabled with check "123" gives false.
                        final boolean usePrePayment = isMpoEnabled && (patCheckNumber == null || StringsKt.isBlank(patCheckNumber));
                        final PepperRepository repository = sdkHelper;
                        final String tableNumber = tableId;
                        return repository.payOrderWithCard(locationId, tableNumber, patCheckNumber, usePrePayment, sessionHelper, null);

                    })
                    .onErrorResumeNext(throwable -> {
                        // Only a RestError with code "E-ORD-0317" is converted, into
                        // OrderNotFoundException carrying the location id; every other error
                        // passes through unchanged.
                        if (!(throwable instanceof RestError) || !Intrinsics.areEqual(((RestError) throwable).getErrorCode(), "E-ORD-0317")) {
                            return Single.error(throwable);
                        }

                        final Throwable mpoOrderNotFoundForLocation = new OrderStartException.OrderNotFoundException(locationId, throwable.getMessage());
                        return Single.error(mpoOrderNotFoundForLocation);
                    })
                    .compose(RxUtils.Companion.withLoading(ProgressDialogHelper.createDialogWithTitle$default(StartOrderPresenter.this.uiLoadingManager,
                                                                                                        R.string.progress_abstract,
                                                                                                        0,
                                                                                                        false,
                                                                                                        null,
                                                                                                        10,
                                                                                                        null)))
                    .subscribe(order -> {
                        // On success the start screen is popped and the bill for the returned
                        // order id is opened.
                        navigationCallback.popBackStack();
                        navigationCallback.openBill(order.getId());
                    }, StartOrderPresenter.this::handleError);
                StartOrderPresenter.this.addDisposable(disposable);
            }
        });
    }

    /**
     * Returns null when the table is valid, otherwise a validation exception carrying the same
     * invalid-table message for both the blank case and the out-of-zone case. Zone membership is
     * decided by LocationUtils.isInZone.
     */
    public final Throwable findTableNumberError(String tableId, Location loc) {
        if (tableId == null || StringsKt.isBlank(tableId)) {
            return new OrderStartException.TableNumberValidationFailedException(resourceManager.getString(R.string.error_table_number_invalid));
        }
        Throwable throwable = LocationUtils.INSTANCE.isInZone(loc, tableId) ? null : new OrderStartException.TableNumberValidationFailedException(resourceManager.getString(R.string.error_table_number_invalid));
        return throwable;
    }

    // endregion

    @Override
    public Single<Optional<Pair<String, TenantSettings>>> applyLocationContext(String locationId) {
        // A blank id completes immediately with an empty optional, makes no fetch and leaves the
        // cached context untouched.
        if (locationId == null || StringsKt.isBlank(locationId)) {
            Single single = Single.just(Optional.Companion.empty());
            Intrinsics.checkNotNullExpressionValue(single, "Single.just(Optional.absent())");
            return single;
        }
        final Optional<Pair<String, TenantSettings>> previousValue = locationContextSubject.getValue();
        Pair<String, TenantSettings> psitemp = previousValue != null ? previousValue.getValue() : null;

        // A miss occurs when nothing is cached or the cached id differs. It fetches tenant
        // settings for the tenant id and the location, then pushes the new pair into the subject
        // so combinedOrderState updates. doOnError reports the failure to handleError as
        // ApplyLocationContextFailed and still passes the original error downstream.
        if (!Intrinsics.areEqual(psitemp != null ? psitemp.getFirst() : null, locationId)) {
            Single single = this.sdkHelper.fetchTenantSettingsFor(configDataManager.getTenantId(), locationId)
                .compose(RxUtils.Companion.withLoading(ProgressDialogHelper.createDialogWithTitle$default(uiLoadingManager, R.string.progress_fetching_location_details, 0, false, null, 10, null)))
                .map(it -> {
                    return ViewUtils.optionalOf(new Pair<>(locationId, it));
                })
                .doOnSuccess(locationContextSubject::onNext)
                .doOnError(throwable -> {
                    handleError(new OrderStartException.ApplyLocationContextFailed(throwable.getMessage()));
                });
            Intrinsics.checkNotNullExpressionValue(single, "sdkHelper.getTenantSetti\u2026e))\n                    }");
            return single;
        }
        // On a cache hit the BehaviorSubject replays its current value, so take(1) completes at
        // once with that single item.
        Single single = this.locationContextSubject.take(1L).singleOrError();
        Intrinsics.checkNotNullExpressionValue(single, "locationContext\n        \u2026         .singleOrError()");
        return single;
    }

    @Override
    public Observable<Optional<RetrievalBy>> observeRetrievalBy() {
        // Every caller shares the single stream built in the constructor.
        return combinedOrderState;
    }

    @Override
    public void onDeepLinkAction(DeepLinkAction action) {
        // A PAT link and an OTT link each carry a table number but no check number. ActionMode.NFC
        // selects the NFC service flags.
        if (action instanceof DeepLinkAction.PatAction) {
            final DeepLinkAction.PatAction patDeepLink = (DeepLinkAction.PatAction) action;

            final String locationId = patDeepLink.getLocationId();
            final String locationName = patDeepLink.getLocationName();
            final String tableId = patDeepLink.getTableNumber();

            // The deep-link mode selects the NFC service flags. Because the check number is null,
            // a link without a table number makes the start return without doing anything.
            boolean isNfc = action.getMode() == ActionMode.NFC;
            startPatOrder(locationId, locationName, tableId, null, isNfc);
        } else if (action instanceof DeepLinkAction.OttAction) {

            final DeepLinkAction.OttAction ottDeepLink = (DeepLinkAction.OttAction) action;

            final String locationId = ottDeepLink.getLocationId();
            final String locationName = ottDeepLink.getLocationName();
            final String tableId = ottDeepLink.getTableNumber();

            boolean isNfc = action.getMode() == ActionMode.NFC;
            startOttOrder(locationId, locationName, tableId, null, isNfc);
        }
    }

    @Override
    public void startOrder(String locationId, String locationName, String tableId, String patCheckNumber, String ottCheckNumber) {
        // Nothing happens until a mode has been selected. Manual starts always pass nfc as false,
        // and each mode receives its own check-number field.
        final OrderMode orderMode = orderModeSubject.getValue();
        if (orderMode == null) {
            return;
        }

        switch (orderMode) {
            case PAT:
                // pay at table
                startPatOrder(locationId, locationName, tableId, patCheckNumber, false);
                break;

            case OTT:
                // order to table
                startOttOrder(locationId, locationName, tableId, ottCheckNumber, false);
                break;

            default:
                // for any new modes
        }
    }

    @Override
    public void requestGalleryAccess() {
        this.avatarManager.requestGalleryAccess();
    }

    @Override
    public void requestCameraAccess() {
        this.avatarManager.requestCameraAccess();
    }

    @Override
    public boolean isNfcEnabled() {
        // Requires both an NFC adapter on the device and the NFC flag for the current order mode.
        return (this.nfcManager.adapterExists() && isNfcEnabledForOrderType());
    }

    // region payloads
    public static final class StartPATPayload {
        public final String locationId;
        public final String tableNumber;
        public final String checkNumber;

        /**
         * locationId must be non-null, and checkNotNullParameter throws otherwise; table and check
         * numbers may be null.
         */
        public StartPATPayload(String locID, String tableNum, String checkNum) {
            Intrinsics.checkNotNullParameter(locID, "locationId");
            locationId = locID;
            tableNumber = tableNum;
            checkNumber = checkNum;
        }

        @Override
        public boolean equals(Object obj) {
            if (this != obj) {
                if (!(obj instanceof StartPATPayload)) {
                    return false;
                }
                StartPATPayload other = (StartPATPayload) obj;
                if (!Intrinsics.areEqual(this.locationId, other.locationId)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.tableNumber, other.tableNumber)) {
                    return false;
                }
                return Intrinsics.areEqual(this.checkNumber, other.checkNumber);
            }
            return true;
        }

        @Override
        public int hashCode() {
            String str = this.locationId;
            int i = 0;
            // Combines the three field hashes in the usual multiply-by-31 way, with null fields
            // contributing 0, so a payload whose three fields are all null hashes to 0. This stays
            // consistent with equals.
            int result = (str != null ? str.hashCode() : 0) * 31;
            String str2 = this.tableNumber;
            result = (result + (str2 != null ? str2.hashCode() : 0)) * 31;
            String str3 = this.checkNumber;
            if (str3 != null) {
                i = str3.hashCode();
            }
            return result + i;
        }

        @Override
        public String toString() {
            return "StartPATPayload(locationId=" + this.locationId + ", tableNumber=" + this.tableNumber + ", checkNumber=" + this.checkNumber + ")";
        }
    }

    /**
     * handleError chooses its view response from the concrete subclass, so a new subclass falls
     * through to the default error message unless a branch is added there.
     */
    public static abstract class OrderStartException extends RuntimeException {
        public OrderStartException(String message) {
            super(message);
        }

        public static final class TableNumberValidationFailedException extends OrderStartException {
            public TableNumberValidationFailedException(String message) {
                super(message);
            }
        }

        public static final class OrderNotFoundException extends OrderStartException {
            public final String locationId;

            public final String getLocationId() {
                return locationId;
            }

            public OrderNotFoundException(String locationId, String message) {
                super(message);
                this.locationId = locationId;
            }
        }

        public static final class ApplyLocationContextFailed extends OrderStartException {
            public ApplyLocationContextFailed(String message) {
                super(message);
            }
        }

        public static final class UserCanceled extends OrderStartException {
            /**
             * A single shared instance, so handleError matches it by type.
             */
            public static final OrderStartException.UserCanceled INSTANCE = new OrderStartException.UserCanceled();

            private UserCanceled() {
                super("User Canceled");
            }
        }

        public static final class OTTStartException extends OrderStartException {
            public final boolean retryable;

            public final boolean getRetryable() {
                return retryable;
            }

            public OTTStartException(String message, boolean retryable) {
                super(message);
                this.retryable = retryable;
            }

            public OTTStartException(String message, boolean retryable, int mask, DefaultConstructorMarker marker) {
                // When bit 2 of the mask is set, retryable is forced to false whatever value is
                // passed; for example (msg, true, 2, null) yields false. Every call in this
                // presenter passes mask 2.
                this(message, (mask & 2) != 0 ? false : retryable);
            }
        }

        public static final class PATStartException extends OrderStartException {
            public final boolean retryable;

            public final boolean getRetryable() {
                return retryable;
            }

            public PATStartException(String message, boolean retryable) {
                super(message);
                this.retryable = retryable;
            }

            public PATStartException(String message, boolean retryable, int mask, DefaultConstructorMarker marker) {
                // Same default rule as the OTT variant: mask bit 2 forces retryable to false.
                this(message, (mask & 2) != 0 ? false : retryable);
            }
        }

    }

    public final void showLocationDetails(Location location, String tableNumber, String checkNumber) {
        // runOnView hands the attached view to the lambda, which returns Unit because the callback
        // is a Kotlin function type.
        runOnView(orderFlowView -> {
            orderFlowView.showLocationClosedWarning(location, tableNumber, checkNumber);
            return Unit.INSTANCE;
        });
    }

    public final void handleError(Throwable error) {
        // Each error's stack trace is printed before a branch is chosen.
        error.printStackTrace();

        // Non-retryable check-in and OTT errors show a message, while non-retryable PAT errors
        // show a dialog. Retryable ones skip these branches and reach the default message.
        // Order-not-found reloads settings to find a help URL, context failures show a dialog with
        // true, and a cancellation shows nothing.
        if (error instanceof CheckinManager.CheckInError && !((CheckinManager.CheckInError) error).isRetryable()) {
            runOnView(orderFlowView -> {
                orderFlowView.showErrorMessage(error.getMessage());
                return Unit.INSTANCE;
            });
        } else if (error instanceof OrderStartException.OTTStartException && !((OrderStartException.OTTStartException) error).getRetryable()) {
            runOnView(orderFlowView -> {
                orderFlowView.showErrorMessage(error.getMessage());
                return Unit.INSTANCE;
            });
        } else if (error instanceof OrderStartException.PATStartException && !((OrderStartException.PATStartException) error).getRetryable()) {
            runOnView(orderFlowView -> {
                orderFlowView.showErrorDialog(error.getMessage(), false);
                return Unit.INSTANCE;
            });
        } else if (error instanceof OrderStartException.OrderNotFoundException) {
            final OrderStartException.OrderNotFoundException orderNotFoundException = (OrderStartException.OrderNotFoundException) error;
            final String locId = orderNotFoundException.getLocationId();
            final String message;
            // A missing message falls back to the generic error string.
            if (error.getMessage() == null) {
                message = resourceManager.getString(R.string.error_abstract);
            } else {
                message = error.getMessage();
            }
            applyLocationAndShowMessage(locId, message);
        } else if (error instanceof OrderStartException.ApplyLocationContextFailed) {
            runOnView(orderFlowView -> {
                orderFlowView.showErrorDialog(error.getMessage(), true);
                return Unit.INSTANCE;
            });
        } else if (error instanceof OrderStartException.UserCanceled) {
            // nothing happens
        } else {
            runOnView(orderFlowView -> {
                orderFlowView.showErrorMessage(error.getMessage());
                return Unit.INSTANCE;
            });
        }
    }

    public final void applyLocationAndShowMessage(final String locId, final String message) {
        // Reuses the cached context when the id matches and fetches otherwise. An empty context
        // makes SettingsExtractor fail, and that failure, like a fetch error, goes back into
        // handleError.
        final Disposable disposable = applyLocationContext(locId)
            .map(SettingsExtractor.INSTANCE)
            .subscribe(procsettings -> {
                final PayAtTableSettings payAtTableSettings = procsettings.getPayAtTableSettings();
                final String url = payAtTableSettings != null ? payAtTableSettings.getNoTableCheckFoundUrl() : null;
                // Without a "no table check found" URL a plain dialog is shown; with one,
                // showRestError receives the message together with the URL.
                if (url == null || StringsKt.isBlank(url)) {
                    runOnView(orderFlowView -> {
                        orderFlowView.showErrorDialog(message, false);
                        return Unit.INSTANCE;
                    });
                } else {
                    runOnView(orderFlowView -> {
                        orderFlowView.showRestError(message, procsettings.getPayAtTableSettings().getNoTableCheckFoundUrl());
                        return Unit.INSTANCE;
                    });
                }
            }, throwable -> {
                handleError(throwable);
            });
        addDisposable(disposable);
    }

    // Rethrows any throwable from inside an Rx callback without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Never returns normally. The RuntimeException return type exists only so that call sites
        // can write "throw sneakyThrow(e)" and satisfy the compiler's flow checks.
        throw (T) thrown;
    }
}
