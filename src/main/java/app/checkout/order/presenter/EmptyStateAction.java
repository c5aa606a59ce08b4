/*
 * One-argument view action that asks a CheckoutView to show the empty basket dialog. The Object
 * overload casts its argument to CheckoutView, calls the typed invoke and returns Unit to satisfy
 * Function1.
 */
package app.checkout.order.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/* package-private */ final class EmptyStateAction extends Lambda implements Function1 {
  public static final EmptyStateAction INSTANCE = new EmptyStateAction();

  public final void invoke(@NotNull CheckoutView view) {
    view.showEmptyBasketDialog();
  }

  @Override
  public Object invoke(Object p1) {
    invoke((CheckoutView) p1);
    return Unit.INSTANCE;
  }

  EmptyStateAction() {
    super(1);
  }
}
