/*
 * Adapter for the rows of one bill section over SplitEntry. It uses DIFF so that list updates
 * rebind only rows whose entry or content changed. Views are styled once when a holder is made and
 * filled on each bind. showCount is fixed for the adapter and decides both whether the count is
 * shown and whether the price is multiplied by it.
 */
package app.viewbill.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import java.util.Objects;

import app.order.split.SplitEntry;
import app.ui.anim.PriceFormatter;
import app.ui.base.list.BaseListAdapter2;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.BillItemBinding;
import app.ui.decorator.UiDecorator;

/**
 * Rows of one section of the bill: name, options, price and, in the items section, the count.
 */
public final class BillItemAdapter extends BaseListAdapter2<SplitEntry, BaseViewHolder<BillItemBinding>> {

    private static final DiffUtil.ItemCallback<SplitEntry> DIFF = new DiffUtil.ItemCallback<SplitEntry>() {
        @Override
        public boolean areItemsTheSame(@NonNull SplitEntry oldItem, @NonNull SplitEntry newItem) {
            // Rows are the same entry when their ids match; areContentsTheSame then decides
            // whether the row is rebound.
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull SplitEntry oldItem, @NonNull SplitEntry newItem) {
            // Compares every field the row shows; the price is compared with == on the raw double.
            return Objects.equals(oldItem.title, newItem.title) && oldItem.price == newItem.price
                    && oldItem.count == newItem.count && Objects.equals(oldItem.subtitle, newItem.subtitle);
        }
    };

    private final boolean showCount;
    private final UiDecorator uiDecorator;

    public BillItemAdapter(boolean showCount, UiDecorator uiDecorator) {
        super(DIFF);
        this.showCount = showCount;
        this.uiDecorator = uiDecorator;
    }

    @NonNull
    @Override
    public BaseViewHolder<BillItemBinding> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder<BillItemBinding> holder = new BaseViewHolder<>(parent, BillItemBinding::inflate);
        BillItemBinding binding = holder.getBinding();
        // Styling runs once per holder, not on each bind.
        uiDecorator.styleText(binding.counterTv);
        uiDecorator.styleText(binding.productNameTv);
        uiDecorator.styleText(binding.productModifiersTv);
        uiDecorator.styleText(binding.priceTv);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder<BillItemBinding> holder, int position) {
        SplitEntry entry = getItem(position);
        BillItemBinding binding = holder.getBinding();
        ViewUtils.setVisible(binding.counterTv, showCount);
        // The count text is set even while it is hidden.
        binding.counterTv.setText(entry.count + "x");
        binding.productNameTv.setText(entry.title);
        // A subtitle of only spaces counts as none and hides the options line.
        boolean hasSubtitle = entry.subtitle != null && !entry.subtitle.trim().isEmpty();
        ViewUtils.setVisible(binding.productModifiersTv, hasSubtitle);
        binding.productModifiersTv.setText(hasSubtitle ? entry.subtitle : "");
        // An item's price is per unit, so the row shows the line total.
        double total = showCount ? entry.price * entry.count : entry.price;
        binding.priceTv.setText(PriceFormatter.format(binding.getRoot().getResources(), total));
    }
}
