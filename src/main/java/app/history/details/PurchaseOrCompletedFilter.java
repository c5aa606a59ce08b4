/*
 * Rx mapping function that reports whether an action is a purchase or a completed order.
 * ReceiptViewModel exposes the result through observeNetworkState.
 */
package app.history.details;

import com.ssmctech.peppersdk.model.events.Action;

import io.reactivex.functions.Function;

public final class PurchaseOrCompletedFilter<T, R> implements Function<Action, Boolean> {
  public static final PurchaseOrCompletedFilter INSTANCE = new PurchaseOrCompletedFilter();

  @Override public final Boolean apply(Action it) {
    return it.getType() == Action.ActionType.TYPE_PURCHASE || it.getType() == Action.ActionType.TYPE_ORDER_COMPLETED;
  }
}
