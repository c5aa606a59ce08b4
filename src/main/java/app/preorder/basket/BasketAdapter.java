/*
 * Shows basket lines in a RecyclerView, one row per basket item, and reports a tap on any row to a
 * removal listener. The constructor copies the map's keys into a list, and that list sets the
 * order and number of rows. Each bind looks up the item's quantity in the map again. As a result,
 * a changed quantity in the map shows on the next bind, but the row list itself only changes when
 * a new adapter is built. The nested view holder inflates the row binding and exposes its four
 * text views and the row click hook.
 */
package app.preorder.basket;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.order.BasketItem;

import app.ui.binding.BasketItemBinding;
import app.util.format.AppNameFormatter;
import app.checkout.support.Basket;
import app.ui.anim.PriceFormatter;
import app.ui.base.list.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasketAdapter extends RecyclerView.Adapter<BasketAdapter.BasketViewHolder> {

    public final Context context;
    public final OnItemRemoveListener removeListener;
    public final Map<BasketItem, Basket.BasketLine> itemMap;
    public final List<BasketItem> items;

    public BasketAdapter(Context context, Map<BasketItem, Basket.BasketLine> basketItems, OnItemRemoveListener removeListener) {
        this.context = context;
        this.itemMap = basketItems;
        this.removeListener = removeListener;
        // Row positions index this list, and its order is the iteration order of the map's key set
        // at construction time.
        items = new ArrayList<>(basketItems.keySet());
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(BasketViewHolder holder, int position) {
        final BasketItem item = items.get(position);
        // Expects every listed item to still be a key in the map. The line's quantity drives both
        // the counter text and the row price.
        final int quantity = itemMap.get(item).getQuantity();
        holder.getQuantityView().setText(context.getString(R.string.counter_placeholder, AppNameFormatter.format(quantity)));
        holder.getTitleView().setText(item.getTitle());
        // Row price is unit price times quantity. For example, a price of 2.50 with quantity 3
        // passes 7.5 to PriceFormatter.
        holder.getPriceView().setText(PriceFormatter.format(context.getResources(), item.getPrice().doubleValue() * quantity));
        // Rows with no extras hide the extras view. The else branch sets VISIBLE again because a
        // recycled holder may still carry GONE from an earlier row.
        if (item.getExtrasAsString().isEmpty()) {
            holder.getExtrasView().setVisibility(View.GONE);
        } else {
            holder.getExtrasView().setText(item.getExtrasAsString());
            holder.getExtrasView().setVisibility(View.VISIBLE);
        }
        // The listener is set on every bind, so a recycled row reports the item it now shows
        // rather than the one it was first bound to.
        holder.bindRowClickListener(v -> onRemoveClicked(item, v));
    }

    @Override
    public BasketViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BasketViewHolder(parent);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    private void onRemoveClicked(BasketItem item, View v) {
        // The listener may be null, in which case row taps do nothing.
        if (removeListener != null) {
            removeListener.onItemRemoved(item);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class BasketViewHolder extends BaseViewHolder<BasketItemBinding> {

        private final View rootView;
        private final TextView quantityView;
        private final TextView titleView;
        private final TextView extrasView;
        private final TextView priceView;

        public BasketViewHolder(ViewGroup parent) {
            super(parent, BasketItemBinding::inflate);
            rootView = itemView;
            quantityView = getBinding().selectionCount;
            titleView = getBinding().itemName;
            extrasView = getBinding().itemExtras;
            priceView = getBinding().itemPrice;
        }

        TextView getQuantityView() {
            return quantityView;
        }

        TextView getTitleView() {
            return titleView;
        }

        TextView getPriceView() {
            return priceView;
        }

        TextView getExtrasView() {
            return extrasView;
        }

        void bindRowClickListener(View.OnClickListener onClick) {
            rootView.setOnClickListener(onClick);
        }
    }

    public interface OnItemRemoveListener {
        void onItemRemoved(BasketItem item);
    }

}
