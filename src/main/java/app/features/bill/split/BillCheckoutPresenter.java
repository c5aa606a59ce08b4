/*
 * Builds every stream the shared checkout screen reads once, in the constructor, from BillUseCase
 * streams, and the getters hand out those same instances. The tip comes from the base class:
 * selectedTip feeds totalWithTip, and totalSubject's value is used as the tip amount in the
 * summary rows and in payment. Choosing an award maps the screen's CheckoutAdjustment back to an
 * OrderV4Adjustment through lastAdjustments, which is filled as adjustments are mapped. Paying
 * runs validateCheckout or onConfirmOrder, then pay, which records the phone, reads the method and
 * tip once, calls BillUseCase.pay and sends the bill screen back to its main page.
 */
package app.features.bill.split;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.bill.main.BillListPresenter;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import java.util.ArrayList;
import java.util.List;

import app.api.repository.StorageHelper;
import app.checkout.model.CheckoutHelper;
import app.checkout.model.CheckoutTip;
import app.checkout.model.PaymentMethod2;
import app.checkout.order.presenter.CheckoutPresenter;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.core.checkout.ui.base.model.CheckoutAdjustment;
import app.core.checkout.ui.base.model.CheckoutItem;
import app.core.checkout.ui.base.model.CheckoutRow;
import app.core.checkout.ui.base.model.OrderNote;
import app.order.split.SplitEntry;
import app.order.split.SplitEntryType;
import app.ui.anim.CredentialValidator;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * The bill's checkout: the items the user pays for (the whole bill, a split by count or the claimed
 * items), the award to apply, the tip and the payment method, paid through BillUseCase.pay.
 */
public final class BillCheckoutPresenter extends CheckoutPresenter {
    private final BillUseCase billUseCase;
    /**
     * The bill screen's presenter; it is used only to return to its main page after a successful
     * payment.
     */
    private final BillListPresenter parentPresenter;
    private final AppResources resourceManager;
    /**
     * Creates the progress dialog that is handed to BillUseCase.pay while the payment runs.
     */
    private final ProgressDialogHelper loadingManager;

    private final Observable<List<CheckoutItem>> items;
    private final Observable<List<CheckoutAdjustment>> availableAdjustments;
    private final Observable<Optional<CheckoutAdjustment>> selectedAdjustment;
    private final Observable<List<CheckoutRow>> orderSummaryLines;
    private final Observable<Double> orderTotal;
    private final Observable<Double> totalWithTip;
    /** The adjustments last offered, to find the one a CheckoutAdjustment stands for. */
    private List<OrderV4Adjustment> lastAdjustments = new ArrayList<>();

    public BillCheckoutPresenter(TenantSettingsManager configDataManager,
                                 TipCalculator tipManager,
                                 GooglePayManager googlePayManager,
                                 PayByBankManager payByBankManager,
                                 StorageHelper storageHelper,
                                 PaymentMethodManager paymentMethodManager,
                                 CheckoutHelper checkoutHelper,
                                 AppResources resourceManager,
                                 CredentialValidator credentialUtils,
                                 ProgressDialogHelper loadingManager,
                                 BillUseCase billUseCase,
                                 BillListPresenter parentPresenter) {
        super(configDataManager, tipManager, googlePayManager, payByBankManager, storageHelper, paymentMethodManager,
                checkoutHelper, resourceManager, credentialUtils);
        this.billUseCase = billUseCase;
        this.parentPresenter = parentPresenter;
        this.resourceManager = resourceManager;
        this.loadingManager = loadingManager;

        items = billUseCase.getCheckoutItems().map(entries -> {
            List<CheckoutItem> result = new ArrayList<>();
            // Only split entries of type ITEM become checkout rows, and other entry types are
            // dropped. Each row keeps the entry itself along with its count, title, subtitle and
            // price.
            for (SplitEntry entry : entries) {
                if (entry.getType() == SplitEntryType.ITEM) {
                    result.add(new CheckoutItem(entry, entry.getCount(), entry.title, entry.subtitle, entry.price));
                }
            }
            return result;
        });
        availableAdjustments = billUseCase.getAdjustmentsList().map(adjustments -> {
            // lastAdjustments is replaced on every emission that a subscriber of
            // getAvailableAdjustments sees. selectAdjustment can only match awards from the list
            // seen most recently this way.
            lastAdjustments = adjustments;
            List<CheckoutAdjustment> result = new ArrayList<>();
            for (OrderV4Adjustment adjustment : adjustments) {
                result.add(toCheckoutAdjustment(adjustment));
            }
            return result;
        });
        selectedAdjustment = billUseCase.getAdjustmentStream().map(it -> {
            OrderV4Adjustment adjustment = it.getValue();
            // A null value in the stream maps to an absent Optional rather than to an adjustment.
            return ViewUtils.fromNullable(adjustment != null ? toCheckoutAdjustment(adjustment) : null);
        });
        // What is charged before the tip: the balance or the total, as BillUseCase.pay decides.
        orderTotal = billUseCase.getCheckoutTotal().map(this::amountToPay);
        // This stream emits only after both the pre-tip total and a tip selection have emitted.
        // The tip is added only while tipping is enabled and a tip is present; otherwise the
        // pre-tip total passes through unchanged.
        totalWithTip = Observable.combineLatest(orderTotal, selectedTip(), (preTipTotal, tip) -> {
            if (tipManager.isTippingEnabled() && tip.isPresent()) {
                return tipManager.addTip(preTipTotal, tip.getValue().getAmount(), tip.getValue().getScheme());
            }
            return preTipTotal;
        });
        // The rows are recomputed whenever the checkout totals or totalSubject emit, and
        // totalSubject's value becomes the tip argument of buildSummaryLines.
        orderSummaryLines = Observable.combineLatest(billUseCase.getCheckoutTotal(), totalSubject(), this::buildSummaryLines);
    }

    private double amountToPay(OrderTotals totals) {
        // For example, with a balance of 12.50 and a total of 20.00, this gives 12.50 when
        // shouldPayBalance is true and 20.00 when it is false.
        return billUseCase.shouldPayBalance() ? totals.getBalance() : totals.getTotal();
    }

    private CheckoutAdjustment toCheckoutAdjustment(OrderV4Adjustment adjustment) {
        // The award id becomes the adjustment id that selectAdjustment matches on. The total value
        // fills both amount fields, and a missing adjustment type gives a null type name.
        return new CheckoutAdjustment(adjustment.getAwardId(), adjustment.getDescription(), adjustment.getTotalValue(),
                adjustment.getTotalValue(), adjustment.isAllocation(),
                adjustment.getAdjustmentType() != null ? adjustment.getAdjustmentType().name() : null, null);
    }

    /** Rows: items, exclusive taxes, the tip when there is one, then the highlighted total to pay. */
    private List<CheckoutRow> buildSummaryLines(OrderTotals totals, double tip) {
        List<CheckoutRow> rows = new ArrayList<>();
        rows.add(new CheckoutRow(resourceManager.getString(R.string.bill_checkout_payment_info_items), totals.getCost(), false));
        // Null taxes give no tax rows. Inclusive taxes are skipped too, so only exclusive taxes
        // get a row.
        if (totals.getTaxes() != null) {
            for (OrderTotals.TaxPart tax : totals.getTaxes()) {
                if (!tax.isInclusive()) {
                    rows.add(new CheckoutRow(tax.getName(), tax.getAmount(), false));
                }
            }
        }
        // A tip of zero adds no row, and adding it to the total row changes nothing.
        if (tip > 0) {
            rows.add(new CheckoutRow(resourceManager.getString(R.string.bill_checkout_payment_info_tip), tip, false));
        }
        // The Items row shows the cost, but this row shows amountToPay plus the tip. For example,
        // a cost of 18, one exclusive tax of 2, a tip of 3 and a total of 20 paid as total give
        // the rows 18, 2, 3 and a highlighted 23.
        rows.add(new CheckoutRow(resourceManager.getString(R.string.bill_checkout_payment_info_total_to_pay),
                amountToPay(totals) + tip, true));
        return rows;
    }

    @Override
    public void selectAdjustment(CheckoutAdjustment adjustment) {
        // Stays null for a null adjustment, for an adjustment without an id, or for an id not
        // found in lastAdjustments, and that null is what gets passed to the use case.
        OrderV4Adjustment selected = null;
        if (adjustment != null) {
            for (OrderV4Adjustment it : lastAdjustments) {
                // If several offered adjustments share the award id, the loop keeps going, so the
                // last one wins.
                if (adjustment.getId() != null && adjustment.getId().equals(it.getAwardId())) {
                    selected = it;
                }
            }
        }
        billUseCase.selectAdjustment(selected);
    }

    @Override
    public void addOrderNote(OrderNote orderNote) {
        // A bill takes no order notes.
    }

    @Override
    public void validateCheckout() {
        // pay runs only after the base class's checkout conditions succeed; a failure goes to
        // handleCommonError and nothing is paid.
        addDisposable(validateCheckoutConditions().subscribe(this::pay, this::handleCommonError));
    }

    /** Pays with the selected method and tip; on success the bill screen shows the bill again. */
    private void pay() {
        // The phone capture must complete before the method and tip are read. Both values are then
        // taken from their latest emissions.
        Disposable disposable = captureLastUsedPhone()
                .andThen(Observable.combineLatest(selectedMethod(), totalSubject(), (method, tip) -> new Object[]{method, tip}))
                .take(1)
                .singleOrError()
                .flatMap(pair -> {
                    @SuppressWarnings("unchecked")
                    PaymentMethod2 method = ((Optional<PaymentMethod2>) pair[0]).getValue();
                    // Without a selected payment method the chain fails with
                    // IllegalArgumentException, which reaches handleCommonError like any payment
                    // error.
                    if (method == null) {
                        return Single.error(new IllegalArgumentException());
                    }
                    // pair[1] holds totalSubject's value, passed to BillUseCase.pay as the tip
                    // amount.
                    return billUseCase.pay(method, (Double) pair[1],
                            loadingManager.createDialogWithTitle(R.string.progress_checking_out, 0, false, null));
                })
                .subscribe(result -> {
                    // On success the base class's checkout selection is observed again before the
                    // parent presenter shows the bill's main page.
                    observeCheckoutSelection();
                    parentPresenter.showMain();
                }, this::handleCommonError);
        addDisposable(disposable);
    }

    @Override
    public Observable<List<CheckoutItem>> getItems() {
        return items;
    }

    @Override
    public Observable<List<CheckoutAdjustment>> getAvailableAdjustments() {
        return availableAdjustments;
    }

    @Override
    public Observable<Optional<CheckoutAdjustment>> getSelectedAdjustment() {
        return selectedAdjustment;
    }

    @Override
    public Observable<List<OrderNote>> getOrderNotes() {
        // A bill never has order notes, so each call returns a new empty list.
        return Observable.just(new ArrayList<>());
    }

    @Override
    public Observable<List<CheckoutRow>> getOrderSummaryLines() {
        return orderSummaryLines;
    }

    @Override
    public Observable<Double> getOrderTotal() {
        return orderTotal;
    }

    @Override
    public Observable<Double> getTotalWithTip() {
        return totalWithTip;
    }

    @Override
    public Observable<Boolean> getShouldCapturePhoneNumber() {
        // This screen never asks for a phone number.
        return Observable.just(false);
    }

    @Override
    public String getTableNumber() {
        return null;
    }

    @Override
    public Location getLocation() {
        // The location is read from the use case's subject each time this is called, not streamed.
        return billUseCase.locationSubject.getValue();
    }

    @Override
    public Observable<Integer> getPrepTimePadding() {
        // A bill has no preparation time, so no padding is added.
        return Observable.just(0);
    }

    /**
     * The bill checkout has no editable quantities, basket, item selection or notes, so these
     * callbacks do nothing.
     */
    @Override
    public void onQuantityChanged(OrderV4Item item, int quantity) {
    }

    @Override
    public void onConfirmOrder() {
        // Confirming calls the same pay that validateCheckout uses after its checks.
        pay();
    }

    @Override
    public void onEmptyBasketConfirmed() {
    }

    @Override
    public void onPaymentMethodSelected(CheckoutItem selection) {
    }

    @Override
    public void onOrderNoteSaved(OrderNote orderNote, String value) {
    }
}
