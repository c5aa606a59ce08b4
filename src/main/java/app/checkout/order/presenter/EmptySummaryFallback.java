/*
 * Maps any Throwable to an empty list of summary rows for onErrorReturn, so a failing summary
 * stream shows no rows instead of erroring. Stateless, shared through INSTANCE.
 */
package app.checkout.order.presenter;

import app.core.checkout.ui.base.model.CheckoutRow;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

/* package-private */final class EmptySummaryFallback <T, R> implements Function<Throwable, List<? extends CheckoutRow>> {
  public final static EmptySummaryFallback INSTANCE = new EmptySummaryFallback();

  @Override
  public final List<CheckoutRow> apply(Throwable it) {
    return CollectionsKt.emptyList();
  }

  EmptySummaryFallback() {
  }
}
