package app.checkout.order.presenter;

import app.core.checkout.ui.base.model.CheckoutTip;
import app.core.checkout.ui.base.model.PaymentMethod;
import app.ui.base.optional.Optional;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;
import kotlin.TuplesKt;

/* package-private */final class TipAndPaymentMethodPairer<T1, T2, R> implements BiFunction<Optional<CheckoutTip>, Optional<PaymentMethod>, Pair<? extends CheckoutTip, ? extends Optional<PaymentMethod>>> {
  public final static TipAndPaymentMethodPairer<?, ?, ?> INSTANCE = new TipAndPaymentMethodPairer<>();

  @Override
  public final Pair<CheckoutTip, Optional<PaymentMethod>> apply(Optional<CheckoutTip> tipOptional, Optional<PaymentMethod> paymentMethod) {
    // Unwraps the tip to its value, null when absent, but keeps the payment method wrapped.
    // onConfirmOrder reads both in these shapes.
    return TuplesKt.to(tipOptional.getValue(), paymentMethod);
  }

  TipAndPaymentMethodPairer() {
  }
}
