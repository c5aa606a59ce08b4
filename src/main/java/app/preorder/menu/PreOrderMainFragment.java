/*
 * Drives the pre-order menu screen. setupViews subscribes to the presenter's streams of menu
 * items, categories, filters, basket summary and loading state, and registers each subscription
 * with addDisposable. A BehaviorSubject of DisplayMode (main, categories sheet, filters) is the
 * shared UI state: clicks, back presses and the category auto-open write to it, and combined
 * streams redraw the layout, toolbar and sheet from it. Scrolling the menu reports its first
 * visible row to the presenter, and each distinct selected category the presenter emits animates
 * the header. Picking a category in the sheet stores it as pending and scrolls the menu there
 * after the next layout. Both adapters are created lazily and need preOrderUseCase assigned before
 * first use.
 */
package app.preorder.menu;

import android.animation.LayoutTransition;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.ui.binding.FiltersListBinding;
import app.ui.binding.PreorderHeaderBinding;
import app.ui.binding.PreorderMenuBinding;
import app.menu.adapter.CategoryPickerAdapter;
import app.menu.adapter.CategorySelection;
import app.menu.adapter.Category;
import app.menu.adapter.MenuAdapter;
import app.menu.adapter.MenuItem2;
import app.menu.filters.BasketSummary;
import app.menu.filters.CartItemHelper;
import app.menu.filters.MenuCategoryGroup;
import app.menu.filters.RecentOrder;
import app.api.model.Product;
import app.ui.decorator.UiSettings2;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.AnalyticsManager;
import app.navigation.BackPressHandler;
import app.recentorder.items.RecentOrderItemsFragment;
import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.ViewUtils;
import app.ui.base.optional.NoChangeAnimator;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PreOrderMainFragment
        extends BaseBindingFragment<PreOrderMenuView, MenuPresenter, PreorderMenuBinding>
        implements PreOrderMenuView, BackPressHandler {

    // ------------------------------------------------------------
    // --------------------- Members ------------------------------
    // ------------------------------------------------------------

    public static final Factory FACTORY = new Factory();

    /**
     * Returned by getViewContract as the view the presenter works with.
     */
    public final PreOrderMainFragment self = this;

    // menu

    public final Lazy menuAdapter
            = LazyKt.lazy(new MenuAdapterFactory());

    // categories

    public final Lazy categoryAdapter
            = LazyKt.lazy(new CategoryAdapterFactory());

    // ui

    public Category pendingCategory;
    /**
     * Written on every menu scroll: 48 after a downward scroll (dy > 0), 80 after an upward one,
     * and null when dy is 0. updateCategoryHeader picks the header animation from it.
     */
    public Integer lastScrollDirection;

    /**
     * Starts in MAIN. BehaviorSubject replays the latest mode to each new subscriber and lets
     * getValue read it synchronously, which the back press, overlay tap, toolbar and auto-open
     * logic all rely on.
     */
    public final BehaviorSubject<DisplayMode> displayModeSubject
            = BehaviorSubject.createDefault(DisplayMode.MAIN);

    /**
     * True only while the categories sheet is shown. It feeds CategoryItemsCombiner so the sheet's
     * rows collapse to the selected category once it closes.
     */
    public final Observable<Boolean> isCategoriesMode
            = displayModeSubject.map(CategoriesModeMapper.INSTANCE);

    /**
     * Forwards menu row interactions to the presenter unchanged. Product clicks also pass the
     * title and image views along with the product.
     */
    public final MenuAdapter.OnItemInteractionListener menuListener
            = new MenuAdapter.OnItemInteractionListener() {

        @Override
        public void onProductClick(Product product, View productTitle, View productImage) {
            getPresenter().onProductClicked(product, productTitle, productImage);
        }

        @Override
        public void onAddToBasketClick(RecentOrder order) {
            getPresenter().onRecentOrderClicked(order);
        }

        @Override
        public void onOrderClick(RecentOrder order) {
            getPresenter().onRecentOrderDetailsClicked(order);
        }
    };

    /**
     * Must be assigned before confirmProductAdd runs, which throws when this is still null.
     */
    public TenantSettingsManager configDataManager;

    /**
     * Must be assigned before setupViews, because both the menu adapter's factory and the
     * basket-items subscription throw when it is null.
     */
    public PreOrderUseCase preOrderUseCase;

    /**
     * Set the first time the categories sheet opens by itself. It is never reset here, so the
     * automatic opening happens at most once per fragment instance.
     */
    public boolean categoriesAutoOpened;

    public final String screenTag = "PreOrderMainFragment";

    public Void noValue;

    // ------------------------------------------------------------
    // --------------------- Public API ---------------------------
    // ------------------------------------------------------------

    public final PreOrderUseCase getPreOrderUseCase() {
        PreOrderUseCase pouc = this.preOrderUseCase;
        // Kotlin lateinit-style check: an unset value throws UninitializedPropertyAccessException
        // rather than being returned as null.
        if (pouc == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preOrderUseCase");
        }
        return pouc;
    }

    // ------------------------------------------------------------
    // --------------------- Lifecycle ----------------------------
    // ------------------------------------------------------------

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // the fragment arguments take precedence over the saved state
        Bundle arguments = this.getArguments();
        if (arguments != null) bundle = arguments;

        // The key matches the one Factory.newInstance writes. With neither arguments nor saved
        // state, the presenter receives a null group.
        MenuCategoryGroup group
                = ((bundle != null)
                ? ((MenuCategoryGroup) bundle.getParcelable("cat_group"))
                : (null));

        getPresenter().setCategoryGroup(group);
    }

    @Override
    public void setupViews() {
        // The presenter is told the view is ready before any of its streams are subscribed below.
        getPresenter().onViewReady();
        // The enter transition waits until OnMenuItemsLoaded calls startPostponedEnterTransition
        // after the first list commit. With this AndroidX timeout overload, it also starts by
        // itself after 500 ms.
        postponeEnterTransition(500L, TimeUnit.MILLISECONDS);

        PreorderMenuBinding binding = this.getBinding();


        // -- Header

        {
            FragmentActivity activity = this.getActivity();
            // The host renders the header and sets up the filters only when it is a
            // PreOrderOC2Activity; under any other host both stay as inflated.
            PreOrderOC2Activity orderActivity = ((activity instanceof PreOrderOC2Activity) ? ((PreOrderOC2Activity) activity) : (null));
            if (orderActivity != null) {
                PreorderHeaderBinding header = binding.incPreOrderHeaderContainer;
                orderActivity.renderHeader(header);
            }

            FragmentActivity activity2 = this.getActivity();
            PreOrderOC2Activity orderActivity2 = ((activity2 instanceof PreOrderOC2Activity) ? ((PreOrderOC2Activity) activity2) : (null));
            if (orderActivity2 != null) {
                FiltersListBinding filters = binding.incPreOrderFilters;

                PreorderHeaderBinding header = binding.incPreOrderHeaderContainer;
                orderActivity2.setupFilters(filters, header);
            }
        }

        // The mode is still MAIN at this point, so the scenario title is shown, not the filters
        // title.
        this.updateHeaderTitle();

        this.getUiDecorator().applyTextStyle(binding.placeholderTv);


        // -- Floating 'View basket' button


        {
            View root = binding.incViewBasketButton.getRoot();
            // The basket button starts hidden. BasketSummaryBinder shows it once a summary with a
            // positive total plus item count arrives.
            ViewUtils.setVisible(root, false);

            binding.incViewBasketButton.getRoot()
                    .setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public final void onClick(View view) {
                                    openBasket();
                                }
                            });

            // update basket button

            Observable<BasketSummary> basketSummary = getPresenter().getBasketSummary();

            addDisposable(ViewUtils.subscribeWithError(basketSummary, new BasketSummaryBinder(binding, this), BasketErrorPrinter.INSTANCE));
        }

        {
            LinearLayout root = binding.incViewBasketButton.getRoot();
            UiSettings2 settings = this.getUiDecorator().getUiSettings();
            root.setBackgroundColor(settings.getPrimaryColor());
        }

        LinearLayout basketRoot = binding.incViewBasketButton.getRoot();
        // Each text and image child the helper returns is tinted with the on-primary colour, so it
        // stays readable on the primary background set just above.
        for (View child : ViewUtils.getChildViews(basketRoot)) {
            if (child instanceof TextView) {
                TextView textView = (TextView) child;
                UiSettings2 settings = this.getUiDecorator().getUiSettings();
                textView.setTextColor(settings.getOnPrimaryColor());
            } else if (child instanceof ImageView) {
                ImageView imageView = ((ImageView) child);
                UiSettings2 settings = this.getUiDecorator().getUiSettings();
                imageView.setImageTintList(ColorStateList.valueOf(settings.getOnPrimaryColor()));
            }
        }

        this.getUiDecorator().decorateButtonContainer(binding.viewBasketButtonContainer);


        // -- Menu


        this.getUiDecorator().applyBackground(binding.contentContainer, false);


        // -- Current category header


        this.getUiDecorator().decorateButtonContainer(binding.currentCategoryHeaderContainer);

        {
            FrameLayout header = binding.currentCategoryHeaderContainer;
            UiSettings2 settings = this.getUiDecorator().getUiSettings();
            header.setBackgroundColor(settings.getPrimaryColor());
        }

        {
            ImageView arrow = binding.currentCategoryHeaderIv;
            UiSettings2 settings = this.getUiDecorator().getUiSettings();
            arrow.setImageTintList(ColorStateList.valueOf(settings.getOnPrimaryColor()));
        }

        // The TextSwitcher calls this factory for each of the two views it alternates between, so
        // both get the same colour, 16 sp text, equal medium-margin padding on every side and
        // gravity 17.
        binding.currentCategoryHeaderTv.setFactory(new ViewSwitcher.ViewFactory() {

            @Override
            public final View makeView() {
                Context context = PreOrderMainFragment.this.requireContext();
                CustomFontTextView textView = new CustomFontTextView(context);
                UiSettings2 settings = PreOrderMainFragment.this.getUiDecorator().getUiSettings();
                textView.setTextColor(settings.getOnPrimaryColor());
                textView.setTextSize(16.0F);
                int padding = (int) PreOrderMainFragment.this.getResourceManager().getDimension(R.dimen.default_margin_medium);
                textView.setPadding(padding, padding, padding, padding);
                textView.setGravity(17);
                return textView;
            }
        });

        {
            RecyclerView menuList = binding.menuItemsList;
            // This first access creates the adapter through MenuAdapterFactory, which is why
            // preOrderUseCase must already be set.
            menuList.setAdapter(this.getMenuAdapter());
            // A fixed size lets RecyclerView skip re-measuring itself when items change, and up to
            // ten off-screen rows stay bound for quick scroll-back.
            binding.menuItemsList.setHasFixedSize(true);
            binding.menuItemsList.setItemViewCacheSize(10);
        }

        // Each menu list goes to OnMenuItemsLoaded, which submits it to the adapter and then
        // releases the postponed transition.
        addDisposable(
                ViewUtils.subscribeWithError(
                        getPresenter().getMenuItems(),

                        new OnMenuItemsLoaded(),

                        MenuErrorPrinter.INSTANCE
                )
        );

        {
            PreOrderUseCase pouc = this.preOrderUseCase;
            if (pouc == null) {
                Intrinsics.throwUninitializedPropertyAccessException("preOrderUseCase");
            }

            final class OnOrderItemsChanged extends Lambda implements Function1 {

                /**
                 * The emitted list is not read: any change to the basket items rebinds every menu
                 * row through notifyDataSetChanged.
                 */
                public final void handle(List<OrderV4Item> list) {
                    getMenuAdapter()
                            .notifyDataSetChanged();
                }

                @Override
                public Object invoke(Object o) {
                    handle((List) o);
                    return Unit.INSTANCE;
                }

                OnOrderItemsChanged() {
                    super(1);
                }
            }

            final Disposable disposable =
                    ViewUtils.subscribeWithError(

                            pouc.getOrderBasketItems(),

                            new OnOrderItemsChanged(),

                            OrderItemsErrorPrinter.INSTANCE
                    );

            addDisposable(disposable);
        }


        // -- Selected category


        {
            // distinctUntilChanged, based on Category.equals, keeps a repeated category from
            // replaying the header animation and the haptic tick.
            Observable selectedCategory = getPresenter().getSelectedCategory().distinctUntilChanged();

            addDisposable(
                    ViewUtils.subscribeWithError(
                            selectedCategory,

                            new OnCategorySelected(),

                            CategoryErrorPrinter.INSTANCE
                    )
            );

            binding.menuItemsList.addOnScrollListener(
                    new RecyclerView.OnScrollListener() {

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            // Each scroll records its direction for the next header animation,
                            // then reports the new first visible row to the presenter.
                            lastScrollDirection = (dy > 0) ? Integer.valueOf(48) : (dy < 0) ? Integer.valueOf(80) : null;
                            rememberFirstVisiblePosition();
                        }
                    });
        }


        // -- Overlay dim style


        {
            View overlay = binding.contentOverlay;
            UiSettings2 settings = this.getUiDecorator().getUiSettings();
            // An alpha of 150 out of 255 lays the background colour over the menu at about 59%
            // opacity while the sheet or filters are open.
            overlay.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(settings.getBackgroundColor(), 150));
        }


        // -- Categories sheet arrow


        final class OnCategoryCountChanged extends Lambda implements Function1 {

            public final void handle(List<Category> it) {
                ImageView arrow = getBinding().currentCategoryHeaderIv;
                // The sheet arrow shows only for more than one category, the same rule
                // CategoryHeaderClickListener uses before opening the sheet.
                ViewUtils.setVisible(arrow, it.size() > 1);
            }

            @Override
            public Object invoke(Object o) {
                handle((List) o);
                return Unit.INSTANCE;
            }

            OnCategoryCountChanged() {
                super(1);
            }
        }

        addDisposable(ViewUtils.subscribeTo(getPresenter().getCategories(), new OnCategoryCountChanged()));

        // -- Opens the categories sheet once when there are several categories

        {
            // takeWhile completes the stream as soon as the mode is not MAIN, a list with exactly
            // one category arrives, or the sheet was already opened automatically. For example, an
            // empty list, then three categories, then an update: the empty list passes and does
            // nothing, the three-category list opens the sheet and sets the flag, and the update
            // fails the predicate and ends the subscription. If a single-category list arrives
            // first, the sheet never opens automatically.
            Disposable disposable
                    = getPresenter().getCategories().takeWhile(new Predicate<List<Category>>() {

                @Override
                public boolean test(List<Category> it) {
                    return (displayModeSubject.getValue() == DisplayMode.MAIN) &&
                            (it.size() != 1) &&
                            (!PreOrderMainFragment.this.categoriesAutoOpened);
                }
            }).subscribe(new Consumer<List<Category>>() {

                @Override
                public void accept(List<Category> list) {
                    // An empty list passes takeWhile, so only lists of more than one category open
                    // the sheet. The mode and flag are checked again because this consumer also
                    // runs for lists the predicate let through.
                    if (list.size() > 1) {
                        if (displayModeSubject.getValue() == DisplayMode.MAIN) {
                            if (!PreOrderMainFragment.this.categoriesAutoOpened) {
                                PreOrderMainFragment.this.displayModeSubject.onNext(DisplayMode.CATEGORIES);
                                PreOrderMainFragment.this.categoriesAutoOpened = true;
                            }
                        }
                    }
                }
            }, ErrorLogConsumer.INSTANCE);

            addDisposable(disposable);
        }

        // -- Categories sheet items

        {
            // combineLatest emits only after categories, mode and selected category have each
            // emitted once. The 200 ms debounce drops the quick run of selections made while
            // scrolling. Debounce delivers on RxJava's computation scheduler, so observeOn moves
            // back to the main thread before the adapter is touched.
            Observable categorySelections
                    = Observable.combineLatest(
                            getPresenter().getCategories(),
                            isCategoriesMode,
                            getPresenter().getSelectedCategory().distinctUntilChanged().debounce(200L, TimeUnit.MILLISECONDS),

                            CategoryItemsCombiner.INSTANCE

                    ).observeOn(AndroidSchedulers.mainThread());

            final class OnCategorySelectionsChanged extends Lambda implements Function1 {

                public final void handle(List<CategorySelection> list) {
                    // Replaces the sheet's rows with the combined selections, either every
                    // category or only the selected one.
                    getCategoryAdapter().setItems(list);
                }

                @Override
                public Object invoke(Object o) {
                    handle((List) o);
                    return Unit.INSTANCE;
                }

                OnCategorySelectionsChanged() {
                    super(1);
                }
            }

            addDisposable(
                    ViewUtils.subscribeWithError(
                            categorySelections,

                            new OnCategorySelectionsChanged(),

                            CategoriesErrorPrinter.INSTANCE
                    )
            );
        }

        // The header opens the sheet only when the menu is idle and has more than one category.
        binding.currentCategoryHeaderContainer.setOnClickListener(new CategoryHeaderClickListener(binding, this));

        {
            RecyclerView categoriesList = binding.categoriesRecyclerView;
            categoriesList.setAdapter(this.getCategoryAdapter());
        }

        {
            ViewGroup content = binding.contentContainer;
            ViewGroup group = null;
            // Only a content container that already has a LayoutTransition is changed. Type 4 is
            // LayoutTransition.CHANGING, which also animates children whose bounds change while no
            // child is added or removed, such as the header showing or hiding.
            if (content instanceof ViewGroup) {
                group = content;
            }
            if (group != null) {
                LayoutTransition layoutTransition = group.getLayoutTransition();
                if (layoutTransition != null) {
                    layoutTransition.enableTransitionType(4);
                }
            }
        }

        binding.contentOverlay.setOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View view) {
                // Tapping the dim overlay returns to MAIN. onNext is skipped when the mode is
                // already MAIN, so the layout and toolbar subscribers are not redrawn for an
                // unchanged mode.
                DisplayMode current = displayModeSubject.getValue();
                DisplayMode main = DisplayMode.MAIN;
                if (current != main) {
                    displayModeSubject.onNext(main);
                }
            }
        });

        {
            RecyclerView categoriesList = binding.categoriesRecyclerView;
            categoriesList.setItemAnimator(new NoChangeAnimator());
            // After each layout of the categories list, CategoriesLayoutListener scrolls it by the
            // presenter's centre offset.
            binding.categoriesRecyclerView.addOnLayoutChangeListener(new CategoriesLayoutListener(binding, this));
        }

        // -- Layout for the display mode

        {
            // The layout is redrawn whenever either whether categories exist or the display mode
            // changes, once both have emitted.
            Observable layoutState
                    = Observable.combineLatest(
                            getPresenter().getCategories()
                                    .map(CategoriesNonEmptyMapper.INSTANCE),
                            displayModeSubject,

                            ToPairCombiner.INSTANCE

                    );

            final class OnLayoutModeChanged extends Lambda implements Function1 {

                public final void handle(Pair<Boolean, ? extends DisplayMode> pair) {
                    DisplayMode mode = pair.getSecond();
                    Boolean hasCategories = pair.getFirst();
                    // The pair is unpacked as (has categories, mode), the order ToPairCombiner
                    // builds it in.
                    applyLayoutForMode(mode, hasCategories);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Pair) o);
                    return Unit.INSTANCE;
                }

                OnLayoutModeChanged() {
                    super(1);
                }
            }

            addDisposable(ViewUtils.subscribeWithError(layoutState,
                    new OnLayoutModeChanged(),
                    PickerErrorPrinter.INSTANCE
            ));
        }

        {
            View view = this.getView();
            if (view != null) {
                // The root's height is known only after layout, so the maximum height is set in a
                // posted runnable. For example, a 1600 px root gives a 1120 px limit, and a view
                // that is gone by then gives 0.
                view.post(new Runnable() {

                    @Override
                    public final void run() {
                        MaxHeightFrameLayout container = getBinding().categoriesContainer;
                        if (container != null) {
                            // the categories sheet takes at most 70% of the fragment's height
                            double factor = 0.7;
                            View root = getView();
                            int maxHeight = (int) (((root != null) ? (root.getHeight()) : (0)) * factor);
                            container.setMaxHeight(maxHeight);
                        }
                    }
                });
            }
        }


        // -- Toolbar action


        final class OnToolbarStateChanged extends Lambda implements Function1 {

            public final void handle(Triple<Boolean, ? extends DisplayMode, Integer> state) {
                DisplayMode mode = state.getSecond();
                // The triple is read in ToTripleCombiner's order: has filters, mode, then selected
                // filters count.
                boolean hasFilters = state.getFirst();
                updateToolbarState(
                        mode,
                        hasFilters,
                        state.getThird().intValue()
                );
            }

            @Override
            public Object invoke(Object o) {
                handle((Triple) o);
                return Unit.INSTANCE;
            }

            OnToolbarStateChanged() {
                super(1);
            }
        }

        {
            // The toolbar redraws when the filter groups, mode or selected filters change, once
            // all three have emitted at least once.
            Observable toolbarState
                    = Observable.combineLatest(
                            getPresenter().getFilters()
                                    .map(FiltersNonEmptyMapper.INSTANCE),
                            displayModeSubject,
                            getPresenter()
                                    .getSelectedFilters().map(FilterCountMapper.INSTANCE),

                            ToTripleCombiner.INSTANCE

                    );

            addDisposable(
                    ViewUtils.subscribeWithError(
                            toolbarState,

                            new OnToolbarStateChanged(),

                            SelectedCountErrorPrinter.INSTANCE
                    )
            );
        }


        // -- Global loading indicator

        {

            final class OnLoadingChanged extends Lambda implements Function1 {

                @Override
                public Object invoke(Object o) {
                    // The boxed value from the generic call is unboxed and passed to the primitive
                    // overload below.
                    invoke(((Boolean) o).booleanValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(boolean isLoading) {
                    ProgressBar progressBar = getBinding().progressBar;
                    // The progress bar mirrors the presenter's loading flag directly.
                    ViewUtils.setVisible(progressBar, isLoading);
                }

                OnLoadingChanged() {
                    super(1);
                }
            }

            addDisposable(ViewUtils.subscribeTo(getPresenter().isLoading(), new OnLoadingChanged()));

            final class OnPlaceholderUpdated extends Lambda implements Function1 {

                public final void handle(Triple<Boolean, Boolean, Boolean> state) {
                    // The triple is read in EmptyStateCombiner's order: menu empty, filters
                    // selected, loading.
                    boolean isMenuEmpty = state.getFirst().booleanValue();
                    boolean hasSelectedFilters = state.getSecond().booleanValue();
                    Boolean isLoading = state.getThird();
                    updatePlaceholder(isMenuEmpty, hasSelectedFilters, isLoading);
                }

                @Override
                public Object invoke(Object o) {
                    handle((Triple) o);
                    return Unit.INSTANCE;
                }

                OnPlaceholderUpdated() {
                    super(1);
                }
            }
            {
                // The placeholder is redrawn from the latest menu items, selected filters and
                // loading flag once each has emitted.
                Observable placeholderState
                        = Observable.combineLatest(
                                getPresenter().getMenuItems(),
                                getPresenter().getSelectedFilters(),
                                getPresenter().isLoading(),

                                EmptyStateCombiner.INSTANCE
                        );

                final Disposable disposable
                        = ViewUtils.subscribeWithError(
                                placeholderState,
                                new OnPlaceholderUpdated(),
                                LoadingErrorPrinter.INSTANCE
                        );

                addDisposable(disposable);
            }
        }
    }

    @Override
    public String getScreenName() {
        // The name reported to the base fragment is the fixed screenTag string.
        return screenTag;
    }

    @Override
    public String getTitle2() {
        // The activity's header shows the venue; this screen sets no title of its own.
        return "";
    }


    /**
     * Returns noValue, which is never assigned in this class.
     */
    public Void getScreenArgs() {
        return noValue;
    }

    @Override
    public PreOrderMainFragment getViewContract() {
        return this.self;
    }

    /**
     * Java form of the base's showMessage with its Kotlin default arguments, as the compiled call
     * below passes them; the flag, mask and marker are not used.
     */
    private static void showMessage(PreOrderMainFragment fragment, String message, android.view.View.OnClickListener listener,
                                    boolean flag, int mask, Object marker) {
        fragment.showMessage(message, listener);
    }

    @Override
    public void showOrderingDisabledError() {
        // Only the message is shown, with no action listener attached.
        showMessage(
                this,
                this.getString(R.string.error_ordering_disabled),
                null,
                false,
                6,
                null

        );
    }

    @Override
    public void showLocationClosedError() {
        // The location-closed dialog is shown through the navigation callback, not through this
        // fragment's own fragment manager.
        CustomDialogFragment dialog
                = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_ERROR);

        this.getNavigationCallback()
                .showDialog(dialog);
    }

    @Override
    public Single<Boolean> confirmProductAdd(Product product) {
        // Delegates the confirmation to CartItemHelper with this fragment's resources, tenant
        // settings and child fragment manager. It throws before delegating if configDataManager
        // was never set.
        CartItemHelper helper = CartItemHelper.INSTANCE;
        AppResources resources = this.getResourceManager();

        TenantSettingsManager config
                = this.configDataManager;
        if (config == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }

        FragmentManager childFragmentManager
                = this.getChildFragmentManager();

        return helper.confirmAddProduct(product, resources, config, childFragmentManager);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderMenuBinding> getBindingInflater() {
        // The base fragment calls this shared function reference to inflate PreorderMenuBinding.
        return BindingInflaterRef.INSTANCE;
    }

    // ------------------------------------------------------------
    // --------------------- Menu with handlers adapter -----------
    // ------------------------------------------------------------

    /** Remembers the picked category, closes the sheet and scrolls the menu to it. */
    public final void selectCategory(Category category) {
        AnalyticsManager.getInstance().logPreorderCategoryPickedFromList();

        // The category is stored before the mode switches back to MAIN, so the posted scroll can
        // still find it.
        this.pendingCategory = category;
        this.displayModeSubject
                .onNext(DisplayMode.MAIN);

        PreorderMenuBinding binding = this.getBinding();
        {
            RecyclerView menuList = binding.menuItemsList;
            // Posting defers the scroll until after the layout pass that the mode change triggers.
            menuList.post(new Runnable() {
                @Override
                public final void run() {
                    scrollToPendingPosition();
                }
            });
        }
    }

    @Override
    public void selectQuantity(Product product) {
        // When the navigation callback returns a chosen quantity, the product is added through the
        // presenter with that quantity.
        final class OnQuantitySelected extends Lambda implements Function2 {

            public final void handle(Product product, int quantity) {
                getPresenter()
                        .addProduct(product, quantity);
            }

            @Override
            public Object invoke(Object first, Object second) {
                handle((Product) first, ((Number) second).intValue());
                return Unit.INSTANCE;
            }

            OnQuantitySelected() {
                super(2);
            }
        }

        this.getNavigationCallback()
                .openProduct(
                        product,
                        new OnQuantitySelected()

                );
    }

    @Override
    public void showRecentOrderItems(RecentOrder order) {
        // The recent order's items open as a dialog fragment in the child fragment manager, under
        // a fixed tag.
        RecentOrderItemsFragment.companion
                .newInstance(order)
                .show(

                        this.getChildFragmentManager(),
                        "RecentOrderItemsFragment"

                );
    }


    // -- aux

    public final void openBasket() {
        // Opening the basket is left to the presenter.
        getPresenter().openBasket();
    }

    public final void rememberFirstVisiblePosition() {
        RecyclerView menuList = getBinding().menuItemsList;
        RecyclerView.LayoutManager layoutManager = menuList.getLayoutManager();
        // Nothing is reported unless the list uses a LinearLayoutManager. On an empty list,
        // findFirstVisibleItemPosition gives RecyclerView.NO_POSITION (-1), which is passed on to
        // the presenter as is.
        LinearLayoutManager manager = ((layoutManager instanceof LinearLayoutManager) ? ((LinearLayoutManager) layoutManager) : (null));
        if (manager != null) {
            int position = manager.findFirstVisibleItemPosition();
            getPresenter().onFirstVisiblePositionChanged(position);
        }
    }

    public final void scrollToPendingPosition() {
        Category category = this.pendingCategory;
        if (category != null) {
            // The pending category is cleared before scrolling, so another posted call finds null
            // and does nothing.
            pendingCategory = null;
            RecyclerView menuList = this.getBinding().menuItemsList;
            this.scrollToPosition(menuList, getPresenter().getCategoryPosition(category));
        }
    }

    public final void scrollToPosition(RecyclerView list, int position) {
        RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
        LinearLayoutManager manager = ((layoutManager instanceof LinearLayoutManager) ? ((LinearLayoutManager) layoutManager) : (null));
        if (manager != null) {
            // An offset of 0 places the item's top edge at the top of the list.
            manager.scrollToPositionWithOffset(position, 0);
        }
    }


    // -- menu adapters


    public final MenuAdapter getMenuAdapter() {
        // The first call runs MenuAdapterFactory, and later calls return the same adapter.
        return (MenuAdapter) this.menuAdapter.getValue();
    }

    public final CategoryPickerAdapter getCategoryAdapter() {
        return (CategoryPickerAdapter) this.categoryAdapter.getValue();
    }

    /**
     * Puts the category group into the fragment's arguments, which survive recreation, under the
     * key onCreate reads back.
     */
    public static final class Factory {

        public Factory() { }

        public final PreOrderMainFragment newInstance(MenuCategoryGroup group) {
            PreOrderMainFragment fragment = new PreOrderMainFragment();
            fragment.setArguments(BundleKt.bundleOf(TuplesKt.to("cat_group", group)));
            return fragment;
        }
    }

    // ------------------------------------------------------------
    // --------------------- UI DisplayModes ----------------------
    // ------------------------------------------------------------

    /**
     * Main: the menu
     * Categories: the categories sheet over the dimmed menu
     * Filters: the filters over the dimmed menu
     */

    public enum DisplayMode {
        /**
         * MAIN is the subject's initial mode and the only one in which the basket button and
         * category header stay in place.
         */
        MAIN,
        CATEGORIES,
        FILTERS
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the sheet or the filters and reports the press as handled. In MAIN it
        // returns false so the host handles it.
        if (this.displayModeSubject.getValue() != DisplayMode.MAIN) {
            this.displayModeSubject.onNext(DisplayMode.MAIN);
            return true;
        }
        else {
            return false;
        }
    }


    // -- aux

    /** Shows the filters title or the title of the current order scenario. */
    public final void updateHeaderTitle() {
        ViewGroup toolbar = getBinding().incPreOrderHeaderContainer.toolbar;
        // A zero elevation removes the toolbar's shadow.
        toolbar.setElevation(0.0F);

        OrderScenario scenario
                = this.getPresenter().getScenario();

        // The filters title depends only on the mode. In every other mode, the scenario decides
        // the title.
        if (displayModeSubject.getValue() == DisplayMode.FILTERS) {
            TextView title = getBinding().incPreOrderHeaderContainer.titleText;
            title.setText(getString(R.string.filters_screen_title));
        }
        else {
            TextView title = getBinding().incPreOrderHeaderContainer.titleText;

            String str;
            // Only the PREORDER and ORDER_TO_TABLE scenarios have a title. Any other scenario
            // throws IllegalArgumentException, and so does a call from applyLayoutForMode.
            switch (scenario) {

                case PREORDER: {
                    str = getString(R.string.preorder_screen_title);
                    break;
                }

                case ORDER_TO_TABLE: {
                    str = getString(R.string.ott_screen_title);
                    break;
                }

                default: {
                    throw new IllegalArgumentException("Unsupported Scenario: " + getPresenter().getScenario());
                }
            }

            title.setText(str);
        }
    }

    public final void updatePlaceholder(boolean isMenuEmpty, boolean hasSelectedFilters, boolean isLoading) {
        DefaultFontTextView placeholder = getBinding().placeholderTv;
        // The placeholder shows only when the menu is empty and nothing is loading. For example,
        // an empty menu while loading stays hidden until loading ends.
        ViewUtils.setVisible(placeholder, !isLoading && isMenuEmpty);
        TextView placeholderText = getBinding().placeholderTv;
        // The text explains the empty menu by the active filters when any are selected, and uses
        // the plain empty text otherwise.
        placeholderText.setText(hasSelectedFilters
                ? getResourceManager().getString(R.string.preorder_menu_empty_placeholder_bc_filters)
                : !hasSelectedFilters ? getResourceManager().getString(R.string.preorder_menu_empty_placeholder) : null);
    }

    /** Shows the filter or done action in the toolbar, with the selected filters count. */
    @SuppressLint("RestrictedApi")
    public final void updateToolbarState(DisplayMode mode, boolean hasFilters, int selectedCount) {
        PreorderHeaderBinding header
                = this.getBinding()
                .incPreOrderHeaderContainer;


        // There are three cases. MAIN with filters available shows the filter button and badge,
        // FILTERS shows the done button, and any other combination hides the action.
        if (((mode != DisplayMode.MAIN) || !hasFilters)) {
            if (mode == DisplayMode.FILTERS) { // filters shown: done button
                FrameLayout container = header.actionToolbarContainer;
                ViewUtils.setVisible(container, true);

                header.actionToolbarButton.setImageResource(R.drawable.ic_done_white);
                // The done button returns to MAIN, where the combined stream redraws the toolbar
                // as the filter button.
                header.actionToolbarButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        displayModeSubject
                                .onNext(DisplayMode.MAIN);
                    }
                });
                DefaultFontTextView badge = header.actionToolbarBadge;
                ViewUtils.setVisible(badge, false);
            }
            else { // no toolbar action
                FrameLayout container = header.actionToolbarContainer;
                ViewUtils.setVisible(container, false);

                // The icon and listener are cleared so the hidden button keeps no action from an
                // earlier mode.
                header.actionToolbarButton.setImageBitmap(null);
                header.actionToolbarButton.setOnClickListener(null);

                DefaultFontTextView badge = header.actionToolbarBadge;
                ViewUtils.setVisible(badge, false);
            }
        }
        else { // filter button with the selected filters count
            FrameLayout container = header.actionToolbarContainer;
            ViewUtils.setVisible(container, true);

            header.actionToolbarButton.setImageResource(R.drawable.ic_filter_list_white);
            header.actionToolbarButton
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public final void onClick(View view) {
                            AnalyticsManager.getInstance()
                                    .logPreorderFilterButtonClick();

                            displayModeSubject
                                    .onNext(DisplayMode.FILTERS);
                        }
                    });

            TextView badgeText = header.actionToolbarBadge;
            // The badge text is always set, but it shows only for a positive count. For example, 2
            // selected filters shows "2", and 0 hides the badge.
            badgeText.setText(String.valueOf(selectedCount));
            DefaultFontTextView badge = header.actionToolbarBadge;
            ViewUtils.setVisible(badge, (selectedCount > 0));
        }
    }

    /**
     * Main: shows the menu with the current category header and hides the categories and the filters
     * Categories: shows the categories sheet over the dimmed menu
     * Filters: hides the header info and the categories and shows the filters over the dimmed menu
     */

    public final void applyLayoutForMode(final DisplayMode mode, boolean hasCategories) {
        PreorderMenuBinding binding = this.getBinding();

        // The same six views are set in each branch, so a mode never leaves visibility behind from
        // the one before.
        switch (mode) {
            case MAIN: {
                {
                    LinearLayout info = binding.incPreOrderHeaderContainer.additionalInfoContainer;
                    ViewUtils.setVisible(info, true);
                }
                {
                    View overlay = binding.contentOverlay;
                    ViewUtils.setVisible(overlay, false);
                }
                {
                    MaxHeightFrameLayout categories = binding.categoriesContainer;
                    ViewUtils.setVisible(categories, true);
                }
                {
                    ViewGroup categoriesList = binding.categoriesRecyclerView;
                    // Visibility 4 is View.INVISIBLE: the list stays laid out inside its visible
                    // container but is not drawn while the sheet is closed.
                    categoriesList.setVisibility(4);
                }
                {
                    RoundedFrameLayout categoryHeader = binding.currentCategoryHeaderContainer;
                    // The current-category header shows in MAIN only when there is at least one
                    // category.
                    ViewUtils.setVisible(categoryHeader, hasCategories);
                }
                {
                    MaxHeightFrameLayout filters = binding.incPreOrderFilters.container;
                    ViewUtils.setVisible(filters, false);
                }
                break;
            }

            case FILTERS: {

                {
                    LinearLayout info = binding.incPreOrderHeaderContainer.additionalInfoContainer;
                    ViewUtils.setVisible(info, false);
                }
                {
                    View overlay = binding.contentOverlay;
                    ViewUtils.setVisible(overlay, true);
                }
                {
                    MaxHeightFrameLayout categories = binding.categoriesContainer;
                    ViewUtils.setVisible(categories, false);
                }
                {
                    ViewGroup categoriesList = binding.categoriesRecyclerView;
                    categoriesList.setVisibility(4);
                }
                {
                    RoundedFrameLayout categoryHeader = binding.currentCategoryHeaderContainer;
                    ViewUtils.setVisible(categoryHeader, false);
                }
                {
                    MaxHeightFrameLayout filters = binding.incPreOrderFilters.container;
                    ViewUtils.setVisible(filters, true);
                }
                break;
            }

            case CATEGORIES: {
                {
                    LinearLayout info = binding.incPreOrderHeaderContainer.additionalInfoContainer;
                    ViewUtils.setVisible(info, true);
                }
                {
                    View overlay = binding.contentOverlay;
                    ViewUtils.setVisible(overlay, true);
                }
                {
                    MaxHeightFrameLayout categories = binding.categoriesContainer;
                    ViewUtils.setVisible(categories, true);
                }
                {
                    ViewGroup categoriesList = binding.categoriesRecyclerView;
                    // Visibility 0 is View.VISIBLE, which reveals the already laid-out categories
                    // list over the dimmed menu.
                    categoriesList.setVisibility(0);
                }
                {
                    RoundedFrameLayout categoryHeader = binding.currentCategoryHeaderContainer;
                    ViewUtils.setVisible(categoryHeader, false);
                }
                {
                    MaxHeightFrameLayout filters = binding.incPreOrderFilters.container;
                    ViewUtils.setVisible(filters, false);
                }
                break;
            }

            default: {
            }
        }

        // The title is refreshed because it depends on the mode, with the filters title shown only
        // in FILTERS.
        updateHeaderTitle();

        // the basket button moves out of view outside the main mode

        if (mode != DisplayMode.MAIN) {
            // Outside MAIN, the basket container slides down by its own top coordinate. For
            // example, a container whose top is at 1700 px moves 1700 px down, and MAIN animates
            // it back to a translation of 0.
            ViewPropertyAnimator animator = binding.viewBasketButtonContainer.animate();
            FrameLayout basketContainer = binding.viewBasketButtonContainer;
            animator.translationY(basketContainer.getTop()).start();
        }
        else {
            (binding.viewBasketButtonContainer
                    .animate().translationY(0.0F)).start();
        }
    }

    // ------------------------------------------------------------
    // --------------------- Categories ---------------------------
    // ------------------------------------------------------------

    /** Displays the menu items. */
    private final class OnMenuItemsLoaded extends Lambda implements Function1 {

        OnMenuItemsLoaded() {
            super(1);
        }

        @Override
        public Object invoke(Object object0) {
            this.handle((List) object0);
            return Unit.INSTANCE;
        }

        /**
         * The commit callback runs once the adapter has applied the new list. It then starts the
         * postponed transition and reports the first visible row of the new list.
         */
        public final void handle(List<MenuItem2> list) {
            PreOrderMainFragment.this.getMenuAdapter()
                    .submitList(list, new Runnable() {

                        @Override
                        public final void run() {
                            PreOrderMainFragment.this.startPostponedEnterTransition();
                            PreOrderMainFragment.this.rememberFirstVisiblePosition();
                        }
                    });
        }
    }

    /** Displays the selected category name with a haptic tick. */
    public final void onCategoryChanged(Category category) {
        // The haptic feedback runs after the header text changes, and only when the header view
        // exists.
        updateCategoryHeader(category);

        FrameLayout header = getBinding().currentCategoryHeaderContainer;
        if (header != null) {
            header.performHapticFeedback(4);
        }
    }

    /** Displays the selected category name, animated in the direction of the last scroll. */
    public final void updateCategoryHeader(Category category) {
        Integer direction = this.lastScrollDirection;
        // A downward scroll (48) slides the new name up from below while the old one leaves
        // upward. An upward scroll (80) does the reverse, and no direction crossfades.
        if (direction != null && direction == 48) {
            TextSwitcher inSwitcher = this.getBinding().currentCategoryHeaderTv;
            // Type 0 is Animation.ABSOLUTE for the unchanged x values, and type 1 is
            // RELATIVE_TO_SELF for y. Here the incoming view moves from one own height below (1.0)
            // to 0, and the outgoing view moves from 0 to one height above (-1.0).
            inSwitcher.setInAnimation(
                    (Animation) (new TranslateAnimation(
                            0,
                            0.0F,
                            0,
                            0.0F,
                            1,
                            1.0F,
                            1,
                            0.0F
                    ))
            );
            TextSwitcher outSwitcher = this.getBinding().currentCategoryHeaderTv;
            outSwitcher.setOutAnimation(
                    (Animation) (new TranslateAnimation(
                            0,
                            0.0F,
                            0,
                            0.0F,
                            1,
                            0.0F,
                            1,
                            -1.0F
                    ))
            );
        }
        else if (direction != null && direction == 80) {
            TextSwitcher inSwitcher = this.getBinding().currentCategoryHeaderTv;
            // This is the mirror of the downward case: the incoming view starts one height above
            // (-1.0), and the outgoing view leaves to one height below (1.0).
            inSwitcher.setInAnimation(
                    (Animation) (new TranslateAnimation(
                            0,
                            0.0F,
                            0,
                            0.0F,
                            1,
                            -1.0F,
                            1,
                            0.0F
                    ))
            );
            TextSwitcher outSwitcher = this.getBinding().currentCategoryHeaderTv;
            outSwitcher.setOutAnimation(
                    (Animation) (new TranslateAnimation(
                            0,
                            0.0F,
                            0,
                            0.0F,
                            1,
                            0.0F,
                            1,
                            1.0F
                    ))
            );
        }
        else {
            TextSwitcher inSwitcher = this.getBinding().currentCategoryHeaderTv;
            inSwitcher.setInAnimation((Animation) (new AlphaAnimation(0.0F, 1.0F)));
            TextSwitcher outSwitcher = this.getBinding().currentCategoryHeaderTv;
            outSwitcher.setOutAnimation((Animation) (new AlphaAnimation(1.0F, 0.0F)));
        }

        // The 200 ms durations are applied after the branches to whichever in and out animations
        // were just set.
        TextSwitcher inSwitcher = this.getBinding().currentCategoryHeaderTv;
        Animation inAnimation = inSwitcher.getInAnimation();
        inAnimation.setDuration(200L);

        TextSwitcher outSwitcher = this.getBinding().currentCategoryHeaderTv;
        Animation outAnimation = outSwitcher.getOutAnimation();
        outAnimation.setDuration(200L);
        // setText hands the name to the hidden view and swaps it in with the animations configured
        // above.
        this.getBinding()
                .currentCategoryHeaderTv.setText((CharSequence) category.getName());


        // The timer matches the 200 ms animations, so the outgoing view is cleared only after it
        // has slid or faded out.
        Completable timer =
                Completable.timer(200L, TimeUnit.MILLISECONDS);

        // clears the text of the outgoing view once the animation is over
        final class ClearCategoryHeaderText extends Lambda implements Function0 {

            @Override
            public Object invoke() {
                clearHiddenText();
                return Unit.INSTANCE;
            }

            /**
             * Every switcher child other than the current view loses its text. The hidden view
             * therefore holds no stale name until the next swap fills it.
             */
            public final void clearHiddenText() {
                TextSwitcher switcher = getBinding().currentCategoryHeaderTv;
                if (switcher != null) {
                    View currentView = switcher.getCurrentView();
                    if (currentView != null) {
                        TextSwitcher headerSwitcher = getBinding().currentCategoryHeaderTv;

                        for (View child : ViewUtils.getChildViews(headerSwitcher)) {
                            if (!Intrinsics.areEqual(child, currentView)) {
                                TextView textView = ((child instanceof TextView) ? (TextView) child : null);
                                if (textView != null) {
                                    textView.setText(null);
                                }
                            }
                        }
                    }
                }
            }

            ClearCategoryHeaderText() {
                super(0);
            }
        }

        // The timer subscription joins the fragment's disposables, so it is cancelled along with
        // the others.
        addDisposable(
                ViewUtils.subscribeCompletable(
                        timer,
                        new ClearCategoryHeaderText(),
                        CategoryHeaderErrorPrinter.INSTANCE
                )
        );
    }

    /** Creates the menu adapter. */
    private final class MenuAdapterFactory
            extends Lambda

            implements Function0 {

        MenuAdapterFactory() {
            super(0);
        }

        @Override
        public final MenuAdapter invoke() {
            // The adapter needs the use case from getPreOrderUseCase, which throws if
            // preOrderUseCase is still unset when the adapter is first accessed.
            MenuAdapter adapter = new MenuAdapter(
                    getUiDecorator(),
                    getResourceManager(),
                    getPreOrderUseCase(),
                    menuListener
            );

            // Stable ids let RecyclerView keep row identity across notifyDataSetChanged, which the
            // basket subscription calls on every change.
            adapter.setHasStableIds(true);
            return adapter;
        }
    }

    /** Creates the categories sheet adapter. */
    private final class CategoryAdapterFactory
            extends Lambda
            implements Function0 {

        CategoryAdapterFactory() {
            super(0);
        }

        @Override
        public final CategoryPickerAdapter invoke() {
            // Clicks on sheet rows are routed back into selectCategory through
            // CategoryClickHandler.
            CategoryPickerAdapter adapter =
                    new CategoryPickerAdapter(

                            PreOrderMainFragment.this.getUiDecorator(),
                            new CategoryClickHandler()

                    );

            // Stable ids keep the sheet rows' identity when setItems switches between every
            // category and the selected one alone.
            adapter.setHasStableIds(true);
            return adapter;
        }

    }

    /** Handles a category clicked in the categories sheet. */
    private final class CategoryClickHandler
            extends Lambda
            implements Function1 {

        CategoryClickHandler() {
            super(1);
        }

        /**
         * Selecting a row logs the pick, closes the sheet and scrolls the menu to that category.
         */
        public final void handle(Category it) {
            PreOrderMainFragment.this.selectCategory(it);
        }

        @Override
        public Object invoke(Object object0) {
            this.handle((Category) object0);
            return Unit.INSTANCE;
        }


    }

    private final class OnCategorySelected extends Lambda implements Function1 {

        OnCategorySelected() {
            super(1);
        }

        /**
         * Each distinct selected category from the presenter updates the header and plays the
         * haptic tick.
         */
        public final void handle(Category category) {
            PreOrderMainFragment.this.onCategoryChanged(category);
        }

        @Override
        public Object invoke(Object o) {
            handle((Category) o);
            return Unit.INSTANCE;
        }
    }
}
