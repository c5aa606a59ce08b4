/*
 * Bottom-sheet dialog that lets the user pick a quantity of one product and confirm it.
 * Companion.newInstance sets the product as a serializable argument, and initViews pushes it into
 * a BehaviorSubject. The quantity counter feeds a second subject that starts at 1, and
 * subscriptions to both keep the title and the button label, showing count and total price,
 * current. Tapping the button hands the current product and quantity to the confirm callback and
 * dismisses. onDestroyView drops the callback and disposes the subscriptions.
 */
package app.preorder.dialog;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;

import app.ui.base.BaseBottomSheetFragment;
import app.ui.decorator.UiSettings2;
import app.ui.binding.DialogSimpleProductBinding;
import app.api.model.Product;
import app.util.format.AppNameFormatter;
import app.ui.anim.PriceFormatter;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.rxkotlin.DisposableKt;
import io.reactivex.subjects.BehaviorSubject;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import java.io.Serializable;

public final class SimpleProductDialog extends BaseBottomSheetFragment<DialogSimpleProductBinding> {
    public final String TAG;
    public final CompositeDisposable disposables;
    /**
     * Holds the latest product so submitSelection can read it synchronously and later subscribers
     * receive it at once.
     */
    public final BehaviorSubject<Product> product;
    /**
     * Seeded with 1 so the button label can render before the counter reports any change.
     */
    public final BehaviorSubject<Integer> quantity;
    /**
     * May be null; submitSelection skips the call when it is null but still dismisses.
     */
    public Function2<? super Product, ? super Integer, Unit> confirmCallback;
    public static final SimpleProductDialog.Companion COMPANION = new SimpleProductDialog.Companion(null);


    @Override
    public void initViews() {
        Bundle arguments = this.getArguments();
        Serializable serializable;
        if (arguments != null) {
            serializable = arguments.getSerializable("product");
        } else {
            serializable = null;
        }

        // A missing bundle, a missing key or a value of another type all end up as null.
        Product selected = (Product) (serializable instanceof Product ? serializable : null);

        if (selected == null) {
            // Without a product there is nothing to show, so the dialog closes; allowing state
            // loss avoids a failure if the fragment state is already saved.
            this.dismissAllowingStateLoss();
        } else {
            // Emitted before the subscriptions below are made; the BehaviorSubject replays it to
            // them.
            this.product.onNext(selected);
            DialogSimpleProductBinding binding = (DialogSimpleProductBinding) this.getBinding();
            this.getUiDecorator().applyTitleStyle(binding.titleTv);
            FrameLayout container = binding.addToBasketContainer;
            UiSettings2 uiSettings = this.getUiDecorator().getUiSettings();
            container.setBackgroundColor(uiSettings.getBackgroundColor());
            this.getUiDecorator().applyContainerStyle(binding.addToBasketContainer);
            this.getUiDecorator().applyButtonStyle(binding.addToBasket);
            this.getUiDecorator().applyCounterStyle(binding.quantityCounter);
            PlusMinusCounter counter = binding.quantityCounter;
            counter.setElevation(0.0F);
            binding.quantityCounter.setBorderHighlight(true, this.getUiDecorator().getHighlightColor());
            // Each counter change becomes a new quantity value, which re-triggers the combined
            // label subscription.
            binding.quantityCounter.setOnCountChangeListener((count) -> {
                this.quantity.onNext(count);
            });
            binding.addToBasket.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    submitSelection();
                }
            });
            CompositeDisposable composite = this.disposables;
            Disposable disposable = this.product.subscribe(new Consumer<Product>() {
                @Override
                public void accept(Product it) {
                    showTitle(it);
                }
            }, DialogErrorLogger.INSTANCE);
            DisposableKt.plusAssign(composite, disposable);
            composite = this.disposables;
            // combineLatest fires once both subjects hold a value, here immediately since both are
            // set, and again on every product or quantity change. Example: a price of 250 and a
            // count of 3 gives a total of 750 for the price formatter.
            disposable = Observable.combineLatest(this.product, this.quantity, QuantityZipper.INSTANCE).subscribe(new Consumer<Pair<? extends Product, Integer>>() {
                @Override
                public void accept(Pair<? extends Product, Integer> pair) {
                    Product first = pair.getFirst();
                    int count = pair.getSecond().intValue();
                    showButtonLabel(first, count);
                }
            }, QuantityErrorLogger.INSTANCE);
            DisposableKt.plusAssign(composite, disposable);
        }

    }

    @SuppressLint("StringFormatMatches")
    public final void showButtonLabel(Product product, int quantity) {
        DialogSimpleProductBinding binding = (DialogSimpleProductBinding) this.getBinding();
        TextView addToBasket = binding.addToBasket;
        Resources resources = this.getResources();
        // The total is unit price times quantity, computed before formatting. Both the count and
        // the formatted total go through AppNameFormatter before filling the string's two
        // placeholders.
        String label = this.getString(R.string.add_item_to_basket_btn, new Object[]{AppNameFormatter.format(quantity), AppNameFormatter.format(PriceFormatter.format(resources, product.getPrice() * quantity))});
        addToBasket.setText(label);
    }

    public final void showTitle(Product product) {
        String title = product.getTitle();
        String text = this.getString(R.string.dialog_simple_product_oc2_title, new Object[]{AppNameFormatter.format(title)});
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // Finds the title inside the formatted text, case-sensitively from position 0, so only
        // those characters get the style span. If the title cannot be found, the text is shown
        // without the span.
        int start = StringsKt.indexOf(text, title, 0, false);
        if (start != -1) {
            builder.setSpan(new StyleSpan(1), start, title.length() + start, 33);
        }

        TextView titleTv = ((DialogSimpleProductBinding) this.getBinding()).titleTv;
        titleTv.setText(builder);
    }

    /**
     * Does nothing if either subject lacks a value; because the quantity subject is seeded, a
     * missing product is what blocks it.
     */
    public final void submitSelection() {
        Product selected = this.product.getValue();
        if (selected != null) {
            Integer count = this.quantity.getValue();
            if (count != null) {
                int quantity = count.intValue();
                Function2<? super Product, ? super Integer, Unit> callback = this.confirmCallback;
                if (callback != null) {
                    callback.invoke(selected, quantity);
                }

                // Dismisses even without a callback, as long as a product and count were present.
                this.dismiss();
            }
        }

    }

    @Override
    public String getScreenName() {
        return this.TAG;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, DialogSimpleProductBinding> getBindingInflater() {
        return BindingInflater.INSTANCE;
    }

    @Override
    public void onDestroyView() {
        // Releases the caller's function and disposes the title and label subscriptions before the
        // base class tears down the view.
        this.confirmCallback = null;
        this.disposables.dispose();
        super.onDestroyView();
    }

    public SimpleProductDialog() {
        this.TAG = "SimpleProductOC2Dialog";
        this.disposables = new CompositeDisposable();
        // The product subject starts empty until initViews emits; the quantity subject starts at
        // 1.
        BehaviorSubject subject = BehaviorSubject.create();
        this.product = subject;
        subject = BehaviorSubject.createDefault(Integer.valueOf(1));
        this.quantity = subject;
    }

    // Static accessors to the dialog's state and actions.
    public static final void setConfirmCallback(SimpleProductDialog $this, Function2 callback) {
        // Used by Companion.newInstance to attach the callback after construction.
        $this.confirmCallback = callback;
    }

    public static final BehaviorSubject getQuantitySubject$p(SimpleProductDialog $this) {
        return $this.quantity;
    }

    public static final void access$submitSelection(SimpleProductDialog $this) {
        $this.submitSelection();
    }

    public static final void access$showTitle(SimpleProductDialog $this, Product product) {
        $this.showTitle(product);
    }

    public static final void access$showButtonLabel(SimpleProductDialog $this, Product product, int quantity) {
        $this.showButtonLabel(product, quantity);
    }

    public static final class Companion {
        /**
         * Packs the product into a one-entry bundle under the same key initViews reads. The
         * callback is stored only in a field, not in the bundle.
         */
        public final SimpleProductDialog newInstance(Product product, Function2<? super Product, ? super Integer, Unit> callback) {
            Bundle args = new Bundle(1);
            args.putSerializable("product", product);
            SimpleProductDialog myDialog = new SimpleProductDialog();
            myDialog.setArguments(args);
            SimpleProductDialog.setConfirmCallback(myDialog, callback);
            return myDialog;
        }

        public Companion() {
        }

        /**
         * Takes an unused marker argument and only delegates to the no-argument constructor.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
