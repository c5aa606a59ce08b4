package app.history.details;

import com.ssmctech.peppersdk.model.events.Action;

import io.reactivex.functions.Function;

/**
 * True only for top-ups and purchases; observePurchase exposes it through purchaseStream.
 */
public final class TopUpOrPurchaseFilter<T, R> implements Function<Action, Boolean> {
  public static final TopUpOrPurchaseFilter INSTANCE = new TopUpOrPurchaseFilter();

  @Override public final Boolean apply(Action it) {
    Action.ActionType type = it.getType();
    return type == Action.ActionType.TYPE_TOPUP || type == Action.ActionType.TYPE_PURCHASE;
  }
}
