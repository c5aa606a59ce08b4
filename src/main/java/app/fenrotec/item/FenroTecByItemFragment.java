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
import app.client.mobile.ui.util.format.ValueFormatter;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.order.OrderUser;

import i.c0.c.p_2;
import i.c0.d.j_2;
import i.c0.d.l_2;
import i.c0.d.m_2;
import i.g_2;
import i.i_2;
import i.n_2;
import i.v;
import i.x.t;

import io.reactivex.functions.c_2;
import io.reactivex.q;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * Shows unpaid items in a tappable main list and paid items in a separate card, and drives the pay
 * and claim-all buttons from the presenter's streams.
 */
public final class FenroTecByItemFragment extends BaseBindingFragment implements MvpView {
    public static final Factory FACTORY = new Factory();

    public final void onItemToggled(SplittableOrderItem item) {
        ((FenroTecPresenter) getPresenter()).toggleItem(item);
    }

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

    public final String screenTag = "FenroTecByItemFragment";

    public final g_2 title$delegate = i_2.b(new i.c0.c.a<String>() {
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
        // The pay button starts disabled and styled as disabled; updatePayButton sets both once a
        // total and a selection flag arrive.
        binding.confirmBtn.setEnabled(false);
        RecyclerView mainItemsRv = binding.mainItemsRv;
        l_2.f(mainItemsRv, "mainItemsRv");
        mainItemsRv.setAdapter(getMainAdapter());
        RecyclerView paidItemsRv = binding.paidItemsRv;
        l_2.f(paidItemsRv, "paidItemsRv");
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
        // Each emission of the full item list is split here into the main and paid lists, so both
        // adapters always get lists built from the same emission.
        q items = ((FenroTecPresenter) getPresenter()).getItems().f0(io.reactivex.schedulers.a.a()).d0(new io.reactivex.functions.l_2<List<SplittableOrderItem>, n_2<List<SplittableOrderItem>, List<SplittableOrderItem>>>() {
            @Override
            public final n_2<List<SplittableOrderItem>, List<SplittableOrderItem>> apply(List<SplittableOrderItem> it) {
                l_2.g(it, "it");
                // Only unpaid items go to the main list. UnpaidItemsFilter applies the same test
                // for the claim-all state and must stay in step with this loop.
                List<SplittableOrderItem> unpaidItems = new ArrayList<>();
                for (SplittableOrderItem item : it) {
                    if (!item.getPaid()) {
                        unpaidItems.add(item);
                    }
                }
                // the current user's items first, then unclaimed ones, then those claimed by others
                List<SplittableOrderItem> mainItems = t.w0(unpaidItems, new Comparator<SplittableOrderItem>() {
                    @Override
                    public final int compare(SplittableOrderItem first, SplittableOrderItem second) {
                        OrderUser firstUser = first.getClaimedBy();
                        if (l_2.c(firstUser != null ? firstUser.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                            OrderUser secondUser = second.getClaimedBy();
                            if (!l_2.c(secondUser != null ? secondUser.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                                return -1;
                            }
                        }
                        OrderUser firstUser2 = first.getClaimedBy();
                        if (!l_2.c(firstUser2 != null ? firstUser2.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                            OrderUser secondUser2 = second.getClaimedBy();
                            if (l_2.c(secondUser2 != null ? secondUser2.getUserId() : null, FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this))) {
                                return 1;
                            }
                        }
                        // Reached when neither item or both items are the current user's. An
                        // unclaimed item ranks ahead of a claimed one, and two claimed items tie.
                        if (first.getClaimedBy() == null || second.getClaimedBy() != null) {
                            if (first.getClaimedBy() == null && second.getClaimedBy() != null) {
                                return -1;
                            }
                            return 0;
                        }
                        return 1;
                    }
                });
                // Paid items are collected separately and never appear in the main list.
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
                    // Only a group of two or more becomes a renamed copy of its first item. For
                    // three matching items named Ale, the row reads "3x Ale". A single item is
                    // shown unchanged.
                    if (group.size() > 1) {
                        SplittableOrderItem firstItem = t.W(group, 0);
                        if (firstItem != null) {
                            groupItem = SplittableOrderItem.copy$default(firstItem, group.size() + "x " + firstItem.getName(), null, null, false, null, 0.0, 0, false, 254,
                                    null);
                        } else {
                            groupItem = null;
                        }
                    } else {
                        groupItem = t.W(group, 0);
                    }
                    if (groupItem != null) {
                        groupedPaidItems.add(groupItem);
                    }
                }
                // Grouped paid rows are ordered by claimer user id only after grouping, so this
                // sort never changes which items were merged.
                return i.t.a(mainItems, t.w0(groupedPaidItems, new FenroTecByItemFragment.ItemUserComparator<SplittableOrderItem>()));
            }
        });
        l_2.f(items, "presenter.items\n        \u2026o paidItems\n            }");
        addDisposable(ViewUtils.subscribeBy(items, new i.c0.c.l_2<n_2<? extends List<SplittableOrderItem>, ? extends List<SplittableOrderItem>>, v>() {
            public final void _invoke(n_2<? extends List<SplittableOrderItem>, ? extends List<SplittableOrderItem>> pair) {
                List<SplittableOrderItem> mainItems = pair.d();
                List<SplittableOrderItem> paidItems = pair.e();
                FenroTecByItemFragment.mainItemsAdapterOf(FenroTecByItemFragment.this).setItems(mainItems);
                FenroTecByItemFragment.paidItemsAdapterOf(FenroTecByItemFragment.this).setItems(paidItems);
                MaterialCardView paidItemsRvContainer = FenroTecByItemFragment.bindingOf(FenroTecByItemFragment.this).paidItemsRvContainer;
                l_2.f(paidItemsRvContainer, "binding.paidItemsRvContainer");
                // The paid card is hidden entirely when no item is paid.
                ViewUtils.setVisible(paidItemsRvContainer, (paidItems.isEmpty() ^ true));
            }

            @Override
            public v invoke(n_2<? extends List<SplittableOrderItem>, ? extends List<SplittableOrderItem>> pair) {
                _invoke(pair);
                return v.a;
            }
        }));
        // The total and the selection flag are paired, so updatePayButton always gets the amount
        // together with whether paying is allowed.
        q totalItems = q.k(((FenroTecPresenter) getPresenter()).getTotal(), ((FenroTecPresenter) getPresenter()).hasSelectedItems(), FenroTecByItemFragment.TotalItemsCombiner.INSTANCE);
        l_2.f(totalItems, "Observable.combineLatest\u2026tems -> total to items })");
        addDisposable(ViewUtils.subscribeBy(totalItems, new i.c0.c.l_2<n_2<? extends Double, ? extends Boolean>, v>() {
            public final void _invoke(n_2<? extends Double, ? extends Boolean> it) {
                FenroTecByItemFragment fenroTecByItemFragment = FenroTecByItemFragment.this;
                Double total = it.f();
                l_2.f(total, "it.first");
                double totalPrice = total.doubleValue();
                Boolean hasSelectedItems = it.g();
                l_2.f(hasSelectedItems, "it.second");
                FenroTecByItemFragment.applyPayAmount(fenroTecByItemFragment, totalPrice, hasSelectedItems.booleanValue());
            }

            @Override
            public v invoke(n_2<? extends Double, ? extends Boolean> pair) {
                _invoke(pair);
                return v.a;
            }
        }));
        // Claim-all works on unpaid items only, so paid items never enable the button or change
        // its icon.
        q itemAndProgress = q.k(((FenroTecPresenter) getPresenter()).getItems().d0(FenroTecByItemFragment.UnpaidItemsFilter.INSTANCE), ((FenroTecPresenter) getPresenter()).isInProgress().y(), FenroTecByItemFragment.ItemsProgressCombiner.INSTANCE).p0(io.reactivex.schedulers.a.a());
        l_2.f(itemAndProgress, "Observable.combineLatest\u2026Schedulers.computation())");
        addDisposable(ViewUtils.subscribeBy(itemAndProgress, new i.c0.c.l_2<n_2<? extends List<SplittableOrderItem>, ? extends Boolean>, v>() {
            public final void _invoke(n_2<? extends List<SplittableOrderItem>, ? extends Boolean> it) {
                FenroTecByItemFragment fenroTecByItemFragment = FenroTecByItemFragment.this;
                List<SplittableOrderItem> items = it.f();
                l_2.f(items, "it.first");
                List itemList = items;
                Boolean inProgress = it.g();
                l_2.f(inProgress, "it.second");
                FenroTecByItemFragment.applyClaimAllState(fenroTecByItemFragment, itemList, inProgress.booleanValue());
            }

            @Override
            public v invoke(n_2<? extends List<SplittableOrderItem>, ? extends Boolean> pair) {
                _invoke(pair);
                return v.a;
            }
        }));
    }

    /**
     * The button is enabled only with at least one item and no request in progress. While a
     * request is in progress, the spinner shows, the icon is cleared and the icon choice below is
     * skipped.
     */
    public final void updateClaimAll(List<SplittableOrderItem> items, boolean inProgress) {
        FragmentFenroTecByItemBinding binding = (FragmentFenroTecByItemBinding) getBinding();
        boolean hasClaimedItems = false;
        ImageButton claimAllBtn = binding.claimAllBtn;
        l_2.f(claimAllBtn, "claimAllBtn");
        claimAllBtn.setEnabled(((items == null || items.isEmpty()) ^ true) && !inProgress);
        ProgressBar progressBar = binding.progressBar;
        l_2.f(progressBar, "progressBar");
        ViewUtils.setVisible(progressBar, inProgress);
        if (inProgress) {
            binding.claimAllBtn.setImageBitmap(null);
            return;
        }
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
        // An item claimed by any user, not only the current one, selects the uncheck icon. With no
        // item claimed, the check icon is shown.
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
            l_2.f(confirmBtn, "confirmBtn");
            confirmBtn.setText(getResourceManager().getString(R.string.bill_split_by_item_pay_btn, ValueFormatter.INSTANCE.format(PriceFormatter.formatPrice(getResourceManager(), amount))));
        } else {
            binding.confirmBtn.setEnabled(false);
            getUiDecorator().styleDisabledButton(binding.confirmBtn);
            Button confirmBtn2 = binding.confirmBtn;
            l_2.f(confirmBtn2, "confirmBtn");
            confirmBtn2.setText(getResourceManager().getString(R.string.bill_split_by_item_pay_btn_disabled));
        }
    }

    @Override
    public i.c0.c.q<LayoutInflater, ViewGroup, Boolean, FragmentFenroTecByItemBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return this.screenTag;
    }

    @Override
    public FenroTecByItemFragment getViewContract() {
        return this.self;
    }

    @Override
    public String getTitle() {
        return (String) this.title$delegate.getValue();
    }

    /**
     * Current user id from the storage helper. The main-list comparator compares claims against
     * it, and it is passed to both adapters.
     */
    public final g_2 userId$delegate = i_2.b(new i.c0.c.a<String>() {
        @Override
        public final String invoke() {
            return FenroTecByItemFragment.this.getStorageHelper().getUserId();
        }
    });

    public final String getUserId() {
        return (String) this.userId$delegate.getValue();
    }

    public final g_2 mainAdapter$delegate = i_2.b(new i.c0.c.a<SplitOrderAdapter>() {
        @Override
        public final SplitOrderAdapter invoke() {
            // Row taps in the main list reach the presenter through toggleItemOf and
            // onItemToggled.
            return new SplitOrderAdapter(FenroTecByItemFragment.this.getUiDecorator(), FenroTecByItemFragment.userIdOf(FenroTecByItemFragment.this), new i.c0.c.l_2<SplittableOrderItem, v>() {
                public final void _invoke(SplittableOrderItem it) {
                    l_2.g(it, "it");
                    FenroTecByItemFragment.toggleItemOf(FenroTecByItemFragment.this, it);
                }

                @Override
                public v invoke(SplittableOrderItem splittableOrderItem) {
                    _invoke(splittableOrderItem);
                    return v.a;
                }
            }, true);
        }
    });

    public final SplitOrderAdapter getMainAdapter() {
        return (SplitOrderAdapter) this.mainAdapter$delegate.getValue();
    }

    public final g_2 paidAdapter$delegate = i_2.b(new i.c0.c.a<SplitOrderAdapter>() {
        @Override
        public final SplitOrderAdapter invoke() {
            // The paid adapter gets no toggle callback, unlike the main adapter.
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
     * Returned by getBindingInflater. Forwards the inflater, parent and attach flag to the
     * binding's inflate.
     */
    public static final class BindingInflater extends j_2 implements i.c0.c.q {
        public static final BindingInflater INSTANCE = new BindingInflater();

        public BindingInflater() {
            super(3, FragmentFenroTecByItemBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentFenroTecByItemBinding;", 0);
        }

        @Override
        public Object invoke(Object p1, Object p2, Object p3) {
            return invoke((LayoutInflater) p1, (ViewGroup) p2, ((Boolean) p3).booleanValue());
        }

        public final FragmentFenroTecByItemBinding invoke(LayoutInflater p1, ViewGroup p2, boolean p3) {
            l_2.g(p1, "p1");
            return FragmentFenroTecByItemBinding.inflate(p1, p2, p3);
        }
    }

    /**
     * Drops paid items. Uses the same test as the loop in setupViews, so claim-all and the main
     * list see the same set of items.
     */
    public static final class UnpaidItemsFilter<T, R> implements io.reactivex.functions.l_2<List<SplittableOrderItem>, List<SplittableOrderItem>> {
        public static final UnpaidItemsFilter INSTANCE = new UnpaidItemsFilter();

        @Override
        public final List<SplittableOrderItem> apply(List<SplittableOrderItem> it) {
            l_2.g(it, "it");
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
     * Pairs the unpaid items with the in-progress flag for updateClaimAll.
     */
    public static final class ItemsProgressCombiner<T1, T2, R> implements c_2<List<SplittableOrderItem>, Boolean, n_2<? extends List<SplittableOrderItem>, ? extends Boolean>> {
        public static final ItemsProgressCombiner INSTANCE = new ItemsProgressCombiner();

        @Override
        public final n_2<List<SplittableOrderItem>, Boolean> a(List<SplittableOrderItem> items, Boolean inProgress) {
            l_2.g(items, "items");
            l_2.g(inProgress, "inProgress");
            return i.t.a(items, inProgress);
        }
    }

    /**
     * Orders paid rows by the claimer's user id. An unclaimed item contributes a null id.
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
            return i.y.a.a(string, userId1);
        }
    }

    /**
     * Decides which paid items merge into one counted row, by calling matchesExceptIndex on the
     * two items.
     */
    public static final class GroupMatcher extends m_2 implements p_2<SplittableOrderItem, SplittableOrderItem, Boolean> {
        public static final GroupMatcher INSTANCE = new GroupMatcher();

        public final boolean isSameGroup(SplittableOrderItem item1, SplittableOrderItem item2) {
            l_2.g(item1, "item1");
            l_2.g(item2, "item2");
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
     * Pairs a total with the selection flag for updatePayButton.
     */
    public static final class TotalItemsCombiner<T1, T2, R> implements c_2<Double, Boolean, n_2<? extends Double, ? extends Boolean>> {
        public static final TotalItemsCombiner INSTANCE = new TotalItemsCombiner();

        @Override
        public final n_2<Double, Boolean> a(Double total, Boolean items) {
            l_2.g(total, "total");
            l_2.g(items, "items");
            return i.t.a(total, items);
        }
    }

    public static final class Factory {
        public Factory() {
        }

        public final FenroTecByItemFragment create() {
            return new FenroTecByItemFragment();
        }
    }
}
