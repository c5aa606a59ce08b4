/*
 * Reads the grand total from an order's totals. If getTotals() returns null the call throws, and
 * inside map that becomes a stream error.
 */
package app.checkout.order.presenter;

import com.ssmctech.peppersdk.model.order.OrderTotals;
import com.ssmctech.peppersdk.model.order.OrderV4;

import io.reactivex.functions.Function;

/* package-private */ final class OrderTotalMapper<T, R> implements Function<OrderV4, Double> {
  public final static OrderTotalMapper INSTANCE = new OrderTotalMapper();

  @Override
  public final Double apply(OrderV4 it) {
    OrderTotals totals = it.getTotals();
    return totals.getTotal();
  }

  OrderTotalMapper() {
  }
}
