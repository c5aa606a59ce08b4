/*
 * Backs a receipt screen for one action at a time. performAction pushes the action into a
 * BehaviorSubject, and every stream built in the constructor is derived from that subject: the
 * location lookup, the two type flags and the timestamp text. The synchronous methods read the
 * subject's latest value instead, and build dialog text, detail strings and a string resource id
 * from it. The formatting helpers turn amounts, payment methods and action types into plain-text
 * receipts. Until the first push the streams emit nothing and the getters fall back to empty
 * results.
 */
package app.history.details;

import android.content.res.Resources;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.events.ActionDisplayMetadata;
import com.ssmctech.peppersdk.model.locations.Location;

import app.ui.base.optional.Optional;
import app.api.repository.PepperRepository;
import app.ui.anim.PriceFormatter;
import app.ui.anim.DateFormatter;
import app.util.format.AppNameFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import io.reactivex.Observable;
import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.subjects.BehaviorSubject;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Locale;

public final class ReceiptViewModel extends ActionFeedPresenter {
  public final Observable<Boolean> purchaseStream;
  public final Observable<Boolean> purchaseOrCompletedStream;
  public final Observable<Optional<Location>> locations;
  public final Observable<String> timestampText;
  public final PepperRepository sdkHelper;
  public final Resources resources;

  /**
   * Keeps the latest action and replays it to each new subscriber, so streams subscribed after
   * performAction still receive the current action. getValue is null until the first push.
   */
  public final BehaviorSubject<Action> actionSubject =
      BehaviorSubject.create();

  public ReceiptViewModel(PepperRepository sdkHelper, Resources resources) {
    this.sdkHelper = sdkHelper;
    this.resources = resources;

    // Looks up the action's location, or emits an empty Optional when it has none.
    Observable<Optional<Location>> locationsStream = observeActions()
        .map(LocationIdOptional.INSTANCE)
        .distinctUntilChanged()
        .switchMapSingle(new Function<Optional<String>, SingleSource<? extends Optional<Location>>>() {
          // distinctUntilChanged above skips refetching when consecutive actions share a location
          // id. switchMapSingle discards a fetch that is still running once a newer id arrives, so
          // only the latest action's location is emitted.
          @Override public final SingleSource<? extends Optional<Location>> apply(Optional<String> it) {
            // A present id triggers a repository fetch whose result is wrapped back into an
            // Optional. An absent id emits an empty Optional at once, so subscribers still get
            // exactly one value per distinct id.
            return it.isPresent() ? sdkHelperOf(ReceiptViewModel.this).fetchLocation(it.getValue(), null)
                .map(LocationOptional.INSTANCE)
                : Single.just(Optional.empty());
          }
        });
    // Nothing shares this chain, so each subscriber to locations subscribes to the subject on its
    // own and runs its own fetches.
    this.locations = locationsStream;

    // True for top-ups and purchases, emitted once for every pushed action, repeats included.
    Observable<Boolean> purchases = observeActions()
        .map(TopUpOrPurchaseFilter.INSTANCE);
    this.purchaseStream = purchases;

    // True for purchases and completed orders; observeNetworkState hands out this stream.
    Observable<Boolean> purchaseOrCompleted = observeActions()
        .map(PurchaseOrCompletedFilter.INSTANCE);
    this.purchaseOrCompletedStream = purchaseOrCompleted;

    Observable<String> timestamps = observeActions()
        .map(new Function<Action, String>() {
          // Joins the date (formatted with its flag set to false), the literal " at ", and the
          // time, both formatted against the view model's resources.
          @Override public final String apply(Action it) {
            Date timestamp = it.getTimestamp();
            return DateFormatter.formatDate(timestamp, false, resourcesOf(ReceiptViewModel.this)) +
                " at " + DateFormatter.formatTime(timestamp, resourcesOf(ReceiptViewModel.this));
          }
        });
    this.timestampText = timestamps;
  }

  /**
   * Static bridges for the anonymous and local classes: describeAction delegates to formatReceipt,
   * and the other two expose the constructor's dependencies.
   */
  public static final String describeAction(ReceiptViewModel viewModel, Action action) {
    return viewModel.formatReceipt(action);
  }

  public static final PepperRepository sdkHelperOf(ReceiptViewModel viewModel) {
    return viewModel.sdkHelper;
  }

  public static final Resources resourcesOf(ReceiptViewModel viewModel) {
    return viewModel.resources;
  }

  /**
   * Points, matched case-insensitively, are shown as a whole number from the default-locale
   * integer format followed by the reward_currency_unit plural. The plural quantity rounds up
   * while the number uses the format's half-even rounding, so 2.5 points reads as 2 but the plural
   * is chosen for 3. Every other currency goes through PriceFormatter.
   */
  public final String formatAmount(Action action) {
    String store = "";
    if (StringsKt.equals("points", action.getCurrency(), true)) {
      String amount = NumberFormat.getIntegerInstance().format(action.getAmount());
      String suffix = resources.getQuantityString(R.plurals.reward_currency_unit, (int) Math.ceil(action.getAmount()));
      store = amount + " " + suffix;
    } else {
      store = PriceFormatter.format(resources, action.getAmount());
    }
    return store;
  }

  /**
   * Chooses the email body by the ActionTypeMapping slot for the type's ordinal: slot 1 builds the
   * purchase email and slot 2 the top-up email. A null type or any other slot gives an empty
   * string.
   */
  public final String formatReceipt(Action action) {
    String store = "";
    Action.ActionType type = action.getType();
    if (type != null) {
      switch (ActionTypeMapping.$SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType[type.ordinal()]) {
        case 1:
          store = buildPurchaseEmail(action);
          break;
        case 2:
          store = buildTopUpEmail(action);
          break;

        default: /* do nothing */
      }
    }
    return store;
  }

  /**
   * Builds a multi-line purchase receipt. Missing display metadata counts as zero tax and zero
   * tip, and the subtotal is what remains after both are taken off the amount. For example, amount
   * 12.00 with tax 2.00 and tip 1.00 gives subtotal 9.00 and total 12.00.
   */
  public final String buildPurchaseEmail(Action action) {
    double amount = action.getAmount();
    ActionDisplayMetadata taxMetadata = action.getActionDisplayMetadata();
    Double totalTax = taxMetadata != null ? taxMetadata.getTotalTax() : null;
    double taxAmount = totalTax != null ? totalTax : 0.0;
    boolean tippingEnabled = resources.getBoolean(R.bool.tipping_enabled);
    ActionDisplayMetadata tipMetadata = action.getActionDisplayMetadata();
    double tipAmount = tipMetadata != null ? tipMetadata.getTipAmount() : 0.0;
    double netAmount = amount - taxAmount - tipAmount;

    StringBuilder emailContent = new StringBuilder()
        .append("Thanks for visiting " + (action.getTenantName() != null ? action.getTenantName() : "") + ", " + action.getLocationName());
    emailContent
        .append("\n------------\n");
    String customerName = action.getCustomerName();
    // The customer name line appears only when the name is non-null and not just whitespace; the
    // top-up email uses the same rule.
    if (customerName != null && !StringsKt.isBlank(customerName)) {
      emailContent
          .append(action.getCustomerName())
          .append("\n");
    }
    emailContent
        .append("Receipt #" + action.getTransactionCode())
        .append("\n");
    Date timestamp = action.getTimestamp();
    emailContent
        .append(DateFormatter.formatDate(timestamp, true, resources))
        .append("\n------------\n");
    emailContent
        .append("Subtotal: " + PriceFormatter.format(resources, netAmount))
        .append("\n");
    emailContent
        .append(resources.getString(R.string.region_taxLabel) + ": " + PriceFormatter.format(resources, taxAmount))
        .append("\n");
    // The tip line prints only when the tipping_enabled resource is true and the tip is positive.
    // The tip is taken off the subtotal above whether or not this line shows.
    if (tippingEnabled && tipAmount > 0) {
      emailContent
          .append("Tip: " + PriceFormatter.format(resources, tipAmount))
          .append("\n");
    }
    emailContent
        .append("Total: " + PriceFormatter.format(resources, amount))
        .append("\n------------\n");
    emailContent
        .append("VAT #" + (action.getActionDisplayMetadata() != null ? action.getActionDisplayMetadata().getVATNumber() : null));
    String email = emailContent.toString();
    return email;
  }

  /**
   * Top-up receipt with the same header layout as the purchase email but without a location,
   * followed by a single amount line from formatPaymentAmount. Points therefore show with the
   * currency string rather than a plural unit.
   */
  public final String buildTopUpEmail(Action action) {
    StringBuilder emailContent = new StringBuilder()
        .append("Thanks for topping up your balance at " + (action.getTenantName() != null ? action.getTenantName() : ""));
    emailContent
        .append("\n------------\n");
    String customerName = action.getCustomerName();
    if (customerName != null && !StringsKt.isBlank(customerName)) {
      emailContent
          .append(action.getCustomerName())
          .append("\n");
    }
    emailContent
        .append("Receipt #" + action.getTransactionCode())
        .append("\n");
    Date timestamp = action.getTimestamp();
    emailContent
        .append(DateFormatter.formatDate(timestamp, true, resources))
        .append("\n------------\n");
    emailContent
        .append("Amount: " + formatPaymentAmount(action))
        .append("\n------------\n");
    String email = emailContent.toString();
    return email;
  }

  /**
   * The messages stream is the formatted timestamp text.
   */
  @Override public Observable<String> observeMessages() {
    return timestampText;
  }

  /**
   * Builds a details string from the latest action. It returns an empty string when no action has
   * been pushed, or when the type is null or has no slot here.
   */
  @Override public String getSessionId() {
    String store = "";
    Action action = observeActions().getValue();
    if (action != null) {
      // The metadata's shortCode fills the last topup_details argument, or an empty string when it
      // is absent.
      String transactionId = action.getMetadata().get("shortCode");
      Date actionDate = action.getTimestamp();
      Action.ActionType type = action.getType();
      if (type != null) {
        switch (ActionTypeMapping.$SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$[type.ordinal()]) {
          // Slot 1 fills credit_details with the points-or-price amount, the full date and the
          // display description, which defaults to an empty string.
          case 1:
            ActionDisplayMetadata metadata = action.getActionDisplayMetadata();
            String description = metadata != null ? metadata.getDescription() : null;
            store = resources.getString(
                R.string.credit_details,
                AppNameFormatter.format(formatAmount(action)),
                AppNameFormatter.format(DateFormatter.formatDate(actionDate, true, resources)),
                AppNameFormatter.format(description != null ? description : "")
            );
            break;
          // Slot 2 fills topup_details with the payment amount, time, short date, payment method
          // and short code, each passed through AppNameFormatter.
          case 2:
            store = resources.getString(
                R.string.topup_details,
                AppNameFormatter.format(formatPaymentAmount(action)),
                AppNameFormatter.format(DateFormatter.formatTime(actionDate, resources)),
                AppNameFormatter.format(DateFormatter.formatShortDate(actionDate, resources)),
                AppNameFormatter.format(formatPaymentMethod(action)),
                AppNameFormatter.format(transactionId != null ? transactionId : ""));
            break;

          default: /* do nothing */
        }
      }
    }
    return store;
  }

  /**
   * Maps the latest action's type slot to a string resource id. Slots 1 and 2 share sli_money and
   * slot 3 gives sli_refresh; no action, a null type or any other slot gives R.string.empty.
   */
  @Override public int getRequestCode() {
    Action action = observeActions().getValue();
    Action.ActionType type = action != null ? action.getType() : null;
    if (type != null) {
      switch (ActionTypeMapping.$SwitchMap$com$ssmctech$peppersdk$model$events$Action$ActionType$$[type.ordinal()]) {
        case 1:
        case 2:
          return R.string.sli_money;
        case 3:
          return R.string.sli_refresh;
      }
    }
    return R.string.empty;
  }

  @Override public Observable<Optional<Location>> observeLocation() {
    return locations;
  }

  @Override public Observable<Boolean> observePurchase() {
    return purchaseStream;
  }

  /**
   * Shows a dialog titled with the tenant name plus " receipt", with formatReceipt's text as the
   * body. Does nothing before the first action.
   */
  @Override public void refresh() {
    Action action = observeActions().getValue();
    if (action != null) {
      // Function object of arity one handed to withView. invoke casts its argument to
      // ActionFeedView, shows the dialog and returns Unit. It captures the action read above
      // rather than the subject, so the dialog shows that action even if a newer one is pushed
      // first.
      final class ReceiptDialogAction extends Lambda implements Function1 {
        public final void show(ActionFeedView view) {
          view.showDialog((action.getTenantName() != null ? action.getTenantName() : "") + " receipt",
              describeAction(ReceiptViewModel.this, action));
        }

        @Override public Object invoke(Object p1) {
          this.show((ActionFeedView) p1);
          return Unit.INSTANCE;
        }

        ReceiptDialogAction() {
          super(1);
        }
      }

      withView(new ReceiptDialogAction());
    }
  }

  /**
   * Each pushed action drives every derived stream and becomes the value the synchronous getters
   * read.
   */
  @Override public void performAction(Action action) {
    observeActions().onNext(action);
  }

  @Override public Observable<Boolean> observeNetworkState() {
    return purchaseOrCompletedStream;
  }

  @Override public BehaviorSubject<Action> observeActions() {
    return actionSubject;
  }

  /**
   * Points show as the integer-formatted amount followed by the currency string as received, so
   * 150 with currency POINTS gives "150 POINTS". Other currencies use PriceFormatter.
   */
  public final String formatPaymentAmount(Action action) {
    return StringsKt.equals("points", action.getCurrency(), true)
        ? NumberFormat.getIntegerInstance().format(action.getAmount()) + " " + action.getCurrency()
        : PriceFormatter.format(resources, action.getAmount());
  }

  /**
   * A paypal channel in the metadata, in any case, takes priority. Otherwise the card brand is
   * capitalized with the root locale, so visa becomes Visa, and is combined with the last four
   * digits through card_placeholder. The brand is returned alone when those digits are missing or
   * blank, and a missing or empty brand gives an empty string.
   */
  public final String formatPaymentMethod(Action action) {
    if (StringsKt.equals("paypal", action.getMetadata().get("channel"), true)) {
      String string = resources.getString(R.string.payment_method_paypal);
      return string;
    }
    String cardBrand = action.getActionDisplayMetadata() != null ? action.getActionDisplayMetadata().getCardBrand() : null;
    if (cardBrand == null) return "";
    String cardType = StringsKt.capitalize(cardBrand, Locale.ROOT);
    if (cardType != null) {
      if ((cardType.length() == 0) != false) return "";
      String last4 = action.getActionDisplayMetadata() != null ? action.getActionDisplayMetadata().getCardLast4() : null;
      if (last4 == null || StringsKt.isBlank(last4)) return cardType;
      String string = resources.getString(R.string.card_placeholder, AppNameFormatter.format(cardType), AppNameFormatter.format(last4));
      return string;
    }
    return "";
  }
}
