/*
 * Chooses the starting screen from the category groups: no groups or exactly one group open the
 * menu with no group selected, while two or more, such as keys a and b, give the idle screen.
 */
package app.preorder.presenter;

import app.menu.filters.MenuCategoryGroup;

import io.reactivex.functions.Function;

import java.util.Map;

public final class CategoryScreenMapper implements Function<Map<String, MenuCategoryGroup>, PreOrderViewState> {

	public static final CategoryScreenMapper INSTANCE = new CategoryScreenMapper();

	@Override
	public final PreOrderViewState apply(Map<String, MenuCategoryGroup> catGroups) {
		return !catGroups.isEmpty() ?
				(catGroups.size() == 1 ? new PreOrderViewState.MenuState(null) : PreOrderViewState.IdleState.INSTANCE)
				: new PreOrderViewState.MenuState(null);
	}
}
