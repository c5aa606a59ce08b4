/*
 * View action that calls finish() on the CheckoutView it receives. The Object overload casts to
 * CheckoutView and returns Unit so it fits Function1. It holds no state, so INSTANCE is shared.
 */
package app.checkout.order.presenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/* package-private */ final class FinishAction extends Lambda implements Function1 {
  public static final FinishAction INSTANCE = new FinishAction();

  public final void invoke(@NotNull CheckoutView view) {
    view.finish();
  }

  @Override
  public Object invoke(Object p1) {
    invoke((CheckoutView) p1);
    return Unit.INSTANCE;
  }

  FinishAction() {
    super(1);
  }
}
