/*
 * Bottom sheet that lists the items of one recent order and lets them be added to the basket.
 * newInstance stores the order under "recent_order". onCreate hands it to the presenter, or closes
 * the sheet when it is absent. initViews attaches the adapter and subscribes to two presenter
 * streams: row lists of item/flag pairs go to the adapter, and the pair of total quantity and
 * total price drives the add-to-basket button's text and enabled state. Row taps and the button go
 * back to the presenter, which answers through the view methods that open a product dialog, show a
 * closed-location dialog or dismiss the sheet.
 */
package app.recentorder.items;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.api.model.Product;
import app.menu.filters.CartItemHelper;
import app.menu.filters.RecentOrder;
import app.menu.filters.RecentOrder.RecentOrderItem;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBottomSheetFragment2;
import app.ui.binding.RecentOrderItemsBinding;
import app.ui.decorator.UiDecorator;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.util.format.AppNameFormatter;

import com.elnono.tenants.brakspear.R;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RecentOrderItemsFragment extends BaseBottomSheetFragment2<RecentOrderItemsView, RecentOrderItemsPresenter, RecentOrderItemsBinding> implements RecentOrderItemsView {

    /**
     * Has to be assigned before showProductDialog runs; a null value there throws an
     * uninitialized-property exception.
     */
    public TenantSettingsManager configDataManager;
    @NotNull
    public final String screenName;
    /**
     * The fragment itself, returned by getMvpView as the presenter's view.
     */
    @NotNull
    public final RecentOrderItemsFragment self;
    /**
     * Built on the first getAdapter call, which reads the UI decorator at that moment rather than
     * when the fragment is constructed.
     */
    public final Lazy<RecentOrderAdapter> adapterLazy;
    public static final RecentOrderItemsFragmentCompanion companion = new RecentOrderItemsFragmentCompanion((DefaultConstructorMarker)null);

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments and a missing "recent_order" parcel both end in close(); the early
        // return skips it once the order has been handed over.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            RecentOrder recentOrder = (RecentOrder)arguments.getParcelable("recent_order");
            if (recentOrder != null) {
                RecentOrderItemsPresenter presenter = this.getPresenter();
                Intrinsics.checkNotNullExpressionValue(recentOrder, "it");
                presenter.onRecentOrderLoaded(recentOrder);
                return;
            }
        }

        this.close();
    }


    @Override
    public void initViews() {
        final RecentOrderItemsBinding binding = (RecentOrderItemsBinding)this.getBinding();
        this.getUiDecorator().applyTitleStyle(binding.titleTv);
        this.getUiDecorator().applyContainerStyle(binding.addToBasketContainer);
        this.getUiDecorator().applyEnabledStyle(binding.addToBasket);
        RecyclerView itemsRv = binding.itemsRv;
        Intrinsics.checkNotNullExpressionValue(itemsRv, "itemsRv");
        // The adapter is created here if it does not exist yet, so the decorator has to be
        // available by this point.
        itemsRv.setAdapter(this.getAdapter());
        binding.addToBasket.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                bindingOf(RecentOrderItemsFragment.this).addToBasket.performHapticFeedback(1);
                RecentOrderItemsFragment.this.getPresenter().onAddToBasketClicked();
            }
        });
        // Each new list is handed to submitList, and the adapter's diff callback compares it with
        // the rows already shown. Errors on this stream are only printed.
        this.addDisposable(this.getPresenter().observeRecentOrderItems().subscribe(new Consumer<List<Pair<RecentOrderItem, Boolean>>>() {
            @Override
            public final void accept(List<Pair<RecentOrderItem, Boolean>> items) {
                adapterOf(RecentOrderItemsFragment.this).submitList((List)items);
            }
        }, (Consumer)(OrderItemsErrorLogger.INSTANCE)));
        this.addDisposable(this.getPresenter().observeQuantityAndPrice().subscribe(new Consumer<Pair<Integer, Double>>() {
            @Override
            public final void accept(Pair<Integer, Double> totals) {
                // Totals arrive as a boxed pair and are unboxed through Number before the button
                // is updated.
                updateTotals(RecentOrderItemsFragment.this, ((Number)totals.getFirst()).intValue(), ((Number)totals.getSecond()).doubleValue());
            }
        }, (Consumer)(TotalsErrorLogger.INSTANCE)));
    }

    @NotNull
    @Override
    public RecentOrderItemsFragment getMvpView() {
        return this.self;
    }

    /**
     * Sets the button from the totals. A quantity of 0 gives a disabled button with the disabled
     * style. A quantity of 2 at 9.00 picks the plural form for 2, fills it with both formatted
     * values, and enables the button with the enabled style.
     */
    public final void updateAddToBasketButton(int totalQuantity, double totalPrice) {
        TextView addToBasket = ((RecentOrderItemsBinding)this.getBinding()).addToBasket;
        Intrinsics.checkNotNullExpressionValue(addToBasket, "binding.addToBasket");
        AppResources resourceManager = this.getResourceManager();
        Object[] formatArgs = new Object[2];
        AppNameFormatter formatter = AppNameFormatter.INSTANCE;
        formatArgs[0] = formatter.format(totalQuantity);
        Resources resources = this.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "resources");
        // The price is first formatted with the fragment's resources, and that text then goes
        // through AppNameFormatter like the quantity.
        formatArgs[1] = formatter.format(PriceFormatter.format(resources, totalPrice));
        addToBasket.setText((CharSequence)resourceManager.getQuantityString(R.plurals.preorder_recent_order_add_to_basket, totalQuantity, formatArgs));
        TextView addToBasketButton = ((RecentOrderItemsBinding)this.getBinding()).addToBasket;
        Intrinsics.checkNotNullExpressionValue(addToBasketButton, "binding.addToBasket");
        // The enabled flag and the style below follow the same test, so they always agree.
        addToBasketButton.setEnabled(totalQuantity > 0);
        if (totalQuantity > 0) {
            this.getUiDecorator().applyEnabledStyle(((RecentOrderItemsBinding)this.getBinding()).addToBasket);
        } else {
            this.getUiDecorator().applyDisabledStyle(((RecentOrderItemsBinding)this.getBinding()).addToBasket);
        }

    }

    /**
     * Inflates the sheet's layout binding; getBindingInflater returns its shared instance.
     */
    public static final class FragmentBindingInflater implements Function3<LayoutInflater, ViewGroup, Boolean, RecentOrderItemsBinding> {
        public static final FragmentBindingInflater INSTANCE = new FragmentBindingInflater();

        @NotNull
        public final RecentOrderItemsBinding inflateBinding(@NotNull LayoutInflater p1, ViewGroup group, boolean attachToParent) {
            Intrinsics.checkNotNullParameter(p1, "p1");
            return RecentOrderItemsBinding.inflate(p1, group, attachToParent);
        }

        @Override
        public RecentOrderItemsBinding invoke(LayoutInflater inflater, ViewGroup group, Boolean attachToParent) {
            return this.inflateBinding(inflater, group, attachToParent);
        }

        public FragmentBindingInflater() {
            super();
        }
    }

    /**
     * Handles errors on the row stream by printing the stack trace only; the adapter keeps
     * whatever rows it last received.
     */
    public static final class OrderItemsErrorLogger<T> implements Consumer<Throwable> {

        public static final OrderItemsErrorLogger INSTANCE = new OrderItemsErrorLogger();

        @Override
        public final void accept(Throwable error) {
            error.printStackTrace();
        }

        public OrderItemsErrorLogger() {
        }
    }

    /**
     * Handles errors on the totals stream the same way; the button keeps its last text and state.
     */
    public static final class TotalsErrorLogger<T> implements Consumer<Throwable> {

        public static final TotalsErrorLogger INSTANCE = new TotalsErrorLogger();

        @Override
        public final void accept(Throwable error) {
            error.printStackTrace();
        }

        public TotalsErrorLogger() {
        }
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, RecentOrderItemsBinding> getBindingInflater() {
        return FragmentBindingInflater.INSTANCE;
    }

    @Override
    public void close() {
        // Dismissing while allowing state loss lets close run even after the fragment's state has
        // been saved, as from onCreate or a late presenter callback.
        this.dismissAllowingStateLoss();
    }

    @NotNull
    @Override
    public Single<Boolean> showProductDialog(@NotNull Product product) {
        Intrinsics.checkNotNullParameter(product, "product");
        CartItemHelper cartItemHelper = CartItemHelper.INSTANCE;
        AppResources resourceManager = this.getResourceManager();
        TenantSettingsManager settingsManager = this.configDataManager;
        if (settingsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }

        FragmentManager childFragmentManager = this.getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        return cartItemHelper.showItemDialog(product, resourceManager, settingsManager, childFragmentManager);
    }

    @Override
    public void showLocationClosedError() {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_ERROR);
        // The closed-location dialog is shown through the navigation callback, not this fragment's
        // own fragment manager.
        this.getNavigationCallback().showDialog(dialog);
    }

    @NotNull
    @Override
    public String getScreenName() {
        return this.screenName;
    }

    public final RecentOrderAdapter getAdapter() {
        return (RecentOrderAdapter)this.adapterLazy.getValue();
    }

    /**
     * Static helpers that the anonymous listeners in initViews use to reach the adapter, the
     * binding and the button update.
     */
    public static final RecentOrderAdapter adapterOf(RecentOrderItemsFragment fragment) {
        return fragment.getAdapter();
    }

    public static final RecentOrderItemsBinding bindingOf(RecentOrderItemsFragment fragment) {
        return (RecentOrderItemsBinding)fragment.getBinding();
    }

    public static final void updateTotals(RecentOrderItemsFragment fragment, int totalQuantity, double totalPrice) {
        fragment.updateAddToBasketButton(totalQuantity, totalPrice);
    }

    public RecentOrderItemsFragment() {
        this.screenName = "RecentOrderItemsFragment";
        this.self = this;
        // Defers building the adapter until first use; its row click function forwards the tapped
        // item to the presenter's onItemClicked.
        this.adapterLazy = LazyKt.lazy(new Function0<RecentOrderAdapter>() {
            @NotNull
            @Override
            public final RecentOrderAdapter invoke() {
                UiDecorator uiDecorator = RecentOrderItemsFragment.this.getUiDecorator();
                return new RecentOrderAdapter(uiDecorator, new Function1<RecentOrderItem, Unit>() {
                    public final void onItemClicked(@NotNull RecentOrderItem it) {
                        Intrinsics.checkNotNullParameter(it, "it");
                        RecentOrderItemsFragment.this.getPresenter().onItemClicked(it);
                    }

                    @Override
                    public Unit invoke(RecentOrderItem it) {
                        onItemClicked(it);
                        return Unit.INSTANCE;
                    }
                });
            }
        });
    }

    public static final class RecentOrderItemsFragmentCompanion {
        @NotNull
        public final RecentOrderItemsFragment newInstance(@NotNull RecentOrder recentOrder) {
            Intrinsics.checkNotNullParameter(recentOrder, "recentOrder");
            // The bundle is sized for its single entry, and its key has to match the one onCreate
            // reads.
            Bundle arguments = new Bundle(1);
            arguments.putParcelable("recent_order", recentOrder);
            RecentOrderItemsFragment fragment = new RecentOrderItemsFragment();
            fragment.setArguments(arguments);
            return fragment;
        }

        public RecentOrderItemsFragmentCompanion() {
        }

        public RecentOrderItemsFragmentCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
