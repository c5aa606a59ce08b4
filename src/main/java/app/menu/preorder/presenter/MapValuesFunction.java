/*
 * Reduces the display-codes map to its values and drops the string keys. The values view follows
 * the map's iteration order, and the combine step copies it before changing anything.
 */
package app.menu.preorder.presenter;

import app.menu.filters.MenuCategoryGroup;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;

public final class MapValuesFunction<T, R> implements Function<Map<String, MenuCategoryGroup>, Collection<MenuCategoryGroup>> {

	public static final MapValuesFunction instance = new MapValuesFunction();

	@Override
	public final Collection<MenuCategoryGroup> apply(Map<String, MenuCategoryGroup> it) {
		Intrinsics.checkNotNullParameter(it, "it");
		return it.values();
	}

}
