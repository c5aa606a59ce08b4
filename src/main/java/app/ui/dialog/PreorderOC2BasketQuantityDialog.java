/*
 * Bottom sheet for changing a basket line's quantity with a 0–20 counter, showing on its button
 * the price for the chosen count. newInstance stores the item and the start count in the arguments
 * Bundle and keeps the callback in a field. onCreate reads the item back and closes the sheet if
 * it is missing. initViews wires the counter to updatePrice and the button to notifyCallback,
 * which passes the count to the callback and dismisses.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import app.menu.filters.OrderItemPricing;
import app.util.format.AppNameFormatter;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBottomSheetFragment;
import app.ui.binding.PreorderOc2BasketQuantityBinding;

import java.io.Serializable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PreorderOC2BasketQuantityDialog extends BaseBottomSheetFragment<PreorderOc2BasketQuantityBinding> {
    public final String tag;
    /**
     * Set only by newInstance and not stored in the Bundle. A sheet rebuilt by the framework
     * through the no-argument constructor has no callback, so its button only dismisses.
     */
    public Function1<? super Integer, Unit> countCallback;
    public OrderV4Item item;
    public static final Companion Companion = new Companion(null);
    
    public PreorderOC2BasketQuantityDialog() {
        super();
        tag = "PreorderOC2BasketQuantityDialog";
    }
    
    @Override
    public String getScreenName() {
        return tag;
    }
    
    @Override
    public void initViews() {
        PreorderOc2BasketQuantityBinding binding = getBinding();
        getUiDecorator().decorateCounter(binding.quantityCounter);
        getUiDecorator().decorateBackground(binding.getRoot());
        getUiDecorator().decorateButton(binding.button);
        Bundle arguments = getArguments();
        int initialValue;
        if (arguments != null) {
            initialValue = arguments.getInt("initial_value");
        } else {
            initialValue = 0;
        }
        // The price for the start count is shown before the counter listener is attached, so the
        // label is correct on first display.
        updatePrice(initialValue);
        binding.quantityCounter.setMinCount(0);
        binding.quantityCounter.setMaxCount(20);
        binding.quantityCounter.setCount(initialValue);
        // Every counter change recomputes the price shown on the button.
        binding.quantityCounter.setOnCountChangeListener(count -> updatePrice(count));
        binding.button.setOnClickListener(view -> notifyCallback());
    }
    
    public final void notifyCallback() {
        Function1<? super Integer, Unit> callback = countCallback;
        if (callback != null) {
            // Reads the counter when the button is clicked. A count of 0 is passed on like any
            // other value.
            callback.invoke(getBinding().quantityCounter.getCount());
        }
        dismissAllowingStateLoss();
    }
    
    public final void updatePrice(int count) {
        OrderV4Item currentItem = item;
        if (currentItem != null) {
            // The unit price is the line total divided by the line's quantity, scaled by count.
            // For example, a total of 12 for quantity 3 with count 5 gives 12 / 3 * 5 = 20.
            double price = OrderItemPricing.getTotalPrice(currentItem) / currentItem.getQuantity() * count;
            TextView button = getBinding().button;
            // The price is formatted with the app's resources, passed through AppNameFormatter,
            // and placed into the button's string resource.
            button.setText(requireContext().getString(R.string.preorder_oc2_basket_quantity_btn, AppNameFormatter.INSTANCE.format(PriceFormatter.format(requireContext().getResources(), price))));
        }
    }
    
    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, PreorderOc2BasketQuantityBinding> getBindingInflater() {
        return PreorderOC2BindingInflater.INSTANCE;
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        Serializable serializable;
        if (arguments != null) {
            serializable = arguments.getSerializable("item");
        } else {
            serializable = null;
        }
        // A missing value, or one that is not an OrderV4Item, leaves item null. The sheet then
        // dismisses itself, and updatePrice does nothing while item is null.
        item = serializable instanceof OrderV4Item ? (OrderV4Item) serializable : null;
        if (item == null) {
            dismissAllowingStateLoss();
        }
    }
    
    public static final class Companion {
        
        public Companion() {
        }
        
        /**
         * @param item - позиция из корзины
         * @param initialValue - начальное значение счетчика
         * @param callback - функция, возвращающая новое значение кол-ва
         */
        public final PreorderOC2BasketQuantityDialog newInstance(OrderV4Item item, int initialValue, Function1<? super Integer, Unit> callback) {
            PreorderOC2BasketQuantityDialog dialog = new PreorderOC2BasketQuantityDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("item", item);
            bundle.putInt("initial_value", initialValue);
            dialog.setArguments(bundle);
            // The callback is kept only in this field, never in the Bundle.
            dialog.countCallback = callback;
            return dialog;
        }
        
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
