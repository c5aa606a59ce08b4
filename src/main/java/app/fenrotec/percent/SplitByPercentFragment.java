/*
 * Shows a bottom sheet for splitting a bill by percentage: the order price, a covers stepper or
 * covers label, a per-guest price, a split-count stepper and a pay button. initViews styles every
 * view and then subscribes to each presenter Observable, writing each emitted value into its view.
 * Each subscription is handed to addDisposable. The four steppers and the pay button only forward
 * taps to the presenter, which owns all the state and calls close when the sheet should go away.
 * onDismissListener runs only when the user cancels the sheet.
 */
package app.fenrotec.percent;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.elnono.tenants.brakspear.R;

import app.util.format.AppNameFormatter;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBottomSheetFragment2;
import app.ui.base.optional.RepeatingClickTouchListener;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.FenroTecByPercentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class SplitByPercentFragment extends BaseBottomSheetFragment2<SplitByPercentView, SplitByPercentViewModel, FenroTecByPercentBinding> implements SplitByPercentView {
    /**
     * Returned as the screen name.
     */
    public final String fragmentTag = "FenroTecByPercentFragment";
    /**
     * Returned by getMvpView, so the presenter receives this fragment as its view.
     */
    public final SplitByPercentFragment self = this;

    public static final Companion companion = new Companion(null);

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FenroTecByPercentBinding> getBindingInflater() {
        return FragmentBindingInflater.INSTANCE;
    }

    /**
     * Function reference to FenroTecByPercentBinding.inflate; the base fragment calls it to create
     * the binding.
     */
    public static final class FragmentBindingInflater extends FunctionReferenceImpl
            implements Function3 {
        public static final FragmentBindingInflater INSTANCE = new FragmentBindingInflater();

        public FragmentBindingInflater() {
            super(3, FenroTecByPercentBinding.class, "inflate",
                    "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/elnono/tenants/tenantname/databinding/FragmentFenroTecByPercentBinding;",
                    0);
        }

        // Untyped entry point of the raw Function3, forwarding to the typed inflate below.
        @Override
        public Object invoke(Object inflater, Object parent, Object attachToParent) {
            return invoke((LayoutInflater) inflater, (ViewGroup) parent, (Boolean) attachToParent);
        }

        public FenroTecByPercentBinding invoke(LayoutInflater inflater, ViewGroup parent, Boolean attachToParent) {
            return FenroTecByPercentBinding.inflate(inflater, parent, attachToParent);
        }
    }

    @Override
    public SplitByPercentFragment getMvpView() {
        return self;
    }

    @Override
    public String getScreenName() {
        return fragmentTag;
    }

    /**
     * Optional callback, set through setOnDismissListener and run from onCancel.
     */
    public Function0<Unit> onDismissListener;

    /**
     * Dialog cancellation, for example by back press or an outside tap, triggers the listener;
     * close() uses dismissAllowingStateLoss, which does not call onCancel, so the listener does
     * not run then.
     */
    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        if (onDismissListener != null) {
            onDismissListener.invoke();
        }
    }

    public SplitByPercentFragment() {
        super();
    }

    /**
     * The suppression covers the getString calls below that take format arguments.
     */
    @SuppressLint("StringFormatInvalid")
    @Override
    public void initViews() {
        // Styling comes first so the views are styled before any subscription writes values into
        // them.
        final var binding = getBinding();
        getUiDecorator().styleTitle(binding.titleTv);
        getUiDecorator().styleText(binding.orderPriceTv);
        getUiDecorator().styleText(binding.splitCoversSelectorTitleTv);
        getUiDecorator().styleIcon(binding.decSplitCoversBtn);
        getUiDecorator().styleIcon(binding.incSplitCoversBtn);
        getUiDecorator().styleTicker(binding.splitCoversTv);
        getUiDecorator().styleText(binding.splitCoversLabelTv);
        getUiDecorator().styleContainer(binding.perGuestPriceContainer);
        getUiDecorator().styleText(binding.perGuestContainerTitleTv);
        getUiDecorator().styleText(binding.perGuestPriceTv);
        getUiDecorator().styleText(binding.splitCountSelectorTitleTv);
        getUiDecorator().styleIcon(binding.decSplitCountBtn);
        getUiDecorator().styleIcon(binding.incSplitCountBtn);
        getUiDecorator().styleTicker(binding.splitCountTv);
        getUiDecorator().styleButton(binding.payBtn);

        // Every subscription follows the same pattern: read the binding again, update one view,
        // and return Unit to satisfy the Kotlin function type.
        addDisposable(ViewUtils.subscribe(getPresenter().getOrderPrice(), orderPrice -> {
            getBinding().orderPriceTv.setText(PriceFormatter.format(
                    getResourceManager(),
                    orderPrice
            ));
            return Unit.INSTANCE;
        }));

        // Exactly one of the covers selector and the covers label is visible at any time.
        addDisposable(ViewUtils.subscribe(getPresenter().isCoversSelectorVisible(), isVisible -> {
            ViewUtils.setVisible(getBinding().splitCoversSelectorContainer, isVisible);
            ViewUtils.setVisible(getBinding().splitCoversLabelTv, !isVisible);
            return Unit.INSTANCE;
        }));

        // The same covers value drives both the stepper text and the label's format argument.
        addDisposable(ViewUtils.subscribe(getPresenter().getCoversCount(), coversCount -> {
            getBinding().splitCoversTv.setText(String.valueOf(coversCount));
            getBinding().splitCoversLabelTv.setText(getResourceManager().getString(R.string.bill_split_by_percent_covers_count, AppNameFormatter.INSTANCE.format(coversCount)));
            return Unit.INSTANCE;
        }));

        // The per-guest amount goes through ViewUtils.roundTo with 2 before it is formatted.
        addDisposable(ViewUtils.subscribe(getPresenter().getPerGuestPrice(), price -> {
            getBinding().perGuestPriceTv.setText(PriceFormatter.format(
                    getResourceManager(),
                    ViewUtils.roundTo(price, 2))
            );
            return Unit.INSTANCE;
        }));

        addDisposable(ViewUtils.subscribe(getPresenter().getSplitCount(), splitCount -> {
            getBinding().splitCountTv.setText(String.valueOf(splitCount));
            return Unit.INSTANCE;
        }));

        // The pay amount goes through roundTo and PriceFormatter, then AppNameFormatter, and is
        // inserted into the pay button string.
        addDisposable(ViewUtils.subscribe(getPresenter().getPayAmount(), payAmount -> {
            getBinding().payBtn.setText(getResourceManager().getString(R.string.bill_split_by_percent_pay_btn, AppNameFormatter.INSTANCE.format(
                    PriceFormatter.format(
                            getResourceManager(),
                            ViewUtils.roundTo(payAmount, 2)
                    )
            )));
            return Unit.INSTANCE;
        }));

        // The presenter decides each stepper button's enabled state; the fragment checks no limits
        // itself.
        addDisposable(ViewUtils.subscribe(getPresenter().canDecrementCovers(), enabled -> {
            getBinding().decSplitCoversBtn.setEnabled(enabled);
            return Unit.INSTANCE;
        }));

        addDisposable(ViewUtils.subscribe(getPresenter().canIncrementCovers(), enabled -> {
            getBinding().incSplitCoversBtn.setEnabled(enabled);
            return Unit.INSTANCE;
        }));

        addDisposable(ViewUtils.subscribe(getPresenter().canDecrementCount(), enabled -> {
            getBinding().decSplitCountBtn.setEnabled(enabled);
            return Unit.INSTANCE;
        }));

        addDisposable(ViewUtils.subscribe(getPresenter().canIncrementCount(), enabled -> {
            getBinding().incSplitCountBtn.setEnabled(enabled);
            return Unit.INSTANCE;
        }));


        // All four steppers use a RepeatingClickTouchListener with the same 400 and 300 arguments,
        // set as a touch listener rather than a click listener.
        getBinding().incSplitCoversBtn.setOnTouchListener(new RepeatingClickTouchListener(400, 300, view -> {
            getPresenter().incrementCovers();
        }));

        getBinding().decSplitCoversBtn.setOnTouchListener(new RepeatingClickTouchListener(400, 300, view -> {
            getPresenter().decrementCovers();
        }));

        getBinding().incSplitCountBtn.setOnTouchListener(new RepeatingClickTouchListener(400, 300, view -> {
            getPresenter().incrementCount();
        }));

        getBinding().decSplitCountBtn.setOnTouchListener(new RepeatingClickTouchListener(400, 300, view -> {
            getPresenter().decrementCount();
        }));

        // Payment is triggered once per tap; the presenter handles what follows.
        getBinding().payBtn.setOnClickListener(view -> {
            getPresenter().payBill();
        });
    }

    public final void setOnDismissListener(final Function0<Unit> dismiss) {
        this.onDismissListener = dismiss;
    }

    @Override
    public void close() {
        dismissAllowingStateLoss();
    }

    public static final class Companion {

        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Creates the fragment with no arguments.
         */
        public final SplitByPercentFragment newInstance() {
            return new SplitByPercentFragment();
        }
    }
}
