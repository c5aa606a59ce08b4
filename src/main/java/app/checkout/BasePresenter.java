/*
 * Declares everything the checkout screen reads and drives, and implements the two pieces every
 * journey shares: a loading flag and the pay-time condition check. initialize runs onViewReady,
 * which calls the subclass's bindData, so the order streams are wired once per presenter.
 * validateCheckoutConditions joins canContinue and selectedTip, so the pay action waits for both
 * streams to have a value before it succeeds or fails. The tip, payment and phone members are
 * abstract, and they share state only through the subjects the subclass returns.
 */
package app.checkout;

import com.elnono.tenants.tenantname.commons.journeys.checkout.mvp.BaseCheckoutContract$CheckoutConditionError;

import java.util.List;

import app.checkout.model.CheckoutTip;
import app.checkout.model.CheckoutValidationError;
import app.checkout.model.PaymentMethod2;
import app.core.checkout.ui.base.model.CheckoutAdjustment;
import app.core.checkout.ui.base.model.CheckoutItem;
import app.core.checkout.ui.base.model.CheckoutRow;
import app.core.checkout.ui.base.model.OrderNote;
import app.ui.base.optional.Optional;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The checkout presenter contract that the checkout screen binds to: the order's items, awards,
 * notes and summary, the tips, the payment methods, the phone number and the pay button's state.
 * BaseCheckoutPresenter holds the tip, payment and phone state; a journey's presenter supplies the
 * order streams.
 */
public abstract class BasePresenter<V extends CheckoutView> extends app.ui.base.BasePresenter<V> {

    /**
     * Starts at false, so a view that subscribes before any setLoadingState call sees not-loading
     * at once rather than nothing.
     */
    private final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);

    /**
     * Loading starts once per presenter, from the screen's onCreate.
     */
    @Override
    public void initialize() {
        onViewReady();
    }

    /**
     * This hook sits between initialize and bindData. An override that skips super leaves the
     * screen's streams unbound.
     */
    public void onViewReady() {
        bindData();
    }

    /**
     * This is final so that every journey routes view actions through the same withView call.
     */
    public final void dispatchToView(Function1<? super V, Unit> action) {
        withView(action);
    }

    /**
     * The subject is returned typed as an Observable, so callers can only read it. Being a
     * BehaviorSubject, it hands each new subscriber the latest flag straight away.
     */
    public final Observable<Boolean> loading() {
        return loadingSubject;
    }

    public final void setLoadingState(boolean loading) {
        loadingSubject.onNext(loading);
    }

    /**
     * Completes when the order can be paid. A missing tip, while tipping is on, asks the view to
     * show the tips; any other blocking state (no payment method, a bad phone number) fails
     * silently, since the pay button already points the user at it.
     */
    public Completable validateCheckoutConditions() {
        // combineLatest emits only after both canContinue and selectedTip have emitted at least
        // once, so if either never emits, the Completable never finishes. take(1) checks just that
        // first pair, and ignoreElements turns a passing check into completion.
        return Observable.combineLatest(canContinue(), selectedTip(),
                (canContinue, tip) -> {
                    // The tip is checked first. With tipping on, no tip and no payment method, the
                    // result is TipUpdateRequested, not InvalidState. An exception thrown inside
                    // the combiner reaches the subscriber as the Completable's error.
                    if (isTipEnabled() && !tip.isPresent()) {
                        throw new BaseCheckoutContract$CheckoutConditionError.TipUpdateRequested();
                    }
                    if (!canContinue) {
                        throw new BaseCheckoutContract$CheckoutConditionError.InvalidState();
                    }
                    return true;
                })
                .take(1)
                .ignoreElements();
    }

    /**
     * Called once, from onViewReady, to subscribe the journey's order streams.
     */
    public abstract void bindData();

    public abstract void observeCardResult();

    public abstract void setOrderNote(OrderNote orderNote);

    public abstract void setPhoneNumber(String number);

    /**
     * An empty Optional means no tip is chosen, which validateCheckoutConditions treats as
     * blocking whenever isTipEnabled is true.
     */
    public abstract Observable<Optional<CheckoutTip>> selectedTip();

    public abstract Observable<Optional<PaymentMethod2>> selectedMethod();

    public abstract void selectTip(CheckoutTip tip, boolean saveTip);

    public abstract boolean isTipEnabled();

    public abstract BehaviorSubject<List<CheckoutTip>> tipOptions();

    public abstract void selectMethod(PaymentMethod2 method);

    public abstract Observable<List<PaymentMethod2>> availableMethods();

    public abstract BehaviorSubject<Optional<CheckoutValidationError>> validationError();

    public abstract BehaviorSubject<String> phoneNumber();

    public abstract BehaviorSubject<Boolean> shouldCapturePhoneSubject();

    /**
     * validateCheckoutConditions reads only its first value; false there fails with InvalidState.
     */
    public abstract Observable<Boolean> canContinue();

    /**
     * What the selected tip comes to at the current pre-tip total.
     */
    public abstract BehaviorSubject<Double> totalSubject();

    public abstract void selectAdjustment(CheckoutAdjustment adjustment);

    public abstract void addOrderNote(OrderNote orderNote);

    public abstract void validateCheckout();

    public abstract Observable<List<CheckoutItem>> getItems();

    public abstract Observable<List<CheckoutAdjustment>> getAvailableAdjustments();

    public abstract Observable<Optional<CheckoutAdjustment>> getSelectedAdjustment();

    public abstract Observable<List<OrderNote>> getOrderNotes();

    public abstract Observable<List<CheckoutRow>> getOrderSummaryLines();

    /**
     * The order total before the tip.
     */
    public abstract Observable<Double> getOrderTotal();

    public abstract Observable<Double> getTotalWithTip();

    public abstract Observable<Boolean> getShouldCapturePhoneNumber();
}
