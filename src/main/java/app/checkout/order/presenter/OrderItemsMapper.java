/*
 * Converts each emitted list of OrderV4Item into CheckoutItem objects by applying
 * CheckoutItemMapper.toCheckoutItem to every element in order. An empty input gives an empty
 * output. Stateless, shared through INSTANCE.
 */
package app.checkout.order.presenter;

import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.core.checkout.ui.base.model.CheckoutItem;
import app.core.checkout.ui.base.model.CheckoutItemMapper;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

/* package-private */ final class OrderItemsMapper<T, R> implements Function<List<? extends OrderV4Item>, List<? extends CheckoutItem>> {
  public static final OrderItemsMapper INSTANCE = new OrderItemsMapper();

  @Override
  public final List<CheckoutItem> apply(List<? extends OrderV4Item> it) {
    return CollectionsKt.map(it, CheckoutItemMapper::toCheckoutItem);
  }

  OrderItemsMapper() {
  }
}
