/*
 * Shows a bill as four card lists (items, adjustments, payments and tips), a pay button carrying
 * the total, an optional split button and two alternative empty-state placeholders. onCreate asks
 * the presenter to initialize. setupViews then styles the views through the UI decorator, attaches
 * the lazily built adapters and subscribes to the presenter's streams, registering each
 * subscription with addDisposable. Each list emission goes to a show method that hides its card
 * when the list is empty, and each total rewrites the pay button text. The empty and can-add flags
 * are combined to choose between the content and the placeholders, and button clicks go straight
 * to the presenter.
 */
package app.viewbill;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

import app.order.split.SplitEntry;
import app.util.format.AppNameFormatter;
import app.ui.decorator.UiSettings2;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBindingFragment;
import app.ui.base.MvpView;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.ViewBillBinding;
import app.viewbill.adapter.BillItemAdapter;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ViewBillFragment extends BaseBindingFragment<MvpView, ViewBillPresenter, ViewBillBinding> implements MvpView {
    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a fresh fragment on each call. The factory holds no state, so the shared FACTORY
         * instance can be reused freely.
         */
        public final ViewBillFragment create() {
            return new ViewBillFragment();
        }
    }

    /**
     * The null marker only selects the delegating constructor and carries no data.
     */
    public static final Factory FACTORY = new Factory(null);

    public final String screenName;
    /**
     * Each adapter delegate builds its BillItemAdapter on the first getter call rather than in the
     * constructor, so getUiDecorator is only read once the fragment is in use. Every later call
     * returns that same adapter, which is why setupViews and the show methods always work on one
     * shared instance per list.
     */
    public final Lazy adjustmentsAdapter$delegate;
    public final Lazy itemsAdapter$delegate;
    public final Lazy paymentsAdapter$delegate;
    public final Lazy tipsAdapter$delegate;
    /**
     * Resolves the screen title string on the first getTitle2 call and caches it. getString needs
     * the fragment to be attached to a context at that moment.
     */
    public final Lazy titleLazy;
    /**
     * Always this: getViewContract hands the fragment out as the MvpView it implements.
     */
    public final ViewBillFragment viewContract;

    public ViewBillFragment() {
        screenName = "ViewBillFragment";
        final class TitleLoader extends Lambda<String> implements Function0<String> {
            TitleLoader() {
                super(0);
            }

            @Override
            public final String invoke() {
                return ViewBillFragment.this.getString(R.string.view_bill_screen_title);
            }
        }
        Lazy lazyTitle;
        lazyTitle = LazyKt.lazy(new TitleLoader());
        this.titleLazy = lazyTitle;
        viewContract = this;
        final class ItemsAdapterLoader extends Lambda<BillItemAdapter> implements Function0<BillItemAdapter> {
            ItemsAdapterLoader() {
                super(0);
            }

            @Override
            public final BillItemAdapter invoke() {
                // The items list is the only adapter built with true; the adjustments, payments
                // and tips adapters all pass false.
                return new BillItemAdapter(true, ViewBillFragment.this.getUiDecorator());
            }
        }
        this.itemsAdapter$delegate = LazyKt.lazy(new ItemsAdapterLoader());
        final class AdjustmentsAdapterLoader extends Lambda<BillItemAdapter> implements Function0<BillItemAdapter> {
            AdjustmentsAdapterLoader() {
                super(0);
            }

            @Override
            public final BillItemAdapter invoke() {
                return new BillItemAdapter(false, ViewBillFragment.this.getUiDecorator());
            }
        }
        this.adjustmentsAdapter$delegate = LazyKt.lazy(new AdjustmentsAdapterLoader());
        final class PaymentsAdapterLoader extends Lambda<BillItemAdapter> implements Function0<BillItemAdapter> {
            PaymentsAdapterLoader() {
                super(0);
            }

            @Override
            public final BillItemAdapter invoke() {
                return new BillItemAdapter(false, ViewBillFragment.this.getUiDecorator());
            }
        }
        this.paymentsAdapter$delegate = LazyKt.lazy(new PaymentsAdapterLoader());
        final class TipsAdapterLoader extends Lambda<BillItemAdapter> implements Function0<BillItemAdapter> {
            TipsAdapterLoader() {
                super(0);
            }

            @Override
            public final BillItemAdapter invoke() {
                return new BillItemAdapter(false, ViewBillFragment.this.getUiDecorator());
            }
        }
        this.tipsAdapter$delegate = LazyKt.lazy(new TipsAdapterLoader());
    }

    /**
     * Casts the lazy value back to BillItemAdapter; the loader behind each delegate only ever
     * produces that type.
     */
    public final BillItemAdapter getAdjustmentsAdapter() {
        return (BillItemAdapter) this.adjustmentsAdapter$delegate.getValue();
    }

    public final BillItemAdapter getItemsAdapter() {
        return (BillItemAdapter) this.itemsAdapter$delegate.getValue();
    }

    public final BillItemAdapter getPaymentsAdapter() {
        return (BillItemAdapter) this.paymentsAdapter$delegate.getValue();
    }

    public final BillItemAdapter getTipsAdapter() {
        return (BillItemAdapter) this.tipsAdapter$delegate.getValue();
    }

    // Swaps the bill content for one of the placeholders when the bill is empty.
    public final void updateVisibility(boolean empty, boolean canAdd) {
        // For any pair of flags, exactly one of the content, the plain placeholder and the
        // order-more placeholder is visible. With empty=false, the content and payment controls
        // show. With empty=true and canAdd=false, the plain placeholder shows. With empty=true and
        // canAdd=true, the mpo placeholder shows.
        ViewUtils.setVisible(getBinding().contentContainer, !empty);
        ViewUtils.setVisible(getBinding().paymentsControlContainer, !empty);
        ViewUtils.setVisible(getBinding().placeholderContainer, empty && !canAdd);
        ViewUtils.setVisible(getBinding().mpoPlaceholderContainer, empty && canAdd);
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, ViewBillBinding> getBindingInflater() {
        // Returns the shared stateless inflater instead of allocating one each time a view is
        // created.
        return ViewBillBindingInflater.INSTANCE;
    }

    @Override
    public String getScreenName() {
        return screenName;
    }

    @Override
    public String getTitle2() {
        return (String) this.titleLazy.getValue();
    }

    @Override
    public ViewBillFragment getViewContract() {
        return viewContract;
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Presenter initialization runs only after the base class onCreate has returned, once per
        // onCreate call.
        super.onCreate(bundle);
        ((ViewBillPresenter) getPresenter()).initialize();
    }

    @Override
    public void setupViews() {
        // Styling finishes before the adapters and subscriptions below are set up, so the first
        // emissions land in views that are already decorated.
        getUiDecorator().decorateCard(getBinding().itemsRvContainer);
        getUiDecorator().decorateCard(getBinding().adjustmentsRvContainer);
        getUiDecorator().decorateCard(getBinding().paymentsRvContainer);
        getUiDecorator().decorateCard(getBinding().tipsRvContainer);
        getUiDecorator().decorateView(getBinding().adjustmentsTitleTv);
        getUiDecorator().decorateView(getBinding().paymentsTitleTv);
        getUiDecorator().decorateView(getBinding().tipsTitleTv);
        getUiDecorator().decorateView(getBinding().placeholderLine1Tv);
        getUiDecorator().decorateView(getBinding().placeholderLine2Tv);
        // The pay and split buttons get the filled button style, while order-more further down
        // uses the outline style.
        getUiDecorator().decorateButton(getBinding().payBtn);
        getUiDecorator().decorateButton(getBinding().splitBtn);
        getUiDecorator().decorateRounded(getBinding().paymentsControlContainer);
        // setBackground runs after decorateRounded, so the card background replaces whatever
        // background that call left on the container.
        FrameLayout frameLayout = getBinding().paymentsControlContainer;
        Intrinsics.checkNotNullExpressionValue(frameLayout, "paymentsControlContainer");
        frameLayout.setBackground(getUiDecorator().getCardBackground());
        getUiDecorator().decorateView(getBinding().mpoPlaceholderTitleTv);
        getUiDecorator().decorateView(getBinding().mpoPlaceholderBodyTv);
        getUiDecorator().decorateOutlineButton(getBinding().orderMoreBtn);
        // The order-more placeholder image is tinted with the primary color from the UI settings
        // rather than keeping the drawable's own colors.
        ImageView imageView = getBinding().mpoPlaceholderIv;
        Intrinsics.checkNotNullExpressionValue(imageView, "mpoPlaceholderIv");
        UiSettings2 uiSettings = getUiDecorator().getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        imageView.setImageTintList(ColorStateList.valueOf(uiSettings.getPrimaryColor()));
        // Adapters are attached before the subscriptions, so a list emitted straight away already
        // reaches an adapter that is on screen.
        RecyclerView recyclerView = getBinding().itemsRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "itemsRv");
        recyclerView.setAdapter(getItemsAdapter());
        RecyclerView recyclerView2 = getBinding().adjustmentsRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "adjustmentsRv");
        recyclerView2.setAdapter(getAdjustmentsAdapter());
        RecyclerView recyclerView3 = getBinding().paymentsRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "paymentsRv");
        recyclerView3.setAdapter(getPaymentsAdapter());
        RecyclerView recyclerView4 = getBinding().tipsRv;
        Intrinsics.checkNotNullExpressionValue(recyclerView4, "tipsRv");
        recyclerView4.setAdapter(getTipsAdapter());
        // Each list stream gets its own observer, which null-checks the list and forwards it to
        // the matching show method. The returned Disposable is passed to addDisposable rather than
        // kept in this class.
        final class ItemsObserver extends Lambda<Unit> implements Function1<List<SplitEntry>, Unit> {
            ItemsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(List<SplitEntry> list) {
                handle(list);
                return Unit.INSTANCE;
            }

            public final void handle(List<SplitEntry> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                ViewBillFragment.this.showItems(list);
            }
        }
        addDisposable(ViewUtils.subscribe(((ViewBillPresenter) getPresenter()).getItems(), new ItemsObserver()));
        final class AdjustmentsObserver extends Lambda<Unit> implements Function1<List<SplitEntry>, Unit> {
            AdjustmentsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(List<SplitEntry> list) {
                handle(list);
                return Unit.INSTANCE;
            }

            public final void handle(List<SplitEntry> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                ViewBillFragment.this.showAdjustments(list);
            }
        }
        addDisposable(ViewUtils.subscribe(((ViewBillPresenter) getPresenter()).getAdjustments(), new AdjustmentsObserver()));
        final class PaymentsObserver extends Lambda<Unit> implements Function1<List<SplitEntry>, Unit> {
            PaymentsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(List<SplitEntry> list) {
                handle(list);
                return Unit.INSTANCE;
            }

            public final void handle(List<SplitEntry> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                ViewBillFragment.this.showPayments(list);
            }
        }
        addDisposable(ViewUtils.subscribe(((ViewBillPresenter) getPresenter()).getPayments(), new PaymentsObserver()));
        final class TipsObserver extends Lambda<Unit> implements Function1<List<SplitEntry>, Unit> {
            TipsObserver() {
                super(1);
            }

            @Override
            public Unit invoke(List<SplitEntry> list) {
                handle(list);
                return Unit.INSTANCE;
            }

            public final void handle(List<SplitEntry> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                ViewBillFragment.this.showTips(list);
            }
        }
        addDisposable(ViewUtils.subscribe(((ViewBillPresenter) getPresenter()).getTips(), new TipsObserver()));
        // The boxed total is unboxed before showTotal, so each total emission only rewrites the
        // pay button text.
        final class TotalObserver extends Lambda<Unit> implements Function1<Double, Unit> {
            TotalObserver() {
                super(1);
            }

            @Override
            public Unit invoke(Double total) {
                handle(total.doubleValue());
                return Unit.INSTANCE;
            }

            public final void handle(double total) {
                ViewBillFragment.this.showTotal(total);
            }
        }
        addDisposable(ViewUtils.subscribe(((ViewBillPresenter) getPresenter()).observeTotal(), new TotalObserver()));
        // startWith(false) hides the split button right away, before observeSplittingAvailable has
        // produced anything, so the button stays hidden while availability is unknown.
        Observable<Boolean> startWith = ((ViewBillPresenter) getPresenter()).observeSplittingAvailable().startWith(Boolean.FALSE);
        Intrinsics.checkNotNullExpressionValue(startWith, "presenter.billSplittingA\u2026        .startWith(false)");
        final class SplitButtonObserver extends Lambda<Unit> implements Function1<Boolean, Unit> {
            SplitButtonObserver() {
                super(1);
            }

            @Override
            public Unit invoke(Boolean bool) {
                handle(bool.booleanValue());
                return Unit.INSTANCE;
            }

            /**
             * true shows and false hides the split button. The first call always carries the
             * startWith value false.
             */
            public final void handle(boolean visible) {
                PepperButton pepperButton = ViewBillFragment.this.getBinding().splitBtn;
                Intrinsics.checkNotNullExpressionValue(pepperButton, "binding.splitBtn");
                ViewUtils.setVisible(pepperButton, visible);
            }
        }
        addDisposable(ViewUtils.subscribe(startWith, new SplitButtonObserver()));
        // combineLatest emits only after both observeEmpty and observeCanAdd have emitted once,
        // and then again whenever either changes, pairing the newest value of each. Until the
        // first emission, the containers keep the visibility the layout gave them.
        Observable emptyState = Observable.combineLatest(((ViewBillPresenter) getPresenter()).observeEmpty(), ((ViewBillPresenter) getPresenter()).observeCanAdd(), EmptyAndCanAddCombiner.INSTANCE);
        Intrinsics.checkNotNullExpressionValue(emptyState, "Observable.combineLatest\u2026Add -> empty to canAdd })");
        final class EmptyStateObserver extends Lambda<Unit> implements Function1<Pair<Boolean, Boolean>, Unit> {
            EmptyStateObserver() {
                super(1);
            }

            @Override
            public Unit invoke(Pair<Boolean, Boolean> pair) {
                handle(pair);
                return Unit.INSTANCE;
            }

            public final void handle(Pair<Boolean, Boolean> pair) {
                // component1 is the empty flag and component2 is the can-add flag, matching the
                // order EmptyAndCanAddCombiner builds the pair in.
                Boolean empty = pair.component1();
                Boolean canAdd = pair.component2();
                ViewBillFragment viewBillFragment = ViewBillFragment.this;
                Intrinsics.checkNotNullExpressionValue(empty, "empty");
                boolean booleanValue = empty.booleanValue();
                Intrinsics.checkNotNullExpressionValue(canAdd, "canAdd");
                viewBillFragment.updateVisibility(booleanValue, canAdd.booleanValue());
            }
        }
        addDisposable(ViewUtils.subscribe(emptyState, new EmptyStateObserver()));
        // The three click listeners hold no logic of their own: pay, split and order-more each
        // call one presenter method, and nothing on screen changes here.
        getBinding().payBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ViewBillPresenter) ViewBillFragment.this.getPresenter()).onPayClicked();
            }
        });
        getBinding().splitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ViewBillPresenter) ViewBillFragment.this.getPresenter()).onSplitClicked();
            }
        });
        getBinding().orderMoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                ((ViewBillPresenter) ViewBillFragment.this.getPresenter()).onAddClicked();
            }
        });
    }

    /**
     * Lint's StringFormatInvalid check is suppressed for the pay button format call. The total
     * goes through PriceFormatter.format and then AppNameFormatter.format. For example, 12.5
     * becomes the formatted amount string that fills the view_bill_pay_btn placeholder.
     */
    @SuppressLint({"StringFormatInvalid"})
    public final void showTotal(double total) {
        Button button = getBinding().payBtn;
        Intrinsics.checkNotNullExpressionValue(button, "binding.payBtn");
        button.setText(getResourceManager().getString(R.string.view_bill_pay_btn, AppNameFormatter.INSTANCE.format(PriceFormatter.format(getResourceManager(), total))));
    }

    /**
     * An empty list hides the items card but is still submitted, so the adapter receives the empty
     * list instead of keeping the previous one. For example, after a three-row list, an empty
     * emission hides the card and hands the adapter zero entries.
     */
    public final void showItems(List<SplitEntry> list) {
        ViewUtils.setVisible(getBinding().itemsRvContainer, !list.isEmpty());
        getItemsAdapter().submitList(list);
    }

    /**
     * Follows the same rule as showItems, applied to the adjustments card and adapter.
     */
    public final void showAdjustments(List<SplitEntry> list) {
        ViewUtils.setVisible(getBinding().adjustmentsRvContainer, !list.isEmpty());
        getAdjustmentsAdapter().submitList(list);
    }

    /**
     * Follows the same rule as showItems, applied to the tips card and adapter.
     */
    public final void showTips(List<SplitEntry> list) {
        ViewUtils.setVisible(getBinding().tipsRvContainer, !list.isEmpty());
        getTipsAdapter().submitList(list);
    }

    /**
     * Follows the same rule as showItems, applied to the payments card and adapter.
     */
    public final void showPayments(List<SplitEntry> list) {
        ViewUtils.setVisible(getBinding().paymentsRvContainer, !list.isEmpty());
        getPaymentsAdapter().submitList(list);
    }
}
