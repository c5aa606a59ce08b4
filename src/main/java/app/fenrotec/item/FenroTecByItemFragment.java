/*
 * Shows a bill split by item: unpaid items the user can claim or unclaim, a compact list of paid
 * items, a claim-all button and a pay button. setupViews styles the views, attaches the two lazily
 * built adapters, wires both buttons to the presenter and subscribes to three presenter streams.
 * The item stream is filtered, sorted and grouped on the computation scheduler, then handed to the
 * adapters on the main thread. Total plus selection drives the pay button, and unpaid items plus
 * the progress flag drive the claim-all button. A tap on a main-list row reaches the presenter
 * through onItemToggled, and the view changes only when the presenter's streams emit again; every
 * subscription is passed to addDisposable.
 */
package app.fenrotec.item;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.FragmentFenroTecByItemBinding;
import app.fenrotec.items.SplitOrderAdapter;
import app.order.split.SplittableOrderItem;
import app.util.format.AppNameFormatter;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.order.OrderUser;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Acts as its own view contract and expects getPresenter() to return a FenroTecPresenter, since
 * every presenter call below casts to it and would throw a ClassCastException otherwise.
 */
public final class FenroTecByItemFragment extends BaseBindingFragment implements MvpView {
    public static final Factory FACTORY = new Factory();

    /**
     * Changes no view state itself; the presenter holds the selection.
     */
    public final void onItemToggled(SplittableOrderItem item) {
        ((FenroTecPresenter) getPresenter()).toggleItem(item);
    }

    /**
     * These static accessors let the anonymous listeners, observers and lazy initialisers below
     * reach the fragment's binding, user id, adapters and update methods.
     */
    public static final FragmentFenroTecByItemBinding bindingOf(FenroTecByItemFragment fragment) {
        return (FragmentFenroTecByItemBinding) fragment.getBinding();
    }

    public static final String userIdOf(FenroTecByItemFragment fragment) {
        return fragment.getUserId();
    }

    public static final SplitOrderAdapter mainItemsAdapterOf(FenroTecByItemFragment fragment) {
        return fragment.getMainAdapter();
    }

    public static final SplitOrderAdapter paidItemsAdapterOf(FenroTecByItemFragment fragment) {
        return fragment.getPaidAdapter();
    }

    public static final void applyClaimAllState(FenroTecByItemFragment fragment,
                                                List<SplittableOrderItem> items, boolean inProgress) {
        fragment.updateClaimAll(items, inProgress);
    }

    public static final void applyPayAmount(FenroTecByItemFragment fragment, double amount, boolean hasSelection) {
        fragment.updatePayButton(amount, hasSelection);
    }

    public FenroTecByItemFragment() {
    }

    /**
     * Returned by getScreenName.
     */
    public final String screenTag = "FenroTecByItemFragment";

    /**
     * Resolved on the first getTitle2 call and cached, so the resource manager must be available
     * by then.
     */
    public final Lazy title$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
        @Override
        public final String invoke() {
            return FenroTecByItemFragment.this.getResourceManager().getString(R.string.bill_split_by_item_title);
        }
    });

    public final FenroTecByItemFragment self = this;

    @Override
    public void setupViews() {
        FragmentFenroTecByItemBinding binding = (FragmentFenroTecByItemBinding) getBinding();
        getUiDecorator().styleCard(binding.mainItemsRvContainer);
        getUiDecorator().styleCard(binding.paidItemsRvContainer);
        getUiDecorator().styleSectionTitle(binding.paidItemsRvContainerTitleTv);
        getUiDecorator().styleDisabledButton(binding.confirmBtn);
        getUiDecorator().styleIconButton(binding.claimAllBtn);
        // Starts disabled so no payment can begin before the first total and selection values have
        // both arrived through combineLatest below.
        binding.confirmBtn.setEnabled(false);
        RecyclerView mainItemsRv = binding.mainItemsRv;
        Intrinsics.checkNotNullExpressionValue(mainItemsRv, "mainItemsRv");
        mainItemsRv.setAdapter(getMainAdapter());
        RecyclerView paidItemsRv = binding.paidItemsRv;
        Intrinsics.checkNotNullExpressionValue(paidItemsRv, "paidItemsRv");
        paidItemsRv.setAdapter(getPaidAdapter());
        binding.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((FenroTecPresenter) getPresenter()).pay();
            }
        });
        binding.claimAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((FenroTecPresenter) getPresenter()).claimAll();
            }
        });
        // The map runs on the computation scheduler so filtering, sorting and grouping stay off
        // the main thread; the result is moved back to the main thread before any adapter is
        // touched.
        Observable items = ((FenroTecPresenter) getPresenter()).getItems().observeOn(io.reactivex.schedulers.Schedulers.computation()).map(new io.reactivex.functions.Function<List<SplittableOrderItem>, Pair<List<SplittableOrderItem>, List<SplittableOrderItem>>>() {
            @Override
            public final Pair<List<SplittableOrderItem>, List<SplittableOrderItem>> apply(List<SplittableOrderItem> it) {
                Intrinsics.checkNotNullParameter(it, "it");
                // Unpaid items feed the main list, which is the only list whose rows forward taps.
                List<SplittableOrderItem> unpaidItems = new ArrayList<>();
                for (SplittableOrderItem item : it) {
                    if (!item.getPaid()) {
                        unpaidItems.add(item);
                    }
                }
                // the current user's items first, then unclaimed ones, then those claimed by others
                List<SplittableOrderItem> mainItems = CollectionsKt.sortedWith(unpaidItems, new Comparator<SplittableOrderItem>() {
                    @Override
                    public final int compare(SplittableOrderItem first, SplittableOrderItem second) {
                        // Example with current user U: an item claimed by U against one claimed by
                        // V returns -1 at the first check; one claimed by V against an unclaimed
                        // one falls through to the last branch and returns 1; two unclaimed items,
                        // or two claimed by U, return 0 and keep their incoming order because
                        // sortedWith is stable.
                        OrderUser firstUser = first.getClaimedBy();
                        if (Intrinsics.areEqual(firstUser != null ? firstUser.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                            OrderUser secondUser = second.getClaimedBy();
                            if (!Intrinsics.areEqual(secondUser != null ? secondUser.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                                return -1;
                            }
                        }
                        OrderUser firstUser2 = first.getClaimedBy();
                        if (!Intrinsics.areEqual(firstUser2 != null ? firstUser2.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                            OrderUser secondUser2 = second.getClaimedBy();
                            if (Intrinsics.areEqual(secondUser2 != null ? secondUser2.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                                return 1;
                            }
                        }
                        if (first.getClaimedBy() == null || second.getClaimedBy() != null) {
                            if (first.getClaimedBy() == null && second.getClaimedBy() != null) {
                                return -1;
                            }
                            return 0;
                        }
                        return 1;
                    }
                });
                // Paid items keep their incoming order here; grouping depends on that order, and
                // they are sorted only after grouping.
                List<SplittableOrderItem> paidItems = new ArrayList<>();
                for (SplittableOrderItem item : it) {
                    if (item.getPaid()) {
                        paidItems.add(item);
                    }
                }
                // matching paid items are shown once, prefixed with their count
                Iterable<List<SplittableOrderItem>> groups = ViewUtils.groupAdjacent(paidItems, FenroTecByItemFragment.GroupMatcher.INSTANCE);
                List<SplittableOrderItem> groupedPaidItems = new ArrayList<>();
                for (List<SplittableOrderItem> group : groups) {
                    SplittableOrderItem groupItem;
                    // Example: a group of three matching items becomes one copy titled "3x " plus
                    // the first item's title, with every other field taken from the first item; a
                    // one-item group is used as it is, and an empty group yields null and is
                    // dropped below.
                    if (group.size() > 1) {
                        SplittableOrderItem firstItem = CollectionsKt.getOrNull(group, 0);
                        if (firstItem != null) {
                            groupItem = firstItem.copy(group.size() + "x " + firstItem.getTitle(), firstItem.getSubtitle(), firstItem.getClaimedBy(), firstItem.getPaid(), firstItem.getRelatedIds(), firstItem.getPrice(),
                                    firstItem.getInItemIndex(), firstItem.getAvailable());
                        } else {
                            groupItem = null;
                        }
                    } else {
                        groupItem = CollectionsKt.getOrNull(group, 0);
                    }
                    if (groupItem != null) {
                        groupedPaidItems.add(groupItem);
                    }
                }
                // Paid rows are ordered by the claimer's user id through ItemUserComparator, with
                // unclaimed rows first because compareValues ranks null below any string.
                return kotlin.TuplesKt.to(mainItems, CollectionsKt.sortedWith(groupedPaidItems, new FenroTecByItemFragment.ItemUserComparator<SplittableOrderItem>()));
            }
        }).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(items, "presenter.items\n        \u2026o paidItems\n            }");
        addDisposable(ViewUtils.subscribeBy(items, new kotlin.jvm.functions.Function1<Pair<? extends List<SplittableOrderItem>, ? extends List<SplittableOrderItem>>, Unit>() {
            public final void _invoke(Pair<? extends List<SplittableOrderItem>, ? extends List<SplittableOrderItem>> pair) {
                // Both adapters receive new lists on every emission of getItems.
                List<SplittableOrderItem> mainItems = pair.component1();
                List<SplittableOrderItem> paidItems = pair.component2();
                FenroTecByItemFragment.mainItemsAdapterOf(FenroTecByItemFragment.this).setItems(mainItems);
                FenroTecByItemFragment.paidItemsAdapterOf(FenroTecByItemFragment.this).setItems(paidItems);
                MaterialCardView paidItemsRvContainer = FenroTecByItemFragment.bindingOf(FenroTecByItemFragment.this).paidItemsRvContainer;
                Intrinsics.checkNotNullExpressionValue(paidItemsRvContainer, "binding.paidItemsRvContainer");
                // The paid card is hidden whenever there are no paid rows, for example before
                // anything has been paid.
                ViewUtils.setVisible(paidItemsRvContainer, (paidItems.isEmpty() ^ true));
            }

            @Override
            public Unit invoke(Pair<? extends List<SplittableOrderItem>, ? extends List<SplittableOrderItem>> pair) {
                _invoke(pair);
                return Unit.INSTANCE;
            }
        }));
        // combineLatest emits only after both the total and the selection flag have emitted once,
        // then again on each later value from either, so the pay button always reflects the newest
        // pair.
        Observable totalItems = Observable.combineLatest(((FenroTecPresenter) getPresenter()).getTotal(), ((FenroTecPresenter) getPresenter()).hasSelectedItems(), FenroTecByItemFragment.TotalItemsCombiner.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(totalItems, "Observable.combineLatest\u2026tems -> total to items })");
        addDisposable(ViewUtils.subscribeBy(totalItems, new kotlin.jvm.functions.Function1<Pair<? extends Double, ? extends Boolean>, Unit>() {
            public final void _invoke(Pair<? extends Double, ? extends Boolean> it) {
                FenroTecByItemFragment fenroTecByItemFragment = FenroTecByItemFragment.this;
                Double total = it.getFirst();
                Intrinsics.checkNotNullExpressionValue(total, "it.first");
                double totalPrice = total.doubleValue();
                Boolean hasSelectedItems = it.getSecond();
                Intrinsics.checkNotNullExpressionValue(hasSelectedItems, "it.second");
                // The selection flag, not the amount, decides whether the button is enabled.
                FenroTecByItemFragment.applyPayAmount(fenroTecByItemFragment, totalPrice, hasSelectedItems.booleanValue());
            }

            @Override
            public Unit invoke(Pair<? extends Double, ? extends Boolean> pair) {
                _invoke(pair);
                return Unit.INSTANCE;
            }
        }));
        // Filters getItems to unpaid items a second time, independent of the first subscription;
        // distinctUntilChanged drops repeated identical progress flags so the claim-all button is
        // not refreshed for them, and subscription happens on the computation scheduler.
        Observable itemAndProgress = Observable.combineLatest(((FenroTecPresenter) getPresenter()).getItems().map(FenroTecByItemFragment.UnpaidItemsFilter.INSTANCE), ((FenroTecPresenter) getPresenter()).isInProgress().distinctUntilChanged(), FenroTecByItemFragment.ItemsProgressCombiner.INSTANCE).subscribeOn(io.reactivex.schedulers.Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        Intrinsics.checkNotNullExpressionValue(itemAndProgress, "Observable.combineLatest\u2026Schedulers.computation())");
        addDisposable(ViewUtils.subscribeBy(itemAndProgress, new kotlin.jvm.functions.Function1<Pair<? extends List<SplittableOrderItem>, ? extends Boolean>, Unit>() {
            public final void _invoke(Pair<? extends List<SplittableOrderItem>, ? extends Boolean> it) {
                FenroTecByItemFragment fenroTecByItemFragment = FenroTecByItemFragment.this;
                List<SplittableOrderItem> items = it.getFirst();
                Intrinsics.checkNotNullExpressionValue(items, "it.first");
                List itemList = items;
                Boolean inProgress = it.getSecond();
                Intrinsics.checkNotNullExpressionValue(inProgress, "it.second");
                FenroTecByItemFragment.applyClaimAllState(fenroTecByItemFragment, itemList, inProgress.booleanValue());
            }

            @Override
            public Unit invoke(Pair<? extends List<SplittableOrderItem>, ? extends Boolean> pair) {
                _invoke(pair);
                return Unit.INSTANCE;
            }
        }));
    }

    /**
     * Receives only unpaid items, via UnpaidItemsFilter, together with the presenter's progress
     * flag.
     */
    public final void updateClaimAll(List<SplittableOrderItem> items, boolean inProgress) {
        FragmentFenroTecByItemBinding binding = (FragmentFenroTecByItemBinding) getBinding();
        boolean hasClaimedItems = false;
        ImageButton claimAllBtn = binding.claimAllBtn;
        Intrinsics.checkNotNullExpressionValue(claimAllBtn, "claimAllBtn");
        // Enabled only with at least one unpaid item and no operation running: two items and
        // inProgress false give true, while an empty list or inProgress true gives false.
        claimAllBtn.setEnabled(((items == null || items.isEmpty()) ^ true) && !inProgress);
        ProgressBar progressBar = binding.progressBar;
        Intrinsics.checkNotNullExpressionValue(progressBar, "progressBar");
        ViewUtils.setVisible(progressBar, inProgress);
        // While an operation runs, the icon is cleared and the progress bar shown in its place,
        // and the icon choice below is skipped.
        if (inProgress) {
            binding.claimAllBtn.setImageBitmap(null);
            return;
        }
        // Stops at the first unpaid item claimed by anyone, not only by the current user.
        if (items == null || !items.isEmpty()) {
            Iterator<SplittableOrderItem> it = items.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (it.next().getClaimedBy() != null) {
                    hasClaimedItems = true;
                    break;
                }
            }
        }
        // Example: one of five unpaid items claimed gives the uncheck icon; none claimed gives the
        // check icon.
        if (hasClaimedItems) {
            binding.claimAllBtn.setImageResource(R.drawable.ic_uncheck_multiple);
        } else {
            binding.claimAllBtn.setImageResource(R.drawable.ic_check_multiple);
        }
    }

    @SuppressLint({"StringFormatInvalid"})
    public final void updatePayButton(double amount, boolean canPay) {
        FragmentFenroTecByItemBinding binding = (FragmentFenroTecByItemBinding) getBinding();
        if (canPay) {
            binding.confirmBtn.setEnabled(true);
            getUiDecorator().styleEnabledButton(binding.confirmBtn);
            Button confirmBtn = binding.confirmBtn;
            Intrinsics.checkNotNullExpressionValue(confirmBtn, "confirmBtn");
            confirmBtn.setText(getResourceManager().getString(R.string.bill_split_by_item_pay_btn, AppNameFormatter.INSTANCE.format(PriceFormatter.format(getResourceManager(), amount))));
        } else {
            // The disabled branch shows a fixed label with no amount and restores the disabled
            // styling set in setupViews.
            binding.confirmBtn.setEnabled(false);
            getUiDecorator().styleDisabledButton(binding.confirmBtn);
            Button confirmBtn2 = binding.confirmBtn;
            Intrinsics.checkNotNullExpressionValue(confirmBtn2, "confirmBtn");
            confirmBtn2.setText(getResourceManager().getString(R.string.bill_split_by_item_pay_btn_disabled));
        }
    }

    @Override
    public kotlin.jvm.functions.Function3<LayoutInflater, ViewGroup, Boolean, FragmentFenroTecByItemBinding> getBindingInflater() {
        // BaseBindingFragment uses this to inflate the layout binding.
        return BindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenTag;
    }

    @Override
    public FenroTecByItemFragment getViewContract() {
        // self is this, so the fragment is its own view contract.
        return this.self;
    }

    @Override
    public String getTitle2() {
        return (String) this.title$delegate.getValue();
    }

    /**
     * The user id is read from storage on first use and then reused by the comparator and by both
     * adapters.
     */
    public final Lazy userId$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<String>() {
        @Override
        public final String invoke() {
            return FenroTecByItemFragment.this.getStorageHelper().getUserId();
        }
    });

    public final String getUserId() {
        return (String) this.userId$delegate.getValue();
    }

    /**
     * Built on the first getMainAdapter call in setupViews, with the cached user id and a callback
     * that routes each row tap to onItemToggled.
     */
    public final Lazy mainAdapter$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<SplitOrderAdapter>() {
        @Override
        public final SplitOrderAdapter invoke() {
            return new SplitOrderAdapter(FenroTecByItemFragment.this.getUiDecorator(), FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this), new kotlin.jvm.functions.Function1<SplittableOrderItem, Unit>() {
                public final void _invoke(SplittableOrderItem it) {
                    Intrinsics.checkNotNullParameter(it, "it");
                    FenroTecByItemFragment.toggleItemOf(FenroTecByItemFragment.this, it);
                }

                @Override
                public Unit invoke(SplittableOrderItem splittableOrderItem) {
                    _invoke(splittableOrderItem);
                    return Unit.INSTANCE;
                }
            }, true);
        }
    });

    public final SplitOrderAdapter getMainAdapter() {
        return (SplitOrderAdapter) this.mainAdapter$delegate.getValue();
    }

    /**
     * Built like the main adapter but without a tap callback, and with false where the main
     * adapter passes true.
     */
    public final Lazy paidAdapter$delegate = LazyKt.lazy(new kotlin.jvm.functions.Function0<SplitOrderAdapter>() {
        @Override
        public final SplitOrderAdapter invoke() {
            return new SplitOrderAdapter(FenroTecByItemFragment.this.getUiDecorator(), FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this), null, false);
        }
    });

    public final SplitOrderAdapter getPaidAdapter() {
        return (SplitOrderAdapter) this.paidAdapter$delegate.getValue();
    }

    public static final void toggleItemOf(FenroTecByItemFragment fenroTecByItemFragment, SplittableOrderItem splittableOrderItem) {
        fenroTecByItemFragment.onItemToggled(splittableOrderItem);
    }

    /**
     * Function reference to the binding's static inflate method; the Object overload unboxes the
     * third argument, so a null attach flag throws a NullPointerException.
     */
    public static final class BindingInflater extends FunctionReferenceImpl implements kotlin.jvm.functions.Function3 {
        public static final BindingInflater INSTANCE = new BindingInflater();

        public BindingInflater() {
            super(3, FragmentFenroTecByItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentFenroTecByItemBinding;", 0);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
        }

        public final FragmentFenroTecByItemBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            return FragmentFenroTecByItemBinding.inflate(p1, p2, p3);
        }
    }

    /**
     * Keeps items whose getPaid is false, in their incoming order, in a new list; an empty input
     * gives an empty list.
     */
    public static final class UnpaidItemsFilter<T, R> implements io.reactivex.functions.Function<List<SplittableOrderItem>, List<SplittableOrderItem>> {
        public static final UnpaidItemsFilter INSTANCE = new UnpaidItemsFilter();

        @Override
        public final List<SplittableOrderItem> apply(List<SplittableOrderItem> it) {
            Intrinsics.checkNotNullParameter(it, "it");
            ArrayList<SplittableOrderItem> unpaidItems = new ArrayList<>();
            for (SplittableOrderItem item : it) {
                if (!item.getPaid()) {
                    unpaidItems.add(item);
                }
            }
            return unpaidItems;
        }
    }

    /**
     * Pairs the unpaid items with the progress flag for updateClaimAll; a null argument fails the
     * null checks.
     */
    public static final class ItemsProgressCombiner<T1, T2, R> implements BiFunction<List<SplittableOrderItem>, Boolean, Pair<? extends List<SplittableOrderItem>, ? extends Boolean>> {
        public static final ItemsProgressCombiner INSTANCE = new ItemsProgressCombiner();

        @Override
        public final Pair<List<SplittableOrderItem>, Boolean> apply(List<SplittableOrderItem> items, Boolean inProgress) {
            Intrinsics.checkNotNullParameter(items, "items");
            Intrinsics.checkNotNullParameter(inProgress, "inProgress");
            return kotlin.TuplesKt.to(items, inProgress);
        }
    }

    /**
     * Casts both arguments to SplittableOrderItem, so it works only on such lists; it compares
     * claimer user ids, with unclaimed items first.
     */
    public static final class ItemUserComparator<T> implements Comparator<T> {
        @Override
        public final int compare(T s, T t2) {
            String userId1 = null;
            OrderUser claimedBy;
            OrderUser claimedBy2;
            claimedBy = ((SplittableOrderItem) s).getClaimedBy();
            String string = claimedBy != null ? claimedBy.getUserId() : null;
            claimedBy2 = ((SplittableOrderItem) t2).getClaimedBy();
            if (claimedBy2 != null)
                userId1 = claimedBy2.getUserId();
            return kotlin.comparisons.ComparisonsKt.compareValues(string, userId1);
        }
    }

    /**
     * Two items belong to one paid-items group when matchesExceptIndex returns true for them.
     */
    public static final class GroupMatcher extends Lambda<Boolean> implements Function2<SplittableOrderItem, SplittableOrderItem, Boolean> {
        public static final GroupMatcher INSTANCE = new GroupMatcher();

        public final boolean isSameGroup(SplittableOrderItem item1, SplittableOrderItem item2) {
            Intrinsics.checkNotNullParameter(item1, "item1");
            Intrinsics.checkNotNullParameter(item2, "item2");
            return item1.matchesExceptIndex(item2);
        }

        @Override
        public Boolean invoke(SplittableOrderItem splittableOrderItem, SplittableOrderItem splittableOrderItem2) {
            return Boolean.valueOf(isSameGroup(splittableOrderItem, splittableOrderItem2));
        }

        public GroupMatcher() {
            super(2);
        }
    }

    /**
     * Puts the total first and the selection flag second; the parameter named items carries the
     * hasSelectedItems value.
     */
    public static final class TotalItemsCombiner<T1, T2, R> implements BiFunction<Double, Boolean, Pair<? extends Double, ? extends Boolean>> {
        public static final TotalItemsCombiner INSTANCE = new TotalItemsCombiner();

        @Override
        public final Pair<Double, Boolean> apply(Double total, Boolean items) {
            Intrinsics.checkNotNullParameter(total, "total");
            Intrinsics.checkNotNullParameter(items, "items");
            return kotlin.TuplesKt.to(total, items);
        }
    }

    /**
     * Each create call returns a new fragment with no arguments.
     */
    public static final class Factory {
        public Factory() {
        }

        public final FenroTecByItemFragment create() {
            return new FenroTecByItemFragment();
        }
    }
}
