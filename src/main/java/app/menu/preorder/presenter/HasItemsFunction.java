/*
 * Turns the limited recent-orders list into a flag that is true when the list holds at least one
 * order; an empty list gives false.
 */
package app.menu.preorder.presenter;

import app.menu.filters.RecentOrder;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HasItemsFunction<T, R> implements Function<List<RecentOrder>, Boolean> {

	public static final HasItemsFunction instance = new HasItemsFunction();

	@Override
	public final Boolean apply(List<RecentOrder> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return !it.isEmpty();
	}

}
