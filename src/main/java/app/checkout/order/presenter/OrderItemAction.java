/*
 * View action carrying one CheckoutItem. When invoked, it asks the CheckoutView to show the
 * quantity dialog for the wrapped item. Because of the cast to OrderV4Item, a different payload
 * fails at invoke time.
 */
package app.checkout.order.presenter;

import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.core.checkout.ui.base.model.CheckoutItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/* package-private */ final class OrderItemAction extends Lambda implements Function1 {
  private final CheckoutItem item;

  public final void invoke(@NotNull CheckoutView view) {
    view.showQuantityDialog((OrderV4Item) item.getItem());
  }

  @Override
  public Object invoke(Object p1) {
    invoke((CheckoutView) p1);
    return Unit.INSTANCE;
  }

  OrderItemAction(CheckoutItem item) {
    super(1);
    this.item = item;
  }
}
