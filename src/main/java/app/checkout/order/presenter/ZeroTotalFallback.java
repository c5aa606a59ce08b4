/*
 * Replaces any error on the order total stream with 0.0, so the total reads zero instead of
 * failing.
 */
package app.checkout.order.presenter;

import io.reactivex.functions.Function;

/* package-private */ final class ZeroTotalFallback<T, R> implements Function<Throwable, Double> {
  public final static ZeroTotalFallback INSTANCE = new ZeroTotalFallback();

  @Override
  public final Double apply(Throwable it) {
    return (double) 0;
  }

  ZeroTotalFallback() {
  }
}
