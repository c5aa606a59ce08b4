/*
 * Error handler for an adjustment stream: any Throwable becomes an absent Optional, so
 * onErrorReturn ends a failing stream with "no adjustment" instead of an error. Stateless, shared
 * through INSTANCE.
 */
package app.checkout.order.presenter;

import app.core.checkout.ui.base.model.CheckoutAdjustment;
import app.ui.base.optional.Optional;

import io.reactivex.functions.Function;

/* package-private */final class AbsentAdjustmentFallback <T, R> implements Function<Throwable, Optional<CheckoutAdjustment>> {
  public final static AbsentAdjustmentFallback INSTANCE = new AbsentAdjustmentFallback();

  @Override
  public final Optional<CheckoutAdjustment> apply(Throwable it) {
    return Optional.factory.absent();
  }

  AbsentAdjustmentFallback() {
  }
}
