/*
 * View action holding one OrderNote. Invoking it asks the CheckoutView to open the order note
 * dialog for that note. The Object overload casts its argument and returns Unit.
 */
package app.checkout.order.presenter;

import app.core.checkout.ui.base.model.OrderNote;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/* package-private */final class OrderNoteAction extends Lambda implements Function1 {
  private final OrderNote orderNote;

  public void invoke(@NotNull CheckoutView view) {
    view.showOrderNoteDialog(orderNote);
  }

  @Override
  public Object invoke(Object p1) {
    invoke((CheckoutView) p1);
    return Unit.INSTANCE;
  }


  OrderNoteAction(OrderNote orderNote) {
    super(1);
    this.orderNote = orderNote;
  }
}
