/*
 * Presents the pre-order menu as one flat list of MenuItem2 rows: a recent-orders section followed
 * by product sections grouped under category headers. setCategoryGroup drives both sections: each
 * new group switches the product and recent-order queries of PreOrderUseCase, and loadMenu merges
 * the two results with combineLatest. It then publishes the rows, their headers and a loading flag
 * through BehaviorSubjects. indexOfCategory, categoryAt and getSelectedCategoryIndex translate
 * between list positions and categories by reading the latest menuData value. Cart actions are
 * gated by isAuthorized, and view reactions are sent to withView as small Function1 actions.
 */
package app.preorder.menu;

import android.text.TextUtils;
import android.view.View;

import app.checkout.support.AnalyticsManager;
import app.checkout.support.AppResources;
import app.api.model.Product;
import app.menu.adapter.Category;
import app.menu.adapter.MenuItem2;
import app.menu.adapter.MenuItem2.CategoryItem;
import app.menu.adapter.MenuItem2.OrderItem;
import app.menu.adapter.MenuItem2.ProductItem;
import app.menu.filters.BasketSummary;
import app.menu.filters.CartItemHelper;
import app.menu.filters.FilterGroup;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.RecentOrder;
import app.menu.filters.SelectedFilter;
import app.preorder.presenter.PreOrderPresenter;
import app.ui.base.optional.Optional;
import app.ui.base.optional.ViewUtils;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.ssmctech.peppersdk.model.menu.MenuV4Category;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PreOrderMenuPresenter extends MenuPresenter {

    public static final Companion Companion = new Companion();

    /**
     * Source of menu products, recent orders, cart state and ordering flags; every data stream
     * here except the local subjects comes from it.
     */
    private final PreOrderUseCase preOrderUseCase;
    private final AppResources resourceManager;
    private final PreOrderPresenter parentPresenter;

    /**
     * Holds the latest flattened rows, recent-orders section first; starts empty so position
     * lookups see an empty list before the first load.
     */
    private final BehaviorSubject<List<MenuItem2>> menuData = BehaviorSubject.createDefault(Collections.emptyList());
    private final BehaviorSubject<List<Category>> categories = BehaviorSubject.createDefault(Collections.emptyList());
    /**
     * Has no default, so getValue is null until categoryAt first resolves a category.
     */
    private final BehaviorSubject<Category> selectedCategory = BehaviorSubject.create();
    private final Observable<List<FilterGroup>> pendingOrders;
    private final BehaviorSubject<List<SelectedFilter>> orders;
    private final BehaviorSubject<Boolean> loadingState = BehaviorSubject.createDefault(false);
    /**
     * Has no default, so loadMenu emits nothing until setCategoryGroup is called; because a
     * BehaviorSubject replays its latest value, that call may come before or after loadMenu.
     */
    private final BehaviorSubject<Optional<MenuCategoryGroup>> categoryGroup = BehaviorSubject.create();

    public PreOrderMenuPresenter(PreOrderUseCase preOrderUseCase, AppResources resourceManager, PreOrderPresenter parentPresenter) {
        this.preOrderUseCase = preOrderUseCase;
        this.resourceManager = resourceManager;
        this.parentPresenter = parentPresenter;

        // Both streams come from the use case and are not created here, so other users of the same
        // use case see the same filter state.
        pendingOrders = preOrderUseCase.getStoredFilters();
        orders = preOrderUseCase.getSelectedFiltersSubject();
    }

    @Override
    public BehaviorSubject<List<MenuItem2>> getMenuData() {
        return menuData;
    }

    @Override
    public BehaviorSubject<List<Category>> getCategories() {
        return categories;
    }

    @Override
    public BehaviorSubject<Category> getSelectedCategory() {
        return selectedCategory;
    }

    @Override
    public BehaviorSubject<List<SelectedFilter>> getOrders() {
        return orders;
    }

    @Override
    public BehaviorSubject<Boolean> getLoadingState() {
        return loadingState;
    }

    @Override
    public Observable<List<FilterGroup>> getPendingOrders() {
        return pendingOrders;
    }

    /**
     * Returns true whenever ordering is available, whatever the enabled flag says. When it returns
     * false it also tells the view how to react.
     */
    public final boolean isAuthorized() {
        boolean isOrderingEnabled = preOrderUseCase.isOrderingEnabled();
        boolean isOrderingAvailable = preOrderUseCase.isOrderingAvailable();

        // Neither enabled nor available clears the cart. Enabled but unavailable only refreshes
        // it.
        if (!isOrderingEnabled && !isOrderingAvailable) {
            withView(ClearCartAction.INSTANCE);
        } else if (!isOrderingAvailable) {
            withView(RefreshCartAction.INSTANCE);
        } else {
            return true;
        }
        return false;
    }

    @Override
    public void loadMenu() {
        // Product section: switchMap drops the previous query when the group changes, and
        // distinctUntilChanged skips a group equal to the one before it.
        Observable<List<MenuItem2>> menuObservable =
            categoryGroup
                .distinctUntilChanged()
                .switchMap(group -> {
                    MenuCategoryGroup value = group.getValue();
                    // An empty Optional means no group is chosen, so every mapped category is
                    // shown.
                    if (value == null) {
                        return preOrderUseCase.getMappedProducts();
                    } else if (value.isRecentOrdersGroup()) {
                        return Observable.just(Collections.<MenuV4Category, List<Product>>emptyMap());
                    }
                    final List<String> categoryIds = group.getValue().getCategoryIds();
                    return preOrderUseCase.getMappedProducts().map(
                        map -> {
                            // LinkedHashMap keeps the use case's category order while dropping
                            // categories whose id is not in the group. For example, ids [b] over
                            // categories a, b, c leaves only b.
                            final Map<MenuV4Category, List<Product>> filtered = new LinkedHashMap<>();
                            for (Map.Entry<MenuV4Category, List<Product>> entry : map.entrySet()) {
                                if (categoryIds.contains(entry.getKey().getId())) {
                                    filtered.put(entry.getKey(), entry.getValue());
                                }
                            }
                            return filtered;
                        }
                    );
                })
                .observeOn(Schedulers.io())
                .map(MenuFlattener.INSTANCE);

        // Recent-orders section follows the opposite rule. No group gives the limited list, the
        // recent-orders group requests 10, and any other group gives an empty list.
        Observable<List<MenuItem2>> recentOrderObservable =
            categoryGroup
                .distinctUntilChanged()
                .switchMap(group ->
                    group.getValue() == null
                        ? preOrderUseCase.getRecentOrdersLimited()
                        : group.getValue().isRecentOrdersGroup()
                            ? preOrderUseCase.getRecentOrders(10)
                            : Observable.just(Collections.<RecentOrder>emptyList())
                )
                .observeOn(Schedulers.io())
                .map(list -> {
                    final List<MenuItem2> data = new ArrayList<>();

                    // An empty list adds no header, so no recent-orders category appears at all.
                    if (!list.isEmpty()) {
                        // The header category gets a null id. indexOfCategory, categoryAt and
                        // getSelectedCategoryIndex all rely on that null id to recognise this
                        // section.
                        Category categoryItem = new Category(
                            null,
                            resourceManager.getString(R.string.menu_category_recent_orders)
                        );
                        data.add(new CategoryItem(categoryItem));
                        for (RecentOrder menuItem : list) {
                            data.add(new OrderItem(menuItem));
                        }
                    }
                    return data;
                });

        // combineLatest waits until both sections have emitted once, then re-emits on each change.
        // CombineListsFunction puts the recent orders first.
        Disposable disposable = Observable.combineLatest(recentOrderObservable, menuObservable, CombineListsFunction.INSTANCE)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(d -> getLoadingState().onNext(true))
            .doAfterNext(x -> getLoadingState().onNext(false))
            .doAfterTerminate(() -> getLoadingState().onNext(false))
            .subscribe(data -> {
                // Headers are collected in row order, so positions in categories follow the order
                // of the sections on screen.
                List<Category> categoryList = new ArrayList<>();
                for (MenuItem2 e : data) {
                    if (e instanceof CategoryItem) {
                        categoryList.add(((CategoryItem) e).getCategory());
                    }
                }
                getCategories().onNext(categoryList);
                getMenuData().onNext(data);
            }, ThrowableReporter.INSTANCE);

        addDisposable(disposable);
    }

    @Override
    public int indexOfCategory(Category category) {
        // A null or blank id stands for the recent-orders header, which is always the first row
        // when present, so 0 is returned without searching.
        if (category.getId() == null || StringsKt.isBlank(category.getId())) {
            return 0;
        }
        List<MenuItem2> data = getMenuData().getValue();
        if (data == null) {
            return 0;
        }
        int i = 0;
        // Returns the first row that is the category's header or one of its products. Since a
        // header precedes its products, this is normally the header's position. For rows [recent,
        // order, catA, p1] and category catA the result is 2.
        for (MenuItem2 menuItem : data) {
            if (
                menuItem instanceof CategoryItem && TextUtils.equals(((CategoryItem) menuItem).getCategory().getId(), category.getId())
                    || menuItem instanceof ProductItem && TextUtils.equals(((ProductItem) menuItem).getProduct().getCategoryId(), category.getId())
            ) {
                return i;
            }
            i++;
        }

        // -1 means the category has no row in the current list.
        return -1;
    }

    @Override
    public Category categoryAt(int index) {
        List<MenuItem2> data = getMenuData().getValue();
        if (data == null) {
            return null;
        }
        // An index outside the list is treated like a missing row and yields null.
        MenuItem2 menuItem = index >= 0 && index < data.size() ? data.get(index) : null;
        if (menuItem == null) {
            return null;
        }

        Category category = null;
        if (menuItem instanceof CategoryItem) {
            category = ((CategoryItem) menuItem).getCategory();
        } else if (menuItem instanceof ProductItem) {
            // A product row maps to the header whose id equals the product's category id.
            MenuItem2.CategoryItem found = null;
            for (MenuItem2 e : data) {
                if (e instanceof CategoryItem && TextUtils.equals(((CategoryItem) e).getCategory().getId(), ((ProductItem) menuItem).getProduct().getCategoryId())) {
                    found = (CategoryItem) e;
                    break;
                }
            }
            if (found != null) {
                category = found.getCategory();
            }
        } else if (menuItem instanceof OrderItem) {
            MenuItem2.CategoryItem found = null;
            for (MenuItem2 e : data) {
                // An order row maps to the header with a null id, the recent-orders header built
                // in loadMenu.
                if (e instanceof CategoryItem && ((CategoryItem) e).getCategory().getId() == null) {
                    found = (CategoryItem) e;
                    break;
                }
            }
            if (found != null) {
                category = found.getCategory();
            }
        }
        // Resolving a row also makes its category the selected one; that is why this lookup
        // changes state.
        if (category != null) {
            getSelectedCategory().onNext(category);
        }
        return category;
    }

    @Override
    public OrderScenario getOrderScenario() {
        return preOrderUseCase.getOrderScenario();
    }

    @Override
    public int getSelectedCategoryIndex() {
        // Finds the selected category's position in the header list. TextUtils.equals treats two
        // null ids as equal, so the recent-orders header matches itself.
        List<Category> categories = getCategories().getValue();
        if (categories == null) {
            return -1;
        }
        Category selected = getSelectedCategory().getValue();
        if (selected == null) {
            return -1;
        }
        int i = 0;
        for (Category category : categories) {
            if (TextUtils.equals(category.getId(), selected.getId())) {
                return i;
            }
            i++;
        }

        return -1;
    }

    @Override
    public Observable<BasketSummary> cartEvents() {
        return preOrderUseCase.getBasketInfoStream();
    }

    @Override
    public void addToCart(Product product, int quantity) {
        if (!isAuthorized()) {
            return;
        }

        // Only products without choices are added straight to the cart, one cart item carrying the
        // given quantity. Other products are ignored here.
        if (!product.hasChoices()) {
            preOrderUseCase.addItem(CartItemHelper.createItem(product, quantity));
        }
    }

    @Override
    public void onClose() {
        parentPresenter.clearSelection();
    }

    @Override
    public void onProductClicked(Product product, View productTitle, View productImage) {
        String analyticsName = product.getAnalyticsName();
        // The click is logged before the authorization check, so it is recorded even when ordering
        // is blocked. The analytics name falls back to the product name.
        AnalyticsManager.getInstance().logPreorderMenuItemClick(analyticsName == null ? product.getName() : analyticsName);
        if (isAuthorized()) {
            // Products for which hasChoices returns true are animated to the cart by the parent
            // presenter. Those for which hasNoChoices returns true open product details. A product
            // matching neither does nothing.
            if (product.hasChoices()) {
                parentPresenter.animateProductToCart(product, productTitle, productImage);
            } else if (product.hasNoChoices()) {
                withView(new ProductAction(product));
            }
        }
    }

    // Picks the item with the highest rank; on a tie the first one wins.
    private RecentOrder.RecentOrderItem earliestProduct(List<RecentOrder.RecentOrderItem> products) {
        // An empty list yields null; callers must check for it.
        Iterator<RecentOrder.RecentOrderItem> iterator = products.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        RecentOrder.RecentOrderItem best = iterator.next();
        if (iterator.hasNext()) {
            // The rank of the first item is computed only when there is more than one item to
            // compare.
            int bestRank = CartItemHelper.rank(best.getProduct());
            do {
                RecentOrder.RecentOrderItem next = iterator.next();
                int rank = CartItemHelper.rank(next.getProduct());
                if (bestRank < rank) {
                    best = next;
                    bestRank = rank;
                }
            } while (iterator.hasNext());
        }
        return best;
    }

    @Override
    public void onReorder(RecentOrder order) {
        // Logged before the authorization check, like the other click events.
        AnalyticsManager.getInstance().logPreorderRecentOrderAddToBasket();
        if (!isAuthorized()) {
            return;
        }

        // A single item over the ASAP limit is enough to send the whole reorder to the view for
        // confirmation.
        boolean hasLimited = false;
        for (RecentOrder.RecentOrderItem p : order.getProducts()) {
            if (preOrderUseCase.exceedsAsapLimit(p.getProduct())) {
                hasLimited = true;
                break;
            }
        }

        Product limitedProduct = null;
        if (hasLimited) {
            // The item passed to the view is the highest-ranked one in the whole order, which is
            // not necessarily the item that exceeded the limit.
            RecentOrder.RecentOrderItem item = earliestProduct(order.getProducts());
            if (item != null) {
                limitedProduct = item.getProduct();
            }
        }
        Single<Boolean> checkTask;
        // Without limited items the reorder goes ahead at once. With them, a missing view or a
        // null Single counts as a refusal, so nothing is added.
        if (hasLimited) {
            PreOrderMenuView view = getView();
            if (view != null) {
                checkTask = view.checkLimitedProduct(limitedProduct);
                if (checkTask == null) {
                    checkTask = Single.just(false);
                }
            } else {
                checkTask = Single.just(false);
            }
        } else {
            checkTask = Single.just(true);
        }

        // On confirmation each item without choices is re-added with its recorded quantity. Items
        // with choices are skipped. Errors are only printed.
        Disposable disposable = checkTask.subscribe(valid -> {
            if (valid) {
                for (RecentOrder.RecentOrderItem m : order.getProducts()) {
                    if (m.getProduct().hasNoChoices()) {
                        preOrderUseCase.addItem(CartItemHelper.createItem(m.getProduct(), m.getQuantity()));
                    }
                }
            }
        }, ThrowableLogger.INSTANCE);
        addDisposable(disposable);
    }

    @Override
    public void onOrderClicked(RecentOrder order) {
        AnalyticsManager.getInstance().logPreorderRecentOrderClick();
        if (isAuthorized()) { withView(new OrderAction(order)); }
    }

    @Override
    public void setCategoryGroup(MenuCategoryGroup groupName) {
        // A null group becomes an empty Optional, which loadMenu treats as showing all categories
        // and the limited recent orders.
        this.categoryGroup.onNext(ViewUtils.toOptional(groupName));
    }

    /**
     * Sent to withView when ordering is enabled but unavailable. invoke casts its argument to
     * PreOrderMenuView and returns Unit.
     */
    private static final class RefreshCartAction extends Lambda implements Function1 {
        public static final RefreshCartAction INSTANCE = new RefreshCartAction();

        private RefreshCartAction() {
            super(1);
        }

        public final void refreshCart(PreOrderMenuView view) {
            view.refreshCart();
        }

        @Override
        public Object invoke(Object p) {
            this.refreshCart((PreOrderMenuView) p);
            return Unit.INSTANCE;
        }
    }

    /**
     * Sent to withView when ordering is neither enabled nor available. invoke casts its argument
     * to PreOrderMenuView.
     */
    private static final class ClearCartAction extends Lambda implements Function1 {
        public static final ClearCartAction INSTANCE = new ClearCartAction();

        private ClearCartAction() {
            super(1);
        }

        public final void clearCart(PreOrderMenuView view) {
            view.clearCart();
        }

        @Override
        public Object invoke(Object p) {
            this.clearCart((PreOrderMenuView) p);
            return Unit.INSTANCE;
        }
    }

    /**
     * Joins the two section lists into a new list, first argument first, so neither input list is
     * modified.
     */
    private static final class CombineListsFunction implements BiFunction<List<? extends MenuItem2>, List<? extends MenuItem2>, List<MenuItem2>> {
        public static final CombineListsFunction INSTANCE = new CombineListsFunction();

        private CombineListsFunction() {
        }

        @Override
        public final List<MenuItem2> apply(List<? extends MenuItem2> t1, List<? extends MenuItem2> t2) {
            List<MenuItem2> data = new ArrayList<MenuItem2>();
            data.addAll(t1);
            data.addAll(t2);
            return data;
        }
    }

    /**
     * Carries the clicked product to the view's product-details screen through withView.
     */
    private static final class ProductAction extends Lambda implements Function1 {
        private final Product product;

        ProductAction(Product product) {
            super(1);
            this.product = product;
        }

        public final void addProduct(PreOrderMenuView view) {
            view.showProductDetails(this.product);
        }

        @Override
        public Object invoke(Object p) {
            this.addProduct((PreOrderMenuView) p);
            return Unit.INSTANCE;
        }
    }

    /**
     * Carries the clicked recent order to the view's order-details screen through withView.
     */
    private static final class OrderAction extends Lambda implements Function1 {
        private final RecentOrder order;

        OrderAction(RecentOrder order) {
            super(1);
            this.order = order;
        }

        public final void reorder(PreOrderMenuView view) {
            view.showOrderDetails(this.order);
        }

        @Override
        public Object invoke(Object p) {
            this.reorder((PreOrderMenuView) p);
            return Unit.INSTANCE;
        }
    }

    /**
     * Turns each category entry into a header row followed by one row per product, in the map's
     * iteration order. A category with an empty product list still gets its header.
     */
    private static final class MenuFlattener implements Function<Map<MenuV4Category, ? extends List<? extends Product>>, List<MenuItem2>> {
        public static final MenuFlattener INSTANCE = new MenuFlattener();

        private MenuFlattener() {
        }

        @Override
        public List<MenuItem2> apply(Map<MenuV4Category, ? extends List<? extends Product>> map) {
            List<MenuItem2> data = new ArrayList<>();
            for (Map.Entry<MenuV4Category, ? extends List<? extends Product>> entry : map.entrySet()) {
                // The header keeps the menu category's id, which product rows match through
                // getCategoryId in the position lookups.
                MenuItem2.CategoryItem categoryItem = new MenuItem2.CategoryItem(new Category(entry.getKey().getId(), entry.getKey().getTitle()));
                data.add(categoryItem);
                for (Product menuItem : entry.getValue()) {
                    data.add(new MenuItem2.ProductItem(menuItem));
                }
            }
            return data;
        }
    }

    /**
     * Error consumer for the menu subscription. It only prints the stack trace, so the loading
     * flag is reset by doAfterTerminate and no error reaches the view.
     */
    private static final class ThrowableReporter implements Consumer<Throwable> {
        public static final ThrowableReporter INSTANCE = new ThrowableReporter();

        private ThrowableReporter() {
        }

        @Override
        public final void accept(Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    private static final class ThrowableLogger implements Consumer<Throwable> {
        public static final ThrowableLogger INSTANCE = new ThrowableLogger();

        private ThrowableLogger() {
        }

        @Override
        public final void accept(Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

}
