/*
 * Combiner for combineLatest that joins the latest tip and payment method into a Pair. The tip is
 * unwrapped with getValue(), which onConfirmOrder treats as possibly null. The payment method
 * stays wrapped. Stateless singleton.
 */
package app.checkout.order.presenter;

import app.checkout.model.CheckoutTip;
import app.checkout.model.PaymentMethod2;
import app.ui.base.optional.Optional;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

/* package-private */final class TipAndPaymentMethodPairer<T1, T2, R> implements BiFunction<Optional<CheckoutTip>, Optional<PaymentMethod2>, Pair<? extends CheckoutTip, ? extends Optional<PaymentMethod2>>> {
  public final static TipAndPaymentMethodPairer<?, ?, ?> INSTANCE = new TipAndPaymentMethodPairer<>();

  @Override
  public final Pair<CheckoutTip, Optional<PaymentMethod2>> apply(Optional<CheckoutTip> tipOptional, Optional<PaymentMethod2> paymentMethod) {
    return TuplesKt.to(tipOptional.getValue(), paymentMethod);
  }

  TipAndPaymentMethodPairer() {
  }
}
