package app.preorder.presenter;

import com.ssmctech.peppersdk.model.menu.MenuV4;
import com.ssmctech.peppersdk.model.menu.MenuV4CategoryGroup;

import java.util.Map;

// Redirects to the menu when the menu has no category groups while the idle screen is shown
public final class MenuRedirectCheck implements io.reactivex.functions.BiFunction<MenuV4, PreOrderViewState, Boolean> {

	public static final MenuRedirectCheck INSTANCE = new MenuRedirectCheck();

	/**
	 * Null category groups count as empty. The screen is compared by equals with the IdleState
	 * singleton.
	 */
	@Override
	public final Boolean apply(MenuV4 menu, PreOrderViewState currentScreen) {
		Map<String, MenuV4CategoryGroup> categoryGroups = menu.getCategoryGroups();
		return (categoryGroups == null || categoryGroups.isEmpty()) && currentScreen.equals(PreOrderViewState.IdleState.INSTANCE);
	}
}
