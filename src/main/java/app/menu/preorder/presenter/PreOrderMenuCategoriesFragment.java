/*
 * Drives the pre-order menu categories screen: setupViews wires the view binding to the
 * presenter's streams and to the local showFilters subject, and each subscription redraws one part
 * of the screen. showFilters holds whether the filter panel is open. The overlay tap, the toolbar
 * action button and back press write it, while setFiltersVisible, updateActionToolbar and
 * updateToolbarTitle react to it or read it. Category groups fill a lazily created adapter whose
 * taps go to the presenter, and basket summaries reach the floating basket button through
 * BasketSummaryConsumer.
 */
package app.menu.preorder.presenter;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;
import com.ssmctech.peppersdk.model.order.OrderScenario;

import app.menu.filters.MenuCategoryGroup;
import app.menu.preorder.adapter.CategoryAdapter;
import app.navigation.BackPressHandler;
import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.BasketSummaryBinding;
import app.ui.binding.FiltersListBinding;
import app.ui.binding.PreorderMenuCategoriesBinding;
import app.ui.binding.PreorderHeaderBinding;
import app.ui.decorator.UiSettings2;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public final class PreOrderMenuCategoriesFragment extends BaseBindingFragment implements BackPressHandler, MvpView {
    public final String screenName = "PreOrderMenuCategoriesFragment";
    public final PreOrderMenuCategoriesFragment self = this;

    public final CategoryAdapter getCategoryAdapter() {
        return this.categoryAdapter.getValue();
    }

    /**
     * Built on the first call to getCategoryAdapter, which in setupViews is when the RecyclerView
     * gets its adapter; the factory calls getUiDecorator() at that moment, and each category tap
     * reads getPresenter() only when the tap happens.
     */
    public final Lazy<CategoryAdapter> categoryAdapter;
    /**
     * Whether the filter panel is open. As a BehaviorSubject it replays its latest value to each
     * new subscriber and exposes that value through getValue.
     */
    public final BehaviorSubject<Boolean> showFilters;
    public Void noBinding;

    public PreOrderMenuCategoriesFragment() {
        this.categoryAdapter = LazyKt.lazy(new Function0<CategoryAdapter>() {
            @Override
            public final CategoryAdapter invoke() {
                // Each tapped category group goes straight to the presenter's selectCategory; the
                // cast expects the presenter to be a PreOrderPresenter.
                CategoryAdapter adapter = new CategoryAdapter(getUiDecorator(), new Function1() {
                    @Override
                    public Object invoke(Object o) {
                        onCategorySelected((MenuCategoryGroup) o);
                        return Unit.INSTANCE;
                    }

                    public final void onCategorySelected(MenuCategoryGroup it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        ((PreOrderPresenter) getPresenter()).selectCategory(it);
                    }
                });
                // Stable ids have to be set before the adapter is attached, and here they are,
                // because the RecyclerView only receives the adapter after the lazy factory
                // returns.
                adapter.setHasStableIds(true);
                return adapter;
            }
        });
        // The default of false gives combineLatest and distinctUntilChanged a value at once, so
        // the panel starts closed without waiting for any click.
        BehaviorSubject<Boolean> subject = BehaviorSubject.createDefault(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(subject, "BehaviorSubject.createDefault(false)");
        this.showFilters = subject;
    }

    @Override
    public String getScreenName() {
        return this.screenName;
    }

    /**
     * The view contract is this fragment itself, the same instance held in the self field.
     */
    @Override
    public PreOrderMenuCategoriesFragment getViewContract() {
        return this.self;
    }

    @Override
    public String getTitle2() {
        // The activity's header shows the venue; this screen sets no title of its own.
        return "";
    }


    /**
     * Returns the Void field, which nothing here assigns, so the result is null.
     */
    public Void getScreenArgs() {
        return noBinding;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderMenuCategoriesBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public void setupViews() {
        PreorderMenuCategoriesBinding binding = (PreorderMenuCategoriesBinding) getBinding();

        // The header and the filters are set up only when the host activity is a
        // PreOrderOC2Activity; with any other host, or none, both steps are skipped and the
        // included layouts keep their inflated state.
        FragmentActivity act = getActivity();
        if (!(act instanceof PreOrderOC2Activity)) {
            act = null;
        }
        final PreOrderOC2Activity header = (PreOrderOC2Activity) act;
        if (header != null) {
            PreorderHeaderBinding incPreOrderHeaderContainer = binding.preOrderHeaderContainer;
            Intrinsics.checkNotNullExpressionValue(incPreOrderHeaderContainer, "incPreOrderHeaderContainer");
            header.renderHeader(incPreOrderHeaderContainer);
        }

        FragmentActivity act_2 = getActivity();
        if (!(act_2 instanceof PreOrderOC2Activity)) {
            act_2 = null;
        }
        final PreOrderOC2Activity filters = (PreOrderOC2Activity) act_2;
        if (filters != null) {
            FiltersListBinding incPreOrderFilters = binding.preOrderFilters;
            Intrinsics.checkNotNullExpressionValue(incPreOrderFilters, "incPreOrderFilters");
            PreorderHeaderBinding incPreOrderHeaderContainer = binding.preOrderHeaderContainer;
            Intrinsics.checkNotNullExpressionValue(incPreOrderHeaderContainer, "incPreOrderHeaderContainer");
            filters.setupFilters(incPreOrderFilters, incPreOrderHeaderContainer);
        }

        // Runs while showFilters still holds its default false, so the title comes from the
        // presenter's scenario; a scenario other than PREORDER or ORDER_TO_TABLE throws here and
        // stops the rest of setupViews.
        updateToolbarTitle();

        getUiDecorator().decorateText(binding.placeholderTv);

        MaterialCardView viewBasketButtonParent = binding.viewBasketButtonParent;
        Intrinsics.checkNotNullExpressionValue(viewBasketButtonParent, "viewBasketButtonParent");
        // Hidden until the first basket summary arrives and BasketSummaryConsumer decides whether
        // it shows.
        ViewUtils.setVisible(viewBasketButtonParent, false);

        binding.viewBasketButtonParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                onBasketClicked();
            }
        });

        // Each basket summary from getBanner updates the button, and errors only print a stack
        // trace; like every subscription in this method, the Disposable is handed to
        // addDisposable.
        addDisposable(ViewUtils.subscribeWithError(((PreOrderPresenter) getPresenter()).getBanner(), new BasketSummaryConsumer(binding, this), BasketErrorLogger.INSTANCE));

        BasketSummaryBinding incViewBasketButton = binding.viewBasketButton;
        Intrinsics.checkNotNullExpressionValue(incViewBasketButton, "incViewBasketButton");
        LinearLayout basketRoot = incViewBasketButton.getRoot();
        UiSettings2 uiSettings = getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        // The button root takes the configured button colour, and the loop below gives the
        // children listed by ViewUtils.children the matching text colour.
        basketRoot.setBackgroundColor(uiSettings.getButtonColor());

        BasketSummaryBinding incViewBasketButton_2 = binding.viewBasketButton;
        Intrinsics.checkNotNullExpressionValue(incViewBasketButton_2, "incViewBasketButton");
        LinearLayout root = incViewBasketButton_2.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "incViewBasketButton.root");

        // Tint every text and icon inside the basket button
        for (View it : ViewUtils.children(root)) {
            // Only TextView and ImageView children are tinted, and an ImageView gets the same
            // single colour for every state; other child types are left as they are.
            if (it instanceof TextView) {
                UiSettings2 uiSettings_2 = getUiDecorator().getUiSettings();
                Intrinsics.checkNotNullExpressionValue(uiSettings_2, "uiDecorator.uiSettings");
                ((TextView) it).setTextColor(uiSettings_2.getButtonTextColor());
            } else if (it instanceof ImageView) {
                UiSettings2 uiSettings_3 = getUiDecorator().getUiSettings();
                Intrinsics.checkNotNullExpressionValue(uiSettings_3, "uiDecorator.uiSettings");
                ((ImageView) it).setImageTintList(ColorStateList.valueOf(uiSettings_3.getButtonTextColor()));
            }
        }

        getUiDecorator().decorateBackground(binding.viewBasketButtonParent, false);
        getUiDecorator().decorateButton(binding.viewBasketButtonParent);
        getUiDecorator().decorateButtonContainer(binding.viewBasketButtonContainer);
        getUiDecorator().decorateBackground(binding.contentContainer, false);

        RecyclerView categoryGroupsRv = binding.categoryGroupsRv;
        Intrinsics.checkNotNullExpressionValue(categoryGroupsRv, "categoryGroupsRv");
        // This is the first call to getCategoryAdapter, so the lazy adapter is created here.
        categoryGroupsRv.setAdapter(getCategoryAdapter());
        // Fixed size tells the RecyclerView that its own bounds do not depend on the adapter
        // content, so item changes need not relayout the RecyclerView itself.
        binding.categoryGroupsRv.setHasFixedSize(true);

        // Every emitted list of category groups is handed to the adapter's submitList.
        addDisposable(ViewUtils.subscribeWithError(((PreOrderPresenter) getPresenter()).getCategoryGroups(), new Function1() {
            @Override
            public Object invoke(Object o) {
                onCategoriesChanged((List) o);
                return Unit.INSTANCE;
            }

            public final void onCategoriesChanged(List<MenuCategoryGroup> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                getCategoryAdapter().submitList(it);
            }
        }, CategoriesErrorLogger.INSTANCE));

        View contentOverlay = binding.contentOverlay;
        UiSettings2 uiSettings_4 = getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings_4, "uiDecorator.uiSettings");
        // Alpha 150 out of 255 makes the configured overlay colour about 59% opaque.
        contentOverlay.setBackgroundColor(androidx.core.graphics.ColorUtils.setAlphaComponent(uiSettings_4.getOverlayColor(), 150));

        // Tapping the dimmed content closes the filters panel
        binding.contentOverlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Emits false only when the panel is open, so taps while it is closed push no
                // duplicate value into the filter-state combineLatest below.
                if (Intrinsics.areEqual(showFilters.getValue(), Boolean.TRUE)) {
                    showFilters.onNext(Boolean.FALSE);
                }
            }
        });

        // Combines whether getOrderItems is non-empty, the panel state and the size of
        // getRecentOrders into one Triple; combineLatest waits until both presenter streams have
        // emitted once, then emits again on any change.
        Observable base = Observable.combineLatest(((PreOrderPresenter) getPresenter()).getOrderItems().map(NotEmptyMapper.INSTANCE), showFilters, ((PreOrderPresenter) getPresenter()).getRecentOrders().map(SizeMapper.INSTANCE), FilterStateCombiner.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(base, "Observable.combineLatest\u2026ilters, selectedCount) })");
        addDisposable(ViewUtils.subscribeWithError(base, new Function1() {
            @Override
            public Object invoke(Object o) {
                onFilterStateChanged((Triple) o);
                return Unit.INSTANCE;
            }

            // The Triple holds (has filters, showing filters, count), but updateActionToolbar
            // takes showing first: Triple(true, false, 3) becomes updateActionToolbar(false, true,
            // 3), which shows the filter icon with a badge of 3.
            public final void onFilterStateChanged(Triple<Boolean, Boolean, Integer> it) {
                PreOrderMenuCategoriesFragment fragment = PreOrderMenuCategoriesFragment.this;
                Boolean showFilters_2 = it.getSecond();
                Intrinsics.checkNotNullExpressionValue(showFilters_2, "it.second");
                Boolean first = it.getFirst();
                Intrinsics.checkNotNullExpressionValue(first, "it.first");
                boolean hasFilters = first;
                Integer selectedCount = it.getThird();
                Intrinsics.checkNotNullExpressionValue(selectedCount, "it.third");
                fragment.updateActionToolbar(showFilters_2, hasFilters, selectedCount.intValue());
            }
        }, FilterErrorLogger.INSTANCE));


        addDisposable(ViewUtils.subscribeNext(((PreOrderPresenter) getPresenter()).getHasPreviousOrders(), new Function1() {
            @Override
            public Object invoke(Object o) {
                invoke(((Boolean) o).booleanValue());
                return Unit.INSTANCE;
            }

            public final void invoke(boolean it) {
                ProgressBar progressBar = ((PreorderMenuCategoriesBinding) getBinding()).progressBar;
                Intrinsics.checkNotNullExpressionValue(progressBar, "binding.progressBar");
                // The progress bar follows getHasPreviousOrders: visible while it is true, hidden
                // while it is false.
                ViewUtils.setVisible(progressBar, it);
            }
        }));


        // The same three presenter streams feed MenuFilterLoadingCombiner, which reduces them to
        // (categories empty, recent orders non-empty, flag); the placeholder is not updated until
        // all three have emitted.
        Observable merge = Observable.combineLatest(
                ((PreOrderPresenter) getPresenter()).getCategoryGroups(),
                ((PreOrderPresenter) getPresenter()).getRecentOrders(),
                ((PreOrderPresenter) getPresenter()).getHasPreviousOrders(),
                MenuFilterLoadingCombiner.INSTANCE
        );

        addDisposable(ViewUtils.subscribeWithError(merge, new Function1() {
            @Override
            public Object invoke(Object o) {
                onEmptyStateChanged((Triple) o);
                return Unit.INSTANCE;
            }

            public final void onEmptyStateChanged(Triple<Boolean, Boolean, Boolean> it) {
                PreOrderMenuCategoriesFragment fragment = PreOrderMenuCategoriesFragment.this;
                // Auto-unboxing of the first two fields works because the combiner fills them from
                // isEmpty results, which are never null.
                boolean menuEmpty = it.getFirst();
                boolean hasFilters = it.getSecond();
                Boolean isLoading = it.getThird();
                Intrinsics.checkNotNullExpressionValue(isLoading, "it.third");
                fragment.updatePlaceholder(menuEmpty, hasFilters, isLoading);
            }
        }, LoadingErrorLogger.INSTANCE));

        // distinctUntilChanged lets setFiltersVisible run for the initial false and afterwards
        // only on real changes, so a repeated value never restarts the transition.
        Observable<Boolean> distinctUntilChanged = this.showFilters.distinctUntilChanged();
        Intrinsics.checkNotNullExpressionValue(distinctUntilChanged, "showFilters.distinctUntilChanged()");

        addDisposable(ViewUtils.subscribeWithError(distinctUntilChanged, new Function1() {
            @Override
            public Object invoke(Object o) {
                onFiltersVisibilityChanged((Boolean) o);
                return Unit.INSTANCE;
            }

            public final void onFiltersVisibilityChanged(Boolean it) {
                PreOrderMenuCategoriesFragment fragment = PreOrderMenuCategoriesFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                fragment.setFiltersVisible(it);
            }
        }, ShowFiltersErrorLogger.INSTANCE));
    }

    /**
     * The placeholder is visible only when nothing is loading and the list is empty: isEmpty true
     * with isLoading false shows it, and isLoading true hides it whatever the list holds. The text
     * is set in every case, so it is already correct when the view appears.
     */
    public final void updatePlaceholder(boolean isEmpty, boolean hasFilters, boolean isLoading) {
        DefaultFontTextView placeholderTv = ((PreorderMenuCategoriesBinding) getBinding()).placeholderTv;
        Intrinsics.checkNotNullExpressionValue(placeholderTv, "binding.placeholderTv");
        ViewUtils.setVisible(placeholderTv, !isLoading && isEmpty);
        TextView placeholderText = ((PreorderMenuCategoriesBinding) getBinding()).placeholderTv;
        Intrinsics.checkNotNullExpressionValue(placeholderText, "binding.placeholderTv");
        String text;
        // hasFilters picks the message that points at the filters; otherwise the generic
        // empty-menu message is used.
        if (hasFilters) {
            text = this.getResourceManager().getString(R.string.preorder_menu_empty_placeholder_bc_filters);
        } else if (!hasFilters) {
            text = this.getResourceManager().getString(R.string.preorder_menu_empty_placeholder);
        } else {
            text = null;
        }

        placeholderText.setText(text);
    }

    /**
     * Reads the presenter's scenario and the current showFilters value each time it runs, so it
     * can be called again at any time to refresh the title; it also sets the toolbar elevation to
     * 0.
     */
    public final void updateToolbarTitle() {
        ViewGroup toolbar = ((PreorderMenuCategoriesBinding) getBinding()).preOrderHeaderContainer.toolbar;
        Intrinsics.checkNotNullExpressionValue(toolbar, "binding.incPreOrderHeaderContainer.toolbar");
        toolbar.setElevation(0.0F);
        final OrderScenario scenario = ((PreOrderPresenter) this.getPresenter()).getScenario();
        // A null from getValue, which a subject holding no value returns, is treated as a closed
        // panel.
        Boolean showingFilters = this.showFilters.getValue();
        if (showingFilters == null) {
            showingFilters = false;
        }

        Intrinsics.checkNotNullExpressionValue(showingFilters, "showFilters.value ?: false");
        String text;
        if (showingFilters) {
            TextView title = ((PreorderMenuCategoriesBinding) getBinding()).preOrderHeaderContainer.titleText;
            Intrinsics.checkNotNullExpressionValue(title, "binding.incPreOrderHeaderContainer.title");
            text = this.getString(R.string.filters_screen_title);
            title.setText(text);
        } else {
            TextView title = ((PreorderMenuCategoriesBinding) getBinding()).preOrderHeaderContainer.titleText;
            Intrinsics.checkNotNullExpressionValue(title, "binding.incPreOrderHeaderContainer.title");

            // Only PREORDER and ORDER_TO_TABLE have titles; any other scenario throws
            // IllegalArgumentException.
            switch (scenario) {
                case PREORDER:
                    text = this.getString(R.string.preorder_screen_title);
                    break;
                case ORDER_TO_TABLE:
                    text = this.getString(R.string.ott_screen_title);
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported Scenario: " + ((PreOrderPresenter) this.getPresenter()).getScenario());
            }

            title.setText(text);
        }

    }

    /**
     * Called from the distinct showFilters stream with the new state. It swaps the header's extra
     * info for the dimming overlay and the filters container, or back, then refreshes the title
     * and moves the basket button.
     */
    public final void setFiltersVisible(final boolean showFilters) {

        PreorderMenuCategoriesBinding binding = (PreorderMenuCategoriesBinding) this.getBinding();
        // Animate the switch between the menu and the filters panel
        TransitionManager.beginDelayedTransition(binding.contentContainer, new TransitionSet().addTransition(new androidx.transition.ChangeBounds()).addTransition(new androidx.transition.Fade()).excludeChildren(binding.categoryGroupsRv, true).excludeTarget(binding.categoryGroupsRv, true).excludeChildren(binding.preOrderFilters.filtersRecycler, true).excludeTarget(binding.preOrderFilters.filtersRecycler, true));
        // beginDelayedTransition has to run before these visibility changes so they are captured
        // and animated; both recyclers and their children are excluded, so their own item updates
        // are not faded or resized by this transition.
        if (!showFilters) {
            LinearLayout additionalInfoContainer = binding.preOrderHeaderContainer.additionalInfoContainer;
            Intrinsics.checkNotNullExpressionValue(additionalInfoContainer, "incPreOrderHeaderContainer.additionalInfoContainer");
            ViewUtils.setVisible(additionalInfoContainer, true);
            View contentOverlay = binding.contentOverlay;
            Intrinsics.checkNotNullExpressionValue(contentOverlay, "contentOverlay");
            ViewUtils.setVisible(contentOverlay, false);

            MaxHeightFrameLayout filtersContainer = binding.preOrderFilters.container;
            Intrinsics.checkNotNullExpressionValue(filtersContainer, "incPreOrderFilters.filtersContainer");
            ViewUtils.setVisible(filtersContainer, false);
        } else if (showFilters) {
            LinearLayout additionalInfoContainer = binding.preOrderHeaderContainer.additionalInfoContainer;
            Intrinsics.checkNotNullExpressionValue(additionalInfoContainer, "incPreOrderHeaderContainer.additionalInfoContainer");
            ViewUtils.setVisible(additionalInfoContainer, false);
            View contentOverlay = binding.contentOverlay;
            Intrinsics.checkNotNullExpressionValue(contentOverlay, "contentOverlay");
            ViewUtils.setVisible(contentOverlay, true);

            MaxHeightFrameLayout filtersContainer = binding.preOrderFilters.container;
            Intrinsics.checkNotNullExpressionValue(filtersContainer, "incPreOrderFilters.filtersContainer");
            ViewUtils.setVisible(filtersContainer, true);
        }

        // getValue already returns the new state at this point, because a BehaviorSubject stores a
        // value before it notifies subscribers, so the title switches together with the panel.
        this.updateToolbarTitle();

        // Slide the basket button away while the filters are open
        if (showFilters) {
            // Shifts the card down by its own top offset: a card laid out at a top of 1400 px ends
            // up 1400 px lower, and a translation of 0 returns it to its layout position.
            binding.viewBasketButtonParent.animate().translationY((float) binding.viewBasketButtonParent.getTop()).start();
        } else {
            binding.viewBasketButtonParent.animate().translationY(0.0F).start();
        }

    }

    /**
     * Shows one of three states for the toolbar action, and replaces the button's click listener
     * on every call.
     */
    @SuppressLint({"RestrictedApi"})
    public final void updateActionToolbar(boolean showFilters, boolean hasFilters, int selectedCount) {
        PreorderHeaderBinding headerBinding = ((PreorderMenuCategoriesBinding) this.getBinding()).preOrderHeaderContainer;
        FrameLayout actionToolbarContainer;
        TextView actionToolbarBadge;
        // Panel closed with filters available: the filter icon opens the panel, and the badge
        // shows the selected count only when it is above 0, so a count of 0 leaves the icon
        // without a badge.
        if (!showFilters && hasFilters) {
            actionToolbarContainer = headerBinding.actionToolbarContainer;
            Intrinsics.checkNotNullExpressionValue(actionToolbarContainer, "actionToolbarContainer");
            ViewUtils.setVisible(actionToolbarContainer, true);
            headerBinding.actionToolbarButton.setImageResource(R.drawable.ic_filter_list_white);
            headerBinding.actionToolbarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    PreOrderMenuCategoriesFragment.this.showFilters.onNext(true);
                }
            });

            actionToolbarBadge = headerBinding.actionToolbarBadge;
            Intrinsics.checkNotNullExpressionValue(actionToolbarBadge, "actionToolbarBadge");
            actionToolbarBadge.setText(String.valueOf(selectedCount));
            DefaultFontTextView badge = headerBinding.actionToolbarBadge;
            Intrinsics.checkNotNullExpressionValue(badge, "actionToolbarBadge");
            ViewUtils.setVisible((View) badge, selectedCount > 0);
        } else if (showFilters) {
            actionToolbarContainer = headerBinding.actionToolbarContainer;
            Intrinsics.checkNotNullExpressionValue(actionToolbarContainer, "actionToolbarContainer");
            ViewUtils.setVisible(actionToolbarContainer, true);
            headerBinding.actionToolbarButton.setImageResource(R.drawable.ic_done_white);
            headerBinding.actionToolbarButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    PreOrderMenuCategoriesFragment.this.showFilters.onNext(false);
                }
            });

            actionToolbarBadge = headerBinding.actionToolbarBadge;
            Intrinsics.checkNotNullExpressionValue(actionToolbarBadge, "actionToolbarBadge");
            ViewUtils.setVisible((View) actionToolbarBadge, false);
        } else {
            actionToolbarContainer = headerBinding.actionToolbarContainer;
            Intrinsics.checkNotNullExpressionValue(actionToolbarContainer, "actionToolbarContainer");
            ViewUtils.setVisible(actionToolbarContainer, false);
            headerBinding.actionToolbarButton.setImageBitmap(null);
            headerBinding.actionToolbarButton.setOnClickListener(null);

            actionToolbarBadge = headerBinding.actionToolbarBadge;
            Intrinsics.checkNotNullExpressionValue(actionToolbarBadge, "actionToolbarBadge");
            ViewUtils.setVisible((View) actionToolbarBadge, false);
        }

    }

    /**
     * A tap on the basket button is handed to the presenter's viewRecentOrders.
     */
    public final void onBasketClicked() {
        ((PreOrderPresenter) getPresenter()).viewRecentOrders();
    }

    /**
     * Consumes back only to close an open panel: it returns true after emitting false, and
     * otherwise returns false, leaving back handling to the caller.
     */
    @Override
    public boolean onBackPressed() {
        boolean handled = false;
        if (Intrinsics.areEqual(this.showFilters.getValue(), true)) {
            this.showFilters.onNext(false);
            handled = true;
        }

        return handled;
    }
}
