/*
 * Merges the latest category groups with a has-previous-orders flag to produce the list the menu
 * shows. When the flag is true the recent-orders group goes first, so a collection [A, B] with
 * true becomes [recent orders, A, B], and with false it becomes [A, B]. Both branches copy the
 * input, so the result does not share storage with it.
 */
package app.menu.preorder.presenter;

import app.menu.filters.MenuCategoryGroup;

import kotlin.collections.CollectionsKt;

import io.reactivex.functions.BiFunction;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.List;

public final class CombineFunction<T1, T2, R> implements
		BiFunction<Collection<MenuCategoryGroup>, Boolean, List<MenuCategoryGroup>> {

	public static final CombineFunction instance = new CombineFunction();

	@Override
	public final List<MenuCategoryGroup> apply(Collection<MenuCategoryGroup> categoryGroups,
											   Boolean hasPreviousOrders) {
		Intrinsics.checkNotNullParameter(categoryGroups, "categoryGroups");
		Intrinsics.checkNotNullParameter(hasPreviousOrders, "hasPreviousOrders");
		final List<MenuCategoryGroup> result;
		// With previous orders, the recent-orders entry goes in front of the categories
		if (hasPreviousOrders) {
			result = CollectionsKt.toMutableList(categoryGroups);
			result.add(0, MenuCategoryGroup.Companion.createRecentOrdersGroup());
		} else {
			result = CollectionsKt.toList(categoryGroups);
		}
		return result;
	}

}
