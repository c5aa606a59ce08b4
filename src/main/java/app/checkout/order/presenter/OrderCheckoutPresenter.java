/*
 * Adapts a pre-order use case to the checkout screen. The constructor builds the reactive streams
 * once, mapping use-case models into checkout UI models, and the getters return those fields. Five
 * of these streams swap an error for an empty, absent or zero value through the package's fallback
 * singletons. User actions either write back to the use case (award, quantity, note text) or send
 * one-argument view actions through dispatchToView. Placing an order captures the phone, pairs the
 * tip with the payment method, submits through the matching flow and shows a result for the
 * scenario. Failures go through handleOrderError.
 */
package app.checkout.order.presenter;

import static java.util.stream.Collectors.toList;
import static kotlin.collections.CollectionsKt.emptyList;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.data.model.NoInternetException;
import com.elnono.tenants.tenantname.data.model.RetryCanceledException;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Adjustment;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.users.Tip;

import app.core.checkout.ui.base.model.CheckoutAdjustment;
import app.checkout.model.CheckoutHelper;
import app.core.checkout.ui.base.model.CheckoutItem;
import app.core.checkout.ui.base.model.CheckoutRow;
import app.checkout.model.CheckoutTip;
import app.core.checkout.ui.base.model.OrderNote;
import app.checkout.model.PaymentMethod2;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;
import app.api.repository.StorageHelper;
import app.preorder.presenter.PreOrderPresenter;
import app.menu.filters.OrderResult;
import app.menu.filters.PreOrderAdjustment;
import app.menu.filters.PreOrderNote;
import app.menu.filters.TimeSlot;
import app.checkout.support.AppResources;
import app.checkout.support.AppReviewManager;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.ui.anim.CredentialValidator;
import app.ui.anim.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public final class OrderCheckoutPresenter extends CheckoutPresenter {
  public final AppResources resourceManager;
  public final ProgressDialogHelper uiLoadingManager;
  public final PreOrderUseCase preOrderUseCase;
  public final RxUtils rxUtils;
  public final AppReviewManager appReviewManager;
  public final PreOrderPresenter parentPresenter;

  /**
   * Built once in the constructor, so each getter returns the same instance instead of building a
   * new chain per call.
   */
  public final Observable<Boolean> shouldCapturePhoneNumber;
  public final Observable<List<CheckoutItem>> orderItems;
  public final Observable<Optional<CheckoutAdjustment>> selectedAdjustment;
  public final Observable<List<CheckoutAdjustment>> availableAdjustments;
  public final Observable<List<OrderNote>> orderNotes;
  public final Observable<List<CheckoutRow>> orderSummaryLines;
  public final Observable<Double> orderTotal;
  public final Observable<Double> totalWithTip;

  public OrderCheckoutPresenter(
      TenantSettingsManager configDataManager,
      TipCalculator tipManager,
      GooglePayManager googlePayManager,
      PayByBankManager payByBankManager,
      StorageHelper storageHelper,
      PaymentMethodManager paymentMethodManager,
      CheckoutHelper checkoutHelper,
      CredentialValidator credentialUtils,
      AppResources resourceManager,
      ProgressDialogHelper uiLoadingManager,
      PreOrderUseCase preOrderUseCase,
      RxUtils rxUtils,
      AppReviewManager appReviewManager,
      PreOrderPresenter parentPresenter
  ) {
    // The base presenter gets the shared managers. resourceManager is also kept here for the
    // summary row labels.
    super(configDataManager, tipManager, googlePayManager, payByBankManager, storageHelper,
        paymentMethodManager, checkoutHelper, resourceManager, credentialUtils);
    this.resourceManager = resourceManager;
    this.uiLoadingManager = uiLoadingManager;
    this.preOrderUseCase = preOrderUseCase;
    this.rxUtils = rxUtils;
    this.appReviewManager = appReviewManager;
    this.parentPresenter = parentPresenter;

    // Read once at construction and emitted as a single value, so later changes in the use case
    // are not reflected.
    shouldCapturePhoneNumber = Observable.just(preOrderUseCase.shouldCapturePhoneNumber());

    // This stream has no error fallback, unlike the adjustment, note, summary and total streams,
    // so an error reaches the subscribers of getItems().
    orderItems = preOrderUseCase.getOrderBasketItems()
        .map(OrderItemsMapper.INSTANCE);

    selectedAdjustment = preOrderUseCase.getSelectedAwardSubject()
        .map(it -> {
          // A null award maps to an absent Optional. Otherwise it maps to the converted
          // CheckoutAdjustment.
          PreOrderAdjustment award = it.getValue();
          return ViewUtils.fromNullable(award != null ? toAdjustmentItem(award) : null);
        })
        .onErrorReturn(AbsentAdjustmentFallback.INSTANCE);

    // Each emitted award list is converted element by element. On error the stream emits one empty
    // list and completes.
    availableAdjustments = preOrderUseCase.getAvailableAwardsStream()
        .map(this::toCheckoutAdjustments)
        .onErrorReturn(EmptyAdjustmentsFallback.INSTANCE);

    orderNotes = preOrderUseCase.getNotesSubject()
        .map(this::toOrderNotes)
        .onErrorReturn(EmptyOrderNotesFallback.INSTANCE);

    // Recomputes the rows whenever the order or totalSubject() emits, once both have emitted. The
    // double from totalSubject() goes to buildSummaryLines as the tip.
    orderSummaryLines = Observable.combineLatest(preOrderUseCase.getOrderStream(), totalSubject(), this::buildSummaryLines)
        .onErrorReturn(EmptySummaryFallback.INSTANCE);

    // A failure upstream or in the mapping, such as null totals, becomes 0.0.
    orderTotal = preOrderUseCase.getOrderStream()
        .map(OrderTotalMapper.INSTANCE)
        .onErrorReturn(ZeroTotalFallback.INSTANCE);

    // getOrderTotal() returns the orderTotal field assigned just above, so that assignment must
    // come first or combineLatest would receive null.
    totalWithTip = Observable.combineLatest(getOrderTotal(), selectedTip(),
          (preTipTotal, tip) -> {
            // The tip is added only when tipping is enabled and a tip is selected. For example, a
            // total of 20.0 with no tip selected emits 20.0. With a tip, addTip works from the
            // tip's amount and scheme.
            if (tipManager.isTippingEnabled() && tip.isPresent()) {
              return tipManager.addTip(preTipTotal, tip.getValue().getAmount(), tip.getValue().getScheme());
            }
            return preTipTotal;
          }
    );
  }

  /**
   * Keeps list order. An empty award list gives an empty adjustment list.
   */
  private List<CheckoutAdjustment> toCheckoutAdjustments(List<PreOrderAdjustment> adjustments) {
    return adjustments.stream()
        .map(this::toAdjustmentItem)
        .collect(toList());
  }

  /**
   * Copies the fields one by one into the UI model. The argument order must match the
   * CheckoutAdjustment constructor.
   */
  public final CheckoutAdjustment toAdjustmentItem(PreOrderAdjustment preOrderAdjustment) {
    return new CheckoutAdjustment(preOrderAdjustment.getId(),
        preOrderAdjustment.getName(),
        preOrderAdjustment.getPrice(),
        preOrderAdjustment.getValue(),
        preOrderAdjustment.getAllocated(),
        preOrderAdjustment.getSubtitle(),
        preOrderAdjustment.getStatus());
  }

  @Override
  public void selectAdjustment(CheckoutAdjustment adjustment) {
    // Converts the UI adjustment back into the use-case model. A null argument passes null to
    // setSelectedAward and so clears the selection.
    PreOrderAdjustment preOrderAdjustment = adjustment != null
        ? new PreOrderAdjustment(
          adjustment.getId(),
          adjustment.getType(),
          adjustment.getDescription(),
          adjustment.getValue(),
          adjustment.getAllocated(),
          adjustment.getPrice(),
          adjustment.getCost())
        : null;
    preOrderUseCase.setSelectedAward(preOrderAdjustment);
  }

  private List<OrderNote> toOrderNotes(List<PreOrderNote> orderNotes) {
    return orderNotes.stream()
        .map(this::toOrderNote)
        .collect(toList());
  }

  /**
   * The fields go to OrderNote as text, title, id, while onOrderNoteSaved builds PreOrderNote as
   * id, title, text. Keep both orders in step with their constructors.
   */
  public final OrderNote toOrderNote(PreOrderNote preOrderNotes) {
    return new OrderNote(preOrderNotes.getText(), preOrderNotes.getTitle(), preOrderNotes.getId());
  }

  @Override
  public void addOrderNote(@NotNull OrderNote orderNote) {
    // Nothing is written to the use case here. Note content is updated in onOrderNoteSaved.
    dispatchToView(new OrderNoteAction(orderNote));
  }

  @Override
  public void validateCheckout() {
    // When validateCheckoutConditions completes, the view gets the confirmation dialog for the
    // current scenario. Failures go to handleCommonError.
    Disposable disposable = validateCheckoutConditions()
        .subscribe(() -> dispatchToView(new ScenarioDialogAction()),
            it -> handleCommonError(it));

    addDisposable(disposable);
  }

  /* package-private */ final class ScenarioDialogAction extends Lambda implements Function1 {

    /**
     * The scenario is read when the view runs the action, not when it is dispatched. Preorder
     * passes the selected slot value, or null when the subject holds nothing, plus the basket prep
     * padding. Any other unlisted scenario throws inside the view callback.
     */
    public void invoke(@NotNull CheckoutView view) {
      switch (preOrderUseCase.getOrderScenario()) {
        case ORDER_TO_TABLE:
          view.showOttConfirmDialog();
          break;
        case PREORDER:
          Optional<TimeSlot> slot = preOrderUseCase.getSelectedTimeSlotSubject().getValue();
          view.showPreorderConfirmDialog(slot == null ? null : slot.getValue(), preOrderUseCase.getBasketPrepTimePadding());
          break;
        default:
          throw new IllegalArgumentException("Unsupported Order Scenario: " + preOrderUseCase.getOrderScenario());
      }
    }

    @Override
    public Object invoke(Object p1) {
      invoke((CheckoutView) p1);
      return Unit.INSTANCE;
    }


    /**
     * Arity 1 matches the single CheckoutView argument.
     */
    ScenarioDialogAction() {
      super(1);
    }
  }

  @Override
  public Location getLocation() {
    return preOrderUseCase.getLocation();
  }

  @Override
  public Observable<Integer> getPrepTimePadding() {
    // Emits a fresh padding on every basket change, because padding is read from the use case
    // inside map rather than from the emitted items.
    return preOrderUseCase.getBasketItemsSubject()
        .map(it -> preOrderUseCase.getBasketPrepTimePadding());
  }

  @Override
  public String getTableNumber() {
    return preOrderUseCase.getOverrideRef();
  }

  @Override
  public void onConfirmOrder() {
    // The steps run in order: capture the last used phone, take the first tip and method pair,
    // submit, then report. take(1) with firstOrError gives a Single that errors if the pair stream
    // completes empty.
    Disposable disposable = captureLastUsedPhone()
        .andThen(Observable.combineLatest(selectedTip(), selectedMethod(), TipAndPaymentMethodPairer.INSTANCE))
        .take(1)
        .firstOrError()
        .flatMap(paired -> {
          CheckoutTip tipValue = paired.getFirst();
          Optional<PaymentMethod2> methodOptional = paired.getSecond();
          // A null tip from the pairer means the order is submitted without a tip.
          Tip tip = tipValue != null
              ? new Tip(tipValue.getScheme(), tipValue.getAmount())
              : null;

          // Submit through the flow that matches the selected payment method
          PaymentMethod2 paymentMethod = methodOptional.getValue();
          if (paymentMethod != null) {
            switch (paymentMethod) {
              case CARD:
              case FREE:
                // CARD and FREE share the 3DS submission path.
                return preOrderUseCase.submitOrderWith3DS(tip);
              case GPAY:
                return preOrderUseCase.submitOrderWithGooglePay(tip);
              case PAY_BY_BANK:
                return preOrderUseCase.submitOrderWithPayByBank(tip);
              default: break;
            }
          }

          // A missing or unhandled payment method fails the Single, which reaches handleOrderError
          // and then handleCommonError.
          return Single.<OrderResult>error(new IllegalArgumentException());
        })
        .compose(rxUtils.withLoading(uiLoadingManager.createDialogWithTitle(R.string.progress_place_order, 0, false, null)))
        .subscribe(
            it -> {
              // On success: observe the checkout selection again, notify the review manager, then
              // show the result.
              observeCheckoutSelection();
              appReviewManager.onReviewFlowDone();
              dispatchToView(new PlaceOrderResultAction(it));
            },
            it -> handleOrderError(it)
        );

    addDisposable(disposable);
  }

  /* package-private */ final class PlaceOrderResultAction extends Lambda implements Function1 {
    /**
     * Result of the submitted order, handed to the view for the current scenario.
     */
    private final OrderResult it;

    public void invoke(@NotNull CheckoutView view) {
      // Scenarios other than these two do nothing here. ScenarioDialogAction throws for them
      // instead.
      switch (preOrderUseCase.getOrderScenario()) {
        case ORDER_TO_TABLE:
          view.showOttResult(it);
          break;
        case PREORDER:
          view.showPreorderResult(it);
          break;
      }
    }

    @Override
    public Object invoke(Object p1) {
      invoke((CheckoutView) p1);
      return Unit.INSTANCE;
    }


    PlaceOrderResultAction(OrderResult it) {
      super(1);
      this.it = it;
    }
  }

  /**
   * A canceled retry whose cause is NoInternetException closes the screen through FinishAction.
   * TimeSlotNotAvailableError gets no handling here. Every other error goes to handleCommonError.
   */
  public final void handleOrderError(Throwable throwable) {
    if (throwable instanceof RetryCanceledException
        && ((RetryCanceledException) throwable).getCause() instanceof NoInternetException) {
      dispatchToView(FinishAction.INSTANCE);
    } else if (!(throwable instanceof PreOrderUseCase.JourneyError.TimeSlotNotAvailableError)) {
      handleCommonError(throwable);
    }
  }

  @Override
  public void onViewReady() {
    super.onViewReady();
    // Every emission of an empty list, not just the first, dispatches the empty basket dialog.
    // Errors are only printed.
    Disposable disposable = getItems().subscribe(items -> {
          if (items.isEmpty()) {
            dispatchToView(EmptyStateAction.INSTANCE);
          }
        },
        it -> it.printStackTrace()
    );
    addDisposable(disposable);

    // Loading turns on at subscription and off when the first order arrives. Errors are swallowed
    // by the empty handler.
    Disposable orderDisposable = preOrderUseCase.getOrderStream()
        .take(1)
        .firstOrError()
        .doOnSubscribe(it -> setLoadingState(true))
        .subscribe(
            it -> setLoadingState(false),
            it -> {});

    addDisposable(orderDisposable);
  }

  @Override
  public void onEmptyBasketConfirmed() {
    // Runs after the user confirms the empty basket dialog. The result of hasPendingOrder() is not
    // used here.
    parentPresenter.hasPendingOrder();
  }

  @Override
  public Observable<List<CheckoutAdjustment>> getAvailableAdjustments() {
    return availableAdjustments;
  }

  @Override
  public void onPaymentMethodSelected(@NotNull CheckoutItem item) {
    // Only items wrapping an OrderV4Item open the quantity dialog, which keeps the cast in
    // OrderItemAction valid. Other items are ignored.
    if (item.getItem() instanceof OrderV4Item) {
      dispatchToView(new OrderItemAction(item));
    }
  }

  @Override
  public void onQuantityChanged(@NotNull OrderV4Item item, int quantity) {
    preOrderUseCase.updateItemQuantity(item, quantity);
  }

  @Override
  public void onOrderNoteSaved(@NotNull OrderNote orderNote, @NotNull String input) {
    // Rebuilds the use-case note from the UI note and passes the edited text separately as input.
    preOrderUseCase.updateNoteContent(new PreOrderNote(orderNote.getId(), orderNote.getTitle(), orderNote.getText()), input);
  }

  @Override
  public Observable<List<CheckoutItem>> getItems() {
    return orderItems;
  }

  @Override
  public Observable<List<OrderNote>> getOrderNotes() {
    return orderNotes;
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
  public Observable<Optional<CheckoutAdjustment>> getSelectedAdjustment() {
    return selectedAdjustment;
  }

  @Override
  public Observable<Boolean> getShouldCapturePhoneNumber() {
    return shouldCapturePhoneNumber;
  }

  /**
   * Rows come in a fixed order: items cost, charges, discounts, non-inclusive taxes, tip if
   * positive, total. Example: cost 10.0, one charge 1.5, one exclusive tax 0.8, tip 2.0 and
   * getTotal() of 12.3 give five rows ending with 14.3. The total is getTotal() plus the tip, not
   * a sum of the rows, and is the only row built with true.
   */
  public final List<CheckoutRow> buildSummaryLines(OrderV4 order, double tip) {
    // Without totals no row can be built, so an empty list is returned rather than partial rows.
    if (order.getTotals() == null) return emptyList();
    OrderTotals totals = order.getTotals();

    List<CheckoutRow> rows = new ArrayList<>();
    // Deleted and allocation adjustments are skipped. Charges and discounts are filtered
    // separately, so all charges come before any discount. Null adjustments leave both lists null
    // and add no rows.
    List<OrderV4Adjustment> charges = null;
    if (order.getAdjustments() != null) {
      charges = order.getAdjustments().stream()
          .filter(it -> !it.isDeleted() && !it.isAllocation() && it.getAdjustmentType() == OrderV4Adjustment.AdjustmentType.CHARGE)
          .collect(toList());
    }

    List<OrderV4Adjustment> discounts = null;
    if (order.getAdjustments() != null) {
      discounts = order.getAdjustments().stream()
          .filter(it -> !it.isDeleted() && !it.isAllocation() && it.getAdjustmentType() == OrderV4Adjustment.AdjustmentType.DISCOUNT)
          .collect(toList());
    }

    String itemsLabel = resourceManager.getString(R.string.bill_checkout_payment_info_items);
    rows.add(new CheckoutRow(itemsLabel, totals.getCost(), false));

    if (charges != null) {
      for (OrderV4Adjustment it : charges) {
        rows.add(new CheckoutRow(it.getDescription(), it.getTotalValue(), false));
      }
    }

    if (discounts != null) {
      for (OrderV4Adjustment it : discounts) {
        rows.add(new CheckoutRow(it.getDescription(), it.getTotalValue(), false));
      }
    }

    // Only taxes not marked inclusive get a row of their own.
    for (OrderTotals.TaxPart tax : totals.getTaxes().stream().filter(it -> !it.isInclusive()).collect(toList())) {
      rows.add(new CheckoutRow(tax.getName(), tax.getAmount(), false));
    }

    // A zero or negative tip adds no tip row, but it is still added to the total below.
    if (tip > 0) {
      String tipLabel = resourceManager.getString(R.string.bill_checkout_payment_info_tip);
      rows.add(new CheckoutRow(tipLabel, tip, false));
    }

    String totalLabel = resourceManager.getString(R.string.bill_checkout_payment_info_total_to_pay);
    double total = totals.getTotal() + tip;
    rows.add(new CheckoutRow(totalLabel, total, true));

    return rows;
  }

  @Override
  public Observable<Double> getTotalWithTip() {
    return totalWithTip;
  }
}
