/*
 * Drives the pre-order screens by keeping a stack of view states in a BehaviorSubject and exposing
 * its top element as the current state. On construction it subscribes to the use case's journey
 * errors and to the display codes that pick the first screen. It also combines the menu with the
 * current state so an idle screen gives way to the menu when there are no category groups.
 * pushScreen, collapseBackstack and hasPendingOrder change the stack while holding the subject's
 * monitor, then re-emit it. Most other overrides forward to the use case, and effects on the view
 * run as withView actions.
 */
package app.preorder.presenter;

import android.view.View;

import app.menu.filters.FilterGroup;
import app.menu.filters.FilterType;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.SelectedFilter;
import app.menu.filters.TimeSlot;
import app.api.model.Product;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import kotlin.collections.CollectionsKt;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.Stack;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

public final class PreOrderPresenter2 extends PreOrderPresenter {

	public final PreOrderUseCase useCase;
	/**
	 * Starts with no value, so the first pushScreen creates the Stack; later calls mutate and
	 * re-emit that same instance.
	 */
	public final BehaviorSubject<Stack<PreOrderViewState>> backstack;
	public final Observable<PreOrderViewState> screens;
	public final Observable<List<FilterGroup>> categories;
	public final BehaviorSubject<List<SelectedFilter>> slots;

	public PreOrderPresenter2(PreOrderUseCase preOrderUseCase) {
		useCase = preOrderUseCase;

		BehaviorSubject<Stack<PreOrderViewState>> backstackSubject = BehaviorSubject.create();
		backstack = backstackSubject;
		// Must follow the backstack assignment because observeBackStack returns that field; every
		// stack emission becomes its top state.
		screens = observeBackStack().map(TopScreenSelector.INSTANCE);
		categories = preOrderUseCase.getStoredFilters();
		slots = preOrderUseCase.getSelectedFiltersSubject();

		final class ErrorHandler extends Lambda implements Function1 {

			public final void onError(PreOrderUseCase.JourneyError error) {
				PreOrderPresenter2.this.handleJourneyError(error);
			}

			@Override
			public Object invoke(Object o1) {
				onError((PreOrderUseCase.JourneyError) o1);
				return Unit.INSTANCE;
			}

			public ErrorHandler() {
				super(1);
			}
		}
		// Sends each journey error to handleJourneyError, while a failure of the stream itself
		// goes to ThrowableLogger.
		addDisposable(ViewUtils.subscribeErrors(preOrderUseCase.getErrorSubject(), new ErrorHandler(), ThrowableLogger.INSTANCE));
		// Only the first display-code emission sets a screen, and it is pushed onto whatever stack
		// already exists.
		Disposable categoryDisposable = preOrderUseCase.getDisplayCodes().map(CategoryScreenMapper.INSTANCE).take(1L)
				.subscribe(new Consumer<PreOrderViewState>() {

			@Override
			public final void accept(PreOrderViewState screen) {
				pushScreen(screen, false);
			}
		}, BackstackErrorLogger.INSTANCE);
		addDisposable(categoryDisposable);
		// A true check clears the stack and pushes MenuState; the next state is then MenuState
		// rather than IdleState, so the check turns false and no loop follows.
		Disposable redirectDisposable = Observable.combineLatest(preOrderUseCase.getMenuSubject(), observeState(), MenuRedirectCheck.INSTANCE)
				.subscribe(new Consumer<Boolean>() {

			@Override
			public final void accept(Boolean shouldRedirectToMenu) {
				if (shouldRedirectToMenu.booleanValue()) {
					pushScreen(new PreOrderViewState.MenuState(null), true);
				}

			}
		}, RedirectErrorLogger.INSTANCE);
		addDisposable(redirectDisposable);
	}

	@Override
	public void animateProductToCart(Product product, View productTitle, View productImage) {
		// Product details on top are replaced, not stacked, because the new state has the same
		// class.
		pushScreen(new PreOrderViewState.ProductDetailsState(product, new Optional<>(productImage), new Optional<>(productTitle)), false);
	}

	@Override
	public BehaviorSubject<Stack<PreOrderViewState>> observeBackStack() {
		return backstack;
	}

	/**
	 * Error subtypes other than these four are ignored.
	 */
	public final void handleJourneyError(PreOrderUseCase.JourneyError error) {
		if (error instanceof PreOrderUseCase.JourneyError.FatalError) {
			withView(new FatalErrorAction(error));
		} else if (error instanceof PreOrderUseCase.JourneyError.BasketInvalidatedError) {
			withView(BasketInvalidatedAction.INSTANCE);
		} else if (error instanceof PreOrderUseCase.JourneyError.TimeSlotNotAvailableError) {
			loadAvailableSlots();
		} else if (error instanceof PreOrderUseCase.JourneyError.GeneralError) {
			withView(new GeneralErrorAction(error));
		}
	}

	// Reduces the backstack to a single screen
	public final void collapseBackstack() {
		synchronized (observeBackStack()) {
			Stack<PreOrderViewState> screenBackStack = observeBackStack().getValue();
			if (screenBackStack == null) {
				return;
			}

			// A Stack iterates from bottom to top, so this keeps the first-pushed screen, not the
			// top one; an empty stack leaves only ErrorState.
			PreOrderViewState top = CollectionsKt.firstOrNull(CollectionsKt.toList(screenBackStack));
			if (top == null) {
				top = PreOrderViewState.ErrorState.INSTANCE;
			}

			Stack<PreOrderViewState> collapsed = new Stack<>();
			collapsed.push(top);
			observeBackStack().onNext(collapsed);
			Unit unit = Unit.INSTANCE;
		}
	}

	public final void loadAvailableSlots() {
		// Collapsing first leaves only the root screen while the slots load.
		collapseBackstack();
		// Only one slot list is used; singleOrError turns a stream that completes without an item
		// into an error for SlotsErrorLogger.
		Disposable slotsDisposable = useCase.getAvailableTimeSlots().take(1L).singleOrError().subscribe(new Consumer<List<TimeSlot>>() {

			@Override
			public final void accept(List<TimeSlot> timeSlots) {

				final class ShowSlots extends Lambda implements Function1 {

					public final void showSlots(PreOrderView view) {
						// The basket quantity is read when withView runs this action, not when the
						// slots arrive.
						view.showProducts(timeSlots, useCase.getBasketQuantity());
					}

					@Override
					public Object invoke(Object o1) {
						showSlots((PreOrderView) o1);
						return Unit.INSTANCE;
					}

					public ShowSlots() {
						super(1);
					}
				}
				withView(new ShowSlots());
			}
		}, SlotsErrorLogger.INSTANCE);
		addDisposable(slotsDisposable);
	}

	public final void pushScreen(PreOrderViewState screen, boolean clearStack) {
		// Locking on the subject stops a push, a collapse and a back pop from interleaving on the
		// shared Stack.
		synchronized (observeBackStack()) {
			Stack<PreOrderViewState> backStack = observeBackStack().getValue();
			if (backStack == null) {
				backStack = new Stack<>();
			}

			PreOrderViewState top;
			// With clearStack, [Idle, Menu(a)] becomes only the new screen; without it, pushing
			// Menu(b) gives [Idle, Menu(b)] while pushing ProductDetails gives [Idle, Menu(a),
			// ProductDetails].
			if (clearStack) {
				backStack.clear();
			} else {
				if (!backStack.isEmpty()) {
					top = backStack.peek();
				} else {
					top = null;
				}

				// A screen of the same type as the top one replaces it instead of stacking
				if (top != null && Intrinsics.areEqual(Reflection.getOrCreateKotlinClass(top.getClass()), Reflection.getOrCreateKotlinClass(screen.getClass()))) {
					backStack.pop();
				}
			}

			backStack.push(screen);
			// The same Stack object is emitted again, so a subscriber that holds an earlier
			// emission sees it change.
			observeBackStack().onNext(backStack);
			Unit unit = Unit.INSTANCE;
		}
	}

	@Override
	public void clearAll() {
		// The use case's subscriptions are disposed before the presenter's own.
		useCase.clearDisposables();
		super.clearAll();
	}

	@Override
	public Observable<PreOrderViewState> observeState() {
		return screens;
	}

	@Override
	public String getTitle() {
		return useCase.getDefaultRef();
	}


	@Override
	public Observable<List<FilterGroup>> observeProducts() {
		return categories;
	}

	@Override
	public void initialize() {
	}

	@Override
	public OrderScenario getOrderScenario() {
		return useCase.getOrderScenario();
	}

	@Override
	public Observable<Location> observeLocation() {
		return useCase.getLocationStream();
	}

	@Override
	public OrderScenario getDefaultScenario() {
		return useCase.getOrderScenario();
	}

	@Override
	public BehaviorSubject<List<SelectedFilter>> getProductsSubject() {
		return slots;
	}

	@Override
	public String getSelectedCategoryId() {
		return useCase.getOverrideRef();
	}

	@Override
	public void selectCategoryGroup(MenuCategoryGroup categoryGroup) {
		// Choosing another group while a menu is on top replaces that menu screen.
		pushScreen(new PreOrderViewState.MenuState(categoryGroup), false);
	}

	@Override
	public void onOptionSelected(FilterType type, String groupId, String filterId) {
		useCase.selectFilter(type, groupId, filterId);
	}

	@Override
	public void onDeliveryOptionChanged(TimeSlot slot) {
		useCase.selectTimeSlot(slot);
	}

	@Override
	public void placeOrder(String locationId, OrderScenario mode, String s, String s1, String s2) {
		useCase.initialize(locationId, mode, s, s1, s2);
		// initialize() is empty in this class, so the setup rests on the use-case call.
		initialize();
	}

	@Override
	public boolean hasPendingOrder() {
		// Works as back navigation: with two or more screens it pops the top and returns true, so
		// [Idle, Menu] becomes [Idle]; a lone root screen or a missing stack returns false.
		synchronized (observeBackStack()) {
			Stack<PreOrderViewState> screenBackstack = observeBackStack().getValue();
			if (screenBackstack == null) {
				return false;
			}

			if (screenBackstack.size() > 1) {
				screenBackstack.pop();
				observeBackStack().onNext(screenBackstack);
				return true;
			}

			return false;
		}
	}

	@Override
	public void clearSelection() {
		// Both targets are singletons pushed without clearing, so repeated calls replace the top
		// rather than stack.
		if (useCase.isOrderToTable()) {
			pushScreen(PreOrderViewState.LoadingState.INSTANCE, false);
		} else {
			pushScreen(PreOrderViewState.EmptyState.INSTANCE, false);
		}
	}
}
