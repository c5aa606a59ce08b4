/*
 * Maps any Throwable to an empty adjustment list for onErrorReturn, so a failing stream of
 * available adjustments ends with an empty list instead of an error. Stateless, shared through
 * INSTANCE.
 */
package app.checkout.order.presenter;

import app.core.checkout.ui.base.model.CheckoutAdjustment;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

/* package-private */final class EmptyAdjustmentsFallback <T, R> implements Function<Throwable, List<? extends CheckoutAdjustment>> {
  public final static EmptyAdjustmentsFallback INSTANCE = new EmptyAdjustmentsFallback();

  @Override
  public final List<CheckoutAdjustment> apply(Throwable it) {
    return CollectionsKt.emptyList();
  }

  EmptyAdjustmentsFallback() {
  }
}
