/*
 * Backs the pre-order menu screen by exposing use-case streams and building the category list
 * itself. The constructor subscribes straight away, combining display codes and the recent-orders
 * check into a list that it pushes into categoryGroupsSubject, and it toggles
 * hasPreviousOrdersSubject around that subscription. The subscription goes to addDisposable on the
 * base presenter, and the category and recent-orders actions are forwarded to the parent
 * navigator.
 */
package app.menu.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import app.menu.filters.BasketSummary;
import app.menu.filters.FilterGroup;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.SelectedFilter;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PreOrderPresenterImpl extends PreOrderPresenter {

	public final PreOrderUseCase preOrderUseCase;

	public final BehaviorSubject<List<MenuCategoryGroup>> categoryGroupsSubject;

	public final Observable<List<FilterGroup>> orderItems;

	public final Observable<List<SelectedFilter>> recentOrders;

	public final BehaviorSubject<Boolean> hasPreviousOrdersSubject;

	public final Observable<BasketSummary> banner;

	public final app.preorder.presenter.PreOrderPresenter navigator;

	public PreOrderPresenterImpl(PreOrderUseCase preOrderUseCase,
								 app.preorder.presenter.PreOrderPresenter parentPresenter) {
		super();
		Intrinsics.checkNotNullParameter(preOrderUseCase, "preOrderUseCase");
		Intrinsics.checkNotNullParameter(parentPresenter, "parentPresenter");

		this.preOrderUseCase = preOrderUseCase;
		navigator = parentPresenter;

		// Starts with an empty list, so a view that subscribes before the first combined result
		// gets an empty menu instead of waiting.
		final BehaviorSubject<List<MenuCategoryGroup>> categorySubject = BehaviorSubject.createDefault(kotlin.collections.CollectionsKt.emptyList());
		Intrinsics.checkNotNullExpressionValue(categorySubject, "BehaviorSubject.createDe\u2026ist<MenuCategoryGroup>())");
		categoryGroupsSubject = categorySubject;
		// These streams are fetched once here, and the getters return the same instances.
		orderItems = preOrderUseCase.getStoredFilters();
		recentOrders = preOrderUseCase.getSelectedFiltersSubject();

		final BehaviorSubject<Boolean> hasPreviousSubject = BehaviorSubject.createDefault(false);
		Intrinsics.checkNotNullExpressionValue(hasPreviousSubject, "BehaviorSubject.createDefault(false)");
		hasPreviousOrdersSubject = hasPreviousSubject;

		banner = preOrderUseCase.getBasketInfoStream();

		// combineLatest emits only after both sources have produced a value, then again on each
		// later value from either source.
		final Disposable disposable = Observable
				.combineLatest(
						preOrderUseCase.getDisplayCodes().map(MapValuesFunction.instance),
						preOrderUseCase.getRecentOrdersLimited().map(HasItemsFunction.instance),
						CombineFunction.instance)
				.doOnSubscribe(new Consumer<Disposable>() {

					@Override
					public final void accept(Disposable subscription) {
						// The flag subject gets true as soon as the subscription starts, which is
						// during construction, so it reads true until the first list arrives.
						getHasPreviousOrders().onNext(true);
					}
				})
				.doOnNext(new Consumer<List<MenuCategoryGroup>>() {

					@Override
					public final void accept(List<MenuCategoryGroup> categoryGroups) {
						// Each combined list sets the flag back to false, and so does termination
						// below, whether by completion or by error. The sequence is: false when
						// created, true on subscribe, false on the first list.
						getHasPreviousOrders().onNext(false);
					}
				})
				.doAfterTerminate(new Action() {

					@Override
					public final void run() {
						getHasPreviousOrders().onNext(false);
					}
				})
				.subscribe(
						new Consumer<List<MenuCategoryGroup>>() {

							@Override
							public final void accept(List<MenuCategoryGroup> groups) {
								getCategoryGroups().onNext(groups);
							}
						},
						StackTracePrinter.instance);
		Intrinsics.checkNotNullExpressionValue(disposable, "Observable.combineLatest…{ it.printStackTrace() })");

		// Registered with the base presenter so the subscription made in the constructor can be
		// released along with the presenter.
		addDisposable(disposable);
	}

	/** Everything is set up in the constructor. */
	@Override
	public void initialize() {
	}

	@Override
	public final Observable<BasketSummary> getBanner() {
		return banner;
	}

	@Override
	public final Observable<List<FilterGroup>> getOrderItems() {
		return orderItems;
	}

	@Override
	public final OrderScenario getScenario() {
		return preOrderUseCase.getOrderScenario();
	}

	@Override
	public final Observable<List<SelectedFilter>> getRecentOrders() {
		return recentOrders;
	}

	@Override
	public final void selectCategory(MenuCategoryGroup categoryGroup) {
		Intrinsics.checkNotNullParameter(categoryGroup, "categoryGroup");
		navigator.selectCategoryGroup(categoryGroup);
	}

	@Override
	public final void viewRecentOrders() {
		// Opening recent orders is done by clearing the navigator's selection; no recent-orders
		// call is made here.
		navigator.clearSelection();
	}

	@Override
	public final BehaviorSubject<List<MenuCategoryGroup>> getCategoryGroups() {
		return categoryGroupsSubject;
	}

	@Override
	public final BehaviorSubject<Boolean> getHasPreviousOrders() {
		return hasPreviousOrdersSubject;
	}
}
