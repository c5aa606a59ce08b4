/*
 * Drives the checkout screen state for payment method, tip and phone number through RxJava
 * BehaviorSubjects created in the constructor, each seeded with a default so that every
 * combineLatest fed by them emits at once. bindData wires the streams: flags for Google Pay
 * readiness, pay by bank, a saved card and a zero total combine into the list of available
 * methods, and that list picks or repairs the selected method. Order totals produce tip presets, a
 * default tip and the tip value, while the selected method, phone number and capture flag produce
 * the validation error that canContinue reflects. Subscriptions are registered with addDisposable,
 * and payment failures become view messages through handleCommonError and dispatchToView.
 */
package app.checkout.presenter;

import android.annotation.SuppressLint;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract$CheckoutConditionError;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.error.PepperError;
import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.User;

import app.checkout.BasePresenter;
import app.checkout.CheckoutView;
import app.checkout.model.CheckoutHelper;
import app.checkout.model.CheckoutTip;
import app.checkout.model.CheckoutValidationError;
import app.core.checkout.ui.base.model.OrderNote;
import app.checkout.model.PaymentMethod2;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.api.model.PaymentType;
import app.api.repository.StorageHelper;
import app.util.format.AppNameFormatter;
import app.ui.anim.CredentialValidator;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base presenter of the checkout journey: keeps track of the available and selected payment methods,
 * the tip options and the selected tip, the phone number to capture and the resulting validation state.
 */
public abstract class BaseCheckoutPresenter<V extends CheckoutView> extends BasePresenter<V> {

    // region final dependency stuff

    private final TenantSettingsManager configDataManager;
    private final StorageHelper storageHelper;
    private final TipCalculator tipManager;
    private final GooglePayManager googlePayManager;
    private final PayByBankManager payByBankManager;
    private final PaymentMethodManager paymentMethodManager;
    private final CheckoutHelper checkoutHelper;

    private final AppResources resourceManager;
    private final CredentialValidator credentialUtils;

    // endregion

    // region final state mgmt stuff

    private final boolean hasTipSupport;

    /**
     * Holds the chosen tip; empty until the user or the default-tip step in bindData selects one.
     */
    private final BehaviorSubject<Optional<CheckoutTip>> selectedTipSubject;
    /**
     * The same subject as selectedTipSubject, exposed only as an Observable so callers cannot push
     * into it.
     */
    private final Observable<Optional<CheckoutTip>> tipObservable;
    private final BehaviorSubject<List<CheckoutTip>> tipOptionsSubject;
    private final BehaviorSubject<Double> totalSubject;

    /**
     * The four availability flags below all start false, so availableMethodsObservable first emits
     * an empty list until bindData pushes real values.
     */
    private final BehaviorSubject<Boolean> gpayReadySubject;
    private final BehaviorSubject<Boolean> payByBankAvailableSubject;
    private final BehaviorSubject<Boolean> cardAvailableSubject;
    private final BehaviorSubject<Boolean> freeAvailableSubject;

    /**
     * Holds the chosen payment method; bindData fills it from findPreferredMethod when it is empty
     * and replaces it when the method drops out of the available list.
     */
    private final BehaviorSubject<Optional<PaymentMethod2>> selectedMethodSubject;
    private final Observable<Optional<PaymentMethod2>> selectedMethodObservable;
    private final BehaviorSubject<Boolean> shouldCapturePhoneSubject;
    private final BehaviorSubject<String> phoneNumberSubject;

    /**
     * An empty value means the checkout passes validation; canContinueObservable is derived from
     * this subject.
     */
    private final BehaviorSubject<Optional<CheckoutValidationError>> validationErrorSubject;

    private final Observable<Boolean> canContinueObservable;
    private final Observable<List<PaymentMethod2>> availableMethodsObservable;

    // endregion

    // region construction and implementation
    public BaseCheckoutPresenter(TenantSettingsManager configDataManager,
                                 TipCalculator tipManager,
                                 GooglePayManager googlePayManager,
                                 PayByBankManager payByBankManager,
                                 StorageHelper storageHelper,
                                 PaymentMethodManager paymentMethodManager,
                                 CheckoutHelper checkoutHelper,
                                 AppResources resourceManager,
                                 CredentialValidator credentialUtils) {
        super();

        this.configDataManager = configDataManager;
        this.tipManager = tipManager;
        this.googlePayManager = googlePayManager;
        this.payByBankManager = payByBankManager;
        this.storageHelper = storageHelper;
        this.paymentMethodManager = paymentMethodManager;
        this.checkoutHelper = checkoutHelper;
        this.resourceManager = resourceManager;
        this.credentialUtils = credentialUtils;
        // Read once here, so isTipEnabled reports the setting at construction time, while bindData
        // asks tipManager again each time it runs.
        this.hasTipSupport = tipManager.isTippingEnabled();

        selectedTipSubject = BehaviorSubject.createDefault(Optional.factory.empty());
        tipObservable = selectedTipSubject;
        tipOptionsSubject = BehaviorSubject.createDefault(CollectionsKt.emptyList());
        totalSubject = BehaviorSubject.createDefault(0.0);
        gpayReadySubject = BehaviorSubject.createDefault(false);
        payByBankAvailableSubject = BehaviorSubject.createDefault(false);
        cardAvailableSubject = BehaviorSubject.createDefault(false);
        freeAvailableSubject = BehaviorSubject.createDefault(false);
        selectedMethodSubject = BehaviorSubject.createDefault(Optional.factory.empty());
        selectedMethodObservable = selectedMethodSubject;
        shouldCapturePhoneSubject = BehaviorSubject.createDefault(false);
        User user = storageHelper.getUser();
        String phoneNumberLastUsedToOrder;
        // The assignment inside the condition reads the stored phone only when a user exists, so a
        // missing user and a missing phone both seed the subject with an empty string.
        if (user == null || (phoneNumberLastUsedToOrder = user.getPhoneNumberLastUsedToOrder()) == null) {
            phoneNumberLastUsedToOrder = "";
        }
        phoneNumberSubject = BehaviorSubject.createDefault(phoneNumberLastUsedToOrder);
        validationErrorSubject = BehaviorSubject.createDefault(Optional.factory.empty());

        // Emits true exactly when no validation error is present, for example false while no
        // payment method is selected.
        Observable<Boolean> canContinue = validationErrorSubject.map(it -> !it.isPresent());
        canContinueObservable = canContinue;
        // A zero total wins over everything else: with free true the list is only FREE, even if
        // the card or Google Pay flags are also true. Otherwise the order is GPAY, CARD,
        // PAY_BY_BANK, so with gpay false, card true and pbb true the list is [CARD, PAY_BY_BANK].
        // This order matters because findPreferredMethod falls back to the first entry.
        Observable<List<PaymentMethod2>> availableMethods = Observable.combineLatest(gpayReadySubject, payByBankAvailableSubject, cardAvailableSubject, freeAvailableSubject, (gpay, pbb, card, free) -> {
                    if (free) {
                        return CollectionsKt.listOf(
                                PaymentMethod2.FREE
                        );
                    } else {
                        List<PaymentMethod2> list = new ArrayList<>();
                        if (gpay) {
                            list.add(PaymentMethod2.GPAY);
                        }

                        if (card) {
                            list.add(PaymentMethod2.CARD);
                        }

                        if (pbb) {
                            list.add(PaymentMethod2.PAY_BY_BANK);
                        }

                        return list;
                    }
                }
        );
        availableMethodsObservable = availableMethods;
    }

    // endregion

    // region triggers

    @Override
    public void bindData() {
        // When Google Pay is disabled in the tenant settings the readiness check is skipped and
        // the flag is set to false explicitly.
        if (configDataManager.isGpayEnabled()) {
            // A failed readiness check counts as not ready rather than ending the stream, so the
            // flag still receives a value.
            Disposable gpayDisposable = googlePayManager.isReadyToPay()
                    .onErrorReturnItem(false)
                    .subscribe(gpayReadySubject::onNext, Throwable::printStackTrace);
            addDisposable(gpayDisposable);
        } else {
            gpayReadySubject.onNext(false);
        }

        payByBankAvailableSubject.onNext(
                payByBankManager.isPayByBankAvailable()
        );

        // Card availability here means a saved card exists in storage; observeCardResult can set
        // it to true later, after a card is obtained.
        cardAvailableSubject.onNext(
                storageHelper.getSavedCard() != null
        );


        // Pairs each new available list with the current selection. The subscriber may push into
        // selectedMethodSubject, which re-enters this combineLatest. The loop ends because the
        // next pair holds a selection that is in the list, so neither branch emits again.
        Disposable availableDisposable = Observable.combineLatest(availableMethods(), selectedMethodSubject, (List<PaymentMethod2> available, Optional<PaymentMethod2> selectedOptional) ->
                TuplesKt.to(available, selectedOptional.getValue())
        )
                .subscribe(pair -> {
                            List<PaymentMethod2> available = pair.component1();
                            PaymentMethod2 selected = pair.component2();

                            // With no selection yet, the preferred method is chosen. On an empty
                            // list findPreferredMethod returns null, nothing is emitted and the
                            // selection stays empty until methods appear.
                            if (selected == null) {
                                PaymentMethod2 preferred = findPreferredMethod(available);
                                if (preferred != null) {
                                    selectedMethodSubject.onNext(
                                            ViewUtils.toOptional(preferred)
                                    );
                                }
                            } else if (!available.contains(selected)) {
                                // the selected method is no longer available, fall back to another one
                                PaymentMethod2 preferred = findPreferredMethod(available);
                                selectedMethodSubject.onNext(
                                        Optional.factory.create(
                                                preferred == null ? (PaymentMethod2) CollectionsKt.firstOrNull(available) : preferred
                                        )
                                );
                            }
                        }
                        , Throwable::printStackTrace
                );

        addDisposable(availableDisposable);

        // Marks the order as free only when the tip-inclusive total equals 0.0 exactly, which
        // switches availableMethods to the FREE-only list; any nonzero amount, such as 0.01,
        // clears the flag.
        Disposable totalDisposable = getTotalWithTip().subscribe(amount -> {
            freeAvailableSubject.onNext(
                    Intrinsics.areEqual((Double) amount, 0.0)
            );
        }, Throwable::printStackTrace);

        addDisposable(totalDisposable);

        // Presets and the default tip are built only while tipping is enabled; the tip value below
        // is wired in either case.
        if (tipManager.isTippingEnabled()) {
            Disposable tipOptionsDisposable = getOrderTotal().map(
                    (Double preTipTotal) -> {
                        List<CheckoutTip> presets;

                        // check if the preTipTotal is above 0 and if so, build the presets.
                        if (Double.compare(preTipTotal, 0d) > 0) {
                            Iterable presetAmounts = tipManager.getPresetAmounts();
                            // The size of presetAmounts is only a capacity hint, with 10 used when
                            // it is not a collection.
                            List<CheckoutTip> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(presetAmounts, 10));
                            Iterator iterator = presetAmounts.iterator();
                            while (iterator.hasNext()) {
                                double amount = ((Number) iterator.next()).doubleValue();
                                // Each preset keeps the raw preset amount, the default scheme and
                                // its formatted text, plus the tip value that tipAmount computes
                                // against the current pre-tip total, so presets are rebuilt on
                                // every total change.
                                list.add(
                                        new CheckoutTip(amount,
                                                tipManager.getDefaultScheme(),
                                                TipCalculator.formatAmount$default(tipManager, amount, null, 2, null),
                                                tipManager.tipAmount(amount, preTipTotal, tipManager.getDefaultScheme())
                                        )
                                );
                            }
                            presets = list;
                        } else {
                            presets = CollectionsKt.emptyList();
                        }

                        return presets;
                    }
            ).subscribe(tipOptions()::onNext, Throwable::printStackTrace);

            addDisposable(tipOptionsDisposable);

            // Only the first order total is used, and singleOrError reports an error if the stream
            // ends without a value. A default tip is applied only for a positive total and only
            // when nothing is selected yet, so a tip the user already picked is kept.
            Disposable selectDefaultDisposable = getOrderTotal().take(1L).singleOrError().subscribe((Double preTipTotal) -> {
                if (preTipTotal > 0) {
                    Optional<CheckoutTip> tip = selectedTipSubject.getValue();

                    if ((tip != null ? (CheckoutTip) tip.getValue() : null) == null) {
                        double defaultTipAmount = tipManager.getDefaultTipAmount();
                        Tip.TipScheme scheme = tipManager.getDefaultScheme();
                        String text = TipCalculator.formatAmount$default(tipManager, defaultTipAmount, null, 2, null);

                        // saveTip is false so the automatic default is not persisted through
                        // checkoutHelper.saveTip; only user choices are saved.
                        selectTip(
                                new CheckoutTip(defaultTipAmount,
                                        scheme,
                                        text,
                                        tipManager.tipAmount(defaultTipAmount, preTipTotal, tipManager.getDefaultScheme())
                                ), false);
                    }
                }
            }, Throwable::printStackTrace);

            addDisposable(selectDefaultDisposable);
        }


        // Recomputes whenever the pre-tip total or the selected tip changes and pushes the result
        // of tipAmount, for the selected tip's amount and scheme, into totalSubject; with no tip
        // selected the pushed value is 0.0.
        Disposable totalTipDisposable = Observable.combineLatest(
                getOrderTotal(),
                selectedTip(),
                (preTipTotal, tip) -> {
                    double total;

                    if (tip.isPresent()) {
                        double amount = ((CheckoutTip) tip.getValue()).getAmount();

                        total = tipManager.tipAmount(
                                amount, preTipTotal, ((CheckoutTip) tip.getValue()).getScheme()
                        );
                    } else {
                        total = 0.0;
                    }
                    return total;
                }
        )
                .subscribe(totalSubject()::onNext, Throwable::printStackTrace);

        addDisposable(totalTipDisposable);
        // Checks run in a fixed order: a missing payment method gives the Card error even when the
        // phone is also invalid. Only with a method selected and phone capture on is the number
        // checked, first for blankness and then with isValidPhone. For example, method CARD,
        // capture true and a phone of spaces yields the empty-number Phone error.
        Disposable validationDisposable =
                Observable.combineLatest(selectedMethod(), phoneNumber(), getShouldCapturePhoneNumber(), (paymentMethodOptional, phoneNumber, shouldCapturePhoneNumber) -> {

                    Optional validation;

                    if (!paymentMethodOptional.isPresent()) {
                        validation = ViewUtils.toOptional(
                                CheckoutValidationError.Card.INSTANCE
                        );
                    } else
                    if (shouldCapturePhoneNumber) {
                        if (StringsKt.isBlank(phoneNumber)) {
                            String string = resourceManager.getString(R.string.bill_checkout_phone_number_empty_error);

                            validation = ViewUtils.toOptional(
                                    new CheckoutValidationError.Phone(string)
                            );
                        } else if (!credentialUtils.isValidPhone(phoneNumber)) {
                            String string = resourceManager.getString(R.string.bill_checkout_phone_number_invalid_error);

                            validation = ViewUtils.toOptional(
                                    new CheckoutValidationError.Phone(string)
                            );
                        } else {
                            validation = Optional.factory.empty();
                        }
                    } else {
                        validation = Optional.factory.empty();
                    }

                    return validation;
                })
                        .subscribe(validation -> {
                            // Feeds the result into validationErrorSubject, which drives
                            // canContinue.
                            validationError().onNext((Optional) validation);
                        });

        this.addDisposable(validationDisposable);
    }

    @Override
    public void observeCardResult() {
        // A successful card result marks the card as available, which adds CARD to
        // availableMethods and can trigger the selection logic in bindData.
        Disposable cardDisposable = paymentMethodManager.obtainCard().subscribe(
                card -> {
                    cardAvailableSubject.onNext(true);
                },
                throwable -> {
                    // A user cancel is ignored; any other failure shows its message through
                    // showCardError.
                    if (!(throwable instanceof PaymentMethodManager.CanceledError)) {

                        // Wraps the view call as a one-argument function so dispatchToView can
                        // apply it to the view, returning Unit as Function1 requires.
                        class ShowThrowableMessage extends Lambda implements Function1 {
                            final Throwable throwableToShow;

                            public final void showErrorMessage(CheckoutView receiver) {
                                receiver.showCardError(throwableToShow.getMessage());
                            }

                            @Override
                            public Object invoke(Object receiver) {
                                showErrorMessage((CheckoutView) receiver);
                                return Unit.INSTANCE;
                            }

                            public ShowThrowableMessage(Throwable error) {
                                super(1);
                                throwableToShow = error;
                            }
                        }

                        dispatchToView(
                                new ShowThrowableMessage(throwable)
                        );
                    }
                }
        );

        addDisposable(cardDisposable);
    }

    @Override
    public void setOrderNote(OrderNote orderNote) {
        throw new IllegalArgumentException("Not implemented");
    }

    public final void handleCommonError(Throwable throwable, int fallbackErrorMessage) {
        // Every throwable is printed first, including the cancellations that return without
        // informing the view.
        throwable.printStackTrace();

        // Cancelling Google Pay or pay by bank is a normal user action, so no message is
        // dispatched.
        if (throwable instanceof GooglePayManager.PaymentCanceledException) {
            return;
        }

        if (throwable instanceof PayByBankManager.PBBCanceledException) {
            return;
        }


        if (throwable instanceof PayByBankManager.PBBPaymentError) {
            String receiptId = ((PayByBankManager.PBBPaymentError) throwable).getReceiptId();

            // The double negation reduces to a null or blank receipt id, which picks the
            // no-receipt message; a present receipt id picks the message that embeds it.
            if (!(receiptId == null || StringsKt.isBlank(receiptId)) == false) {
                class ShowNoReceiptIdError extends Lambda implements Function1 {
                    public final void render(CheckoutView receiver) {
                        String message = resourceManager.getString(R.string.error_pay_by_bank_no_receipt_id_error);

                        receiver.showError(message);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        render((CheckoutView) receiver);
                        return Unit.INSTANCE;
                    }

                    public ShowNoReceiptIdError() {
                        super(1);
                    }
                }

                dispatchToView(
                        new ShowNoReceiptIdError()
                );
            } else {
                class ShowPayByBankError extends Lambda implements Function1 {
                    public final void render(CheckoutView receiver) {
                        // The receipt id is read again from the captured throwable when the view
                        // renders, passed through AppNameFormatter.format, and placed into the
                        // pay-by-bank error string.
                        String message = resourceManager.getString(
                                R.string.error_pay_by_bank_error,
                                AppNameFormatter.format(
                                        ((PayByBankManager.PBBPaymentError) throwable).getReceiptId()
                                )
                        );

                        receiver.showError(message);
                    }

                    @Override
                    public Object invoke(Object receiver) {
                        render((CheckoutView) receiver);
                        return Unit.INSTANCE;
                    }

                    public ShowPayByBankError() {
                        super(1);
                    }
                }

                dispatchToView(
                        new ShowPayByBankError()
                );
            }
        } else if (throwable instanceof BaseCheckoutContract$CheckoutConditionError.TipUpdateRequested) {
            // A TipUpdateRequested condition is not shown as an error; it scrolls the view to the
            // tip section instead.
            class RequestTipUpdate extends Lambda implements Function1 {
                public final void requestTipUpdateView(CheckoutView receiver) {
                    receiver.scrollToTips();
                }

                @Override
                public Object invoke(Object receiver) {
                    requestTipUpdateView((CheckoutView) receiver);
                    return Unit.INSTANCE;
                }

                public RequestTipUpdate() {
                    super(1);
                }
            }

            dispatchToView(
                    new RequestTipUpdate()
            );
        } else if (throwable instanceof BaseCheckoutContract$CheckoutConditionError.InvalidState) {
            // an invalid state is not reported to the view
        } else if (throwable instanceof PepperError) {
            // SDK errors show their own message; only when it is null does the caller's
            // fallbackErrorMessage resource appear.
            class ShowPepperError extends Lambda implements Function1 {
                public final void render(CheckoutView receiver) {
                    String message = throwable.getMessage();

                    if (message == null) {
                        message = resourceManager.getString(fallbackErrorMessage);
                    }

                    receiver.showError(message);
                }

                @Override
                public Object invoke(Object receiver) {
                    render((CheckoutView) receiver);
                    return Unit.INSTANCE;
                }

                public ShowPepperError() {
                    super(1);
                }
            }

            dispatchToView(
                    new ShowPepperError()
            );
        } else {
            // Any throwable not matched above gets the generic unknown-error text, whatever its
            // message.
            class ShowUnknownError extends Lambda implements Function1 {
                public final void render(CheckoutView receiver) {
                    String s = resourceManager.getString(R.string.dialog_unknown_error_text);

                    receiver.showError(s);
                }

                @Override
                public Object invoke(Object receiver) {
                    render((CheckoutView) receiver);
                    return Unit.INSTANCE;
                }

                public ShowUnknownError() {
                    super(1);
                }
            }

            dispatchToView(
                    new ShowUnknownError()
            );
        }
    }

    // Kotlin default-argument bridge for handleCommonError
    public static void handleCommonError$default(BaseCheckoutPresenter presenter, Throwable throwable, int fallbackErrorMessage, int mask, Object handler) {
        // A non-null handler means a super call with defaults, which this bridge rejects.
        if (handler != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleCommonError");
        }
        // Bit 2 of the mask marks the fallback message as omitted, so it becomes
        // R.string.error_abstract; with mask 0 the passed value is used.
        presenter.handleCommonError(throwable, (mask & 2) != 0 ? R.string.error_abstract : fallbackErrorMessage);
    }

    // The same default for Java callers: the fallback message is R.string.error_abstract.
    public final void handleCommonError(Throwable throwable) {
        handleCommonError(throwable, R.string.error_abstract);
    }

    @Override
    public void setPhoneNumber(String number) {
        BehaviorSubject<String> subject = phoneNumber();
        // Skips equal values so the validation combineLatest is not re-run for the same number.
        if (!Intrinsics.areEqual(subject.getValue(), number)) {
            phoneNumber().onNext(number);
        }

    }

    @SuppressLint("CheckResult")
    public final void observeCheckoutSelection() {
        // Takes the current tip and method once and saves them; either part can be null when
        // nothing is selected, and saveSelection receives those nulls.
        Observable.combineLatest(
                this.selectedTip(),
                this.selectedMethod(),
                new BiFunction<Optional<CheckoutTip>, Optional<PaymentMethod2>, Pair<CheckoutTip, PaymentMethod2>>() {
                    @Override
                    public final Pair<CheckoutTip, PaymentMethod2> apply(Optional<CheckoutTip> tipOptional, Optional<PaymentMethod2> methodOptional) {
                        return TuplesKt.to(tipOptional.getValue(), methodOptional.getValue());
                    }
                }
        ).take(1L).singleOrError().subscribe(new Consumer<Pair<CheckoutTip, PaymentMethod2>>() {
            @Override
            public final void accept(Pair<CheckoutTip, PaymentMethod2> pair) {
                checkoutHelper.saveSelection(pair.getFirst(), pair.getSecond());
            }
        }, Throwable::printStackTrace);
    }

    public final void setCapturePhoneNumber(boolean capture) {
        this.shouldCapturePhoneSubject().onNext(capture);
    }

    public final Completable captureLastUsedPhone() {
        Completable captureCompletable =
                this.getShouldCapturePhoneNumber().switchMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public final CompletableSource apply(Boolean it) {
                        Completable completable;
                        if (it) {
                            CharSequence lastUsedPhoneNumber = (CharSequence) phoneNumber().getValue();
                            if (lastUsedPhoneNumber == null) {
                                lastUsedPhoneNumber = "";
                            }

                            completable = checkoutHelper.savePhoneNumber((String) lastUsedPhoneNumber);
                        } else {
                            completable = Completable.complete();
                        }

                        return completable;
                    }

                });
        return captureCompletable;
    }

    public Completable noOpCompletable() {
        Completable completable = Completable.complete();
        return completable;
    }
    // endregion

    // region subscribers

    @Override
    public Observable<Optional<CheckoutTip>> selectedTip() {
        return tipObservable;
    }

    @Override
    public Observable<Optional<PaymentMethod2>> selectedMethod() {
        return selectedMethodObservable;
    }

    @Override
    public void selectTip(CheckoutTip tip, boolean saveTip) {
        if (saveTip) {
            // The tip is saved before the equality check, so saving happens even when the same tip
            // is selected again.
            checkoutHelper.saveTip(tip);
        }

        Optional optional = selectedTipSubject.getValue();
        // Compares with equals, so selecting an equal tip does not re-emit and does not recompute
        // the tip value or the free flag.
        if (!Intrinsics.areEqual((CheckoutTip) (optional != null ? (CheckoutTip) optional.getValue() : null), tip)) {
            selectedTipSubject.onNext(
                    ViewUtils.toOptional(tip)
            );
        }
    }

    @Override
    public boolean isTipEnabled() {
        return hasTipSupport;
    }

    @Override
    public BehaviorSubject<List<CheckoutTip>> tipOptions() {
        return tipOptionsSubject;
    }

    @Override
    public void selectMethod(PaymentMethod2 method) {
        Optional selectedSubject = this.selectedMethodSubject.getValue();
        // Compares by reference and emits only on a change, avoiding extra runs of the selection
        // and validation streams.
        if ((PaymentMethod2) (selectedSubject != null ? (PaymentMethod2) selectedSubject.getValue() : null) != method) {
            this.selectedMethodSubject.onNext(ViewUtils.toOptional(method));
        }

    }

    @Override
    public final Observable<List<PaymentMethod2>> availableMethods() {
        return availableMethodsObservable;
    }

    @Override
    public final BehaviorSubject<Optional<CheckoutValidationError>> validationError() {
        return validationErrorSubject;
    }

    @Override
    public BehaviorSubject<String> phoneNumber() {
        return phoneNumberSubject;
    }

    @Override
    public BehaviorSubject<Boolean> shouldCapturePhoneSubject() {
        return shouldCapturePhoneSubject;
    }

    @Override
    public final Observable<Boolean> canContinue() {
        return canContinueObservable;
    }

    @Override
    public BehaviorSubject<Double> totalSubject() {
        return totalSubject;
    }

    // endregion

    // region helper

    // Prefers the last used payment type when it is available, otherwise falls back to the list.
    private PaymentMethod2 findPreferredMethod(List<? extends PaymentMethod2> available) {
        // The last payment type from storage is mapped to the matching method only when that
        // method is in the list. FREE is never chosen here by preference, only as the first entry.
        // For example, with [GPAY, CARD] and a last type of PAY_BY_BANK the result is GPAY. An
        // empty list returns null.
        PaymentType paymentType = storageHelper.getLastPaymentType();

        if (paymentType != null) {
            PaymentMethod2 method;

            if ((paymentType == PaymentType.GPAY)) {
                method = PaymentMethod2.GPAY;

                if (available.contains(method)) {
                    return method;
                }
            }

            if ((paymentType == PaymentType.CARD)) {
                method = PaymentMethod2.CARD;

                if (available.contains(method)) {
                    return method;
                }
            }

            if ((paymentType == PaymentType.PAY_BY_BANK)) {
                method = PaymentMethod2.PAY_BY_BANK;

                if (available.contains(method)) {
                    return method;
                }
            }

            return (PaymentMethod2) CollectionsKt.firstOrNull(available);
        } else {
            return (PaymentMethod2) CollectionsKt.firstOrNull(available);
        }
    }

    // endregion
}
