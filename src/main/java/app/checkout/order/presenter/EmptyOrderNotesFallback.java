/*
 * Maps any Throwable to an empty order note list for onErrorReturn, so a failing notes stream
 * emits no notes instead of an error. Stateless singleton reused through INSTANCE.
 */
package app.checkout.order.presenter;

import app.core.checkout.ui.base.model.OrderNote;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

import java.util.List;

/* package-private */ final class EmptyOrderNotesFallback<T, R> implements Function<Throwable, List<? extends OrderNote>> {
  public final static EmptyOrderNotesFallback INSTANCE = new EmptyOrderNotesFallback();

  @Override
  public final List<OrderNote> apply(Throwable it) {
    return CollectionsKt.emptyList();
  }

  EmptyOrderNotesFallback() {
  }
}
