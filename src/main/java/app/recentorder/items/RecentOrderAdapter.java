/*
 * Shows the items of a recent order as a checkable list, with one row per pair of an item and its
 * checked flag. The diff callback goes to the base list adapter. onCreateViewHolder inflates a row
 * and styles its views once through the UI decorator, and onBindViewHolder fills the title,
 * modifiers, line price, quantity, checkbox and divider on every bind. The checkbox only mirrors
 * the flag. A tap anywhere on the row goes to the onItemClicked function given at construction,
 * and a changed flag has to arrive in a later list to be shown.
 */
package app.recentorder.items;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.menu.filters.CartItemHelper;
import app.menu.filters.RecentOrder;
import app.menu.filters.RecentOrder.RecentOrderItem;
import app.ui.anim.PriceFormatter;
import app.ui.base.list.BaseListAdapter2;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.ui.binding.RecentOrderItemBinding2;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;
import app.util.format.AppNameFormatter;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RecentOrderAdapter extends BaseListAdapter2<Pair<? extends RecentOrder.RecentOrderItem, ? extends Boolean>, RecentOrderAdapter.RecentOrderViewHolder> {

    /**
     * Holds one row's binding and keeps its six views in final fields, so binding reads the fields
     * instead of going back to the binding each time.
     */
    public static final class RecentOrderViewHolder extends BaseViewHolder<RecentOrderItemBinding2> {
        @NotNull
        public final TextView productTitleView;
        @NotNull
        public final TextView productModifiersView;
        @NotNull
        public final TextView priceView;
        @NotNull
        public final TextView quantityView;
        @NotNull
        public final CheckBox checkBoxView;
        @NotNull
        public final View dividerView;

        @NotNull
        public TextView getProductTitle() {
            return this.productTitleView;
        }

        @NotNull
        public TextView getProductModifiers() {
            return this.productModifiersView;
        }

        @NotNull
        public TextView getPrice() {
            return this.priceView;
        }

        @NotNull
        public TextView getQuantity() {
            return this.quantityView;
        }

        @NotNull
        public CheckBox getCheckBox() {
            return this.checkBoxView;
        }

        @NotNull
        public View getDivider() {
            return this.dividerView;
        }

        /**
         * The base constructor receives the shared inflater function, and the binding it produces
         * is already available through getBinding here. Each view is read once and checked for
         * null, which throws if the layout lacks that view.
         */
        public RecentOrderViewHolder(@NotNull ViewGroup parentView) {
            super(parentView, (Function3)(RecentOrderAdapter.RecentOrderViewHolder.RecentOrderItemInflater.INSTANCE));
            Intrinsics.checkNotNullParameter(parentView, "parentView");
            DefaultFontTextView textView = ((RecentOrderItemBinding2)this.getBinding()).productTitleTv;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.productTitleTv");
            this.productTitleView = (TextView)textView;
            textView = ((RecentOrderItemBinding2)this.getBinding()).productModifiersTv;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.productModifiersTv");
            this.productModifiersView = (TextView)textView;
            textView = ((RecentOrderItemBinding2)this.getBinding()).priceTv;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.priceTv");
            this.priceView = (TextView)textView;
            textView = ((RecentOrderItemBinding2)this.getBinding()).quantityTv;
            Intrinsics.checkNotNullExpressionValue(textView, "binding.quantityTv");
            this.quantityView = (TextView)textView;
            CheckBox checkBox = ((RecentOrderItemBinding2)this.getBinding()).checkBox;
            Intrinsics.checkNotNullExpressionValue(checkBox, "binding.checkbox");
            this.checkBoxView = checkBox;
            View divider = ((RecentOrderItemBinding2)this.getBinding()).divider;
            Intrinsics.checkNotNullExpressionValue(divider, "binding.divider");
            this.dividerView = divider;
        }

        /**
         * Turns the binding's static inflate into the three-argument function type the base view
         * holder takes; the single INSTANCE serves every holder.
         */
        public static final class RecentOrderItemInflater implements Function3<LayoutInflater, ViewGroup, Boolean, RecentOrderItemBinding2> {
            public static final RecentOrderViewHolder.RecentOrderItemInflater INSTANCE = new RecentOrderViewHolder.RecentOrderItemInflater();

            @NotNull
            public final RecentOrderItemBinding2 inflate(@NotNull LayoutInflater p1, ViewGroup group, boolean attachToParent) {
                Intrinsics.checkNotNullParameter(p1, "p1");
                return RecentOrderItemBinding2.inflate(p1, group, attachToParent);
            }

            @Override
            public RecentOrderItemBinding2 invoke(LayoutInflater inflater, ViewGroup group, Boolean attachToParent) {
                return this.inflate(inflater, group, attachToParent);
            }

            public RecentOrderItemInflater() {
                super();
            }
        }
    }

    public static final class RecentOrderAdapterCompanion {
        public RecentOrderAdapterCompanion() {
        }

        public RecentOrderAdapterCompanion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Styles each row's views when the holder is created and supplies the divider colour.
     */
    public final UiDecorator uiDecorator;
    /**
     * Receives the item of a tapped row; it is set once in the constructor and read on every
     * click.
     */
    public final Function1<RecentOrderItem, Unit> onItemClicked;
    /**
     * A row is the same row while its item's product id stays; its content changes with the checked flag.
     */
    public static final DiffUtil.ItemCallback<Pair<? extends RecentOrderItem, ? extends Boolean>> diffCallback = new DiffUtil.ItemCallback<Pair<? extends RecentOrderItem, ? extends Boolean>>() {
        @Override
        public boolean areItemsTheSame(@NotNull Pair<? extends RecentOrderItem, ? extends Boolean> oldItem, @NotNull Pair<? extends RecentOrderItem, ? extends Boolean> newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Rows match by product id through areEqual, so two null ids also count as the same
            // row.
            return Intrinsics.areEqual(((RecentOrderItem)oldItem.getFirst()).getProduct().getId(), ((RecentOrderItem)newItem.getFirst()).getProduct().getId());
        }

        @Override
        public boolean areContentsTheSame(@NotNull Pair<? extends RecentOrderItem, ? extends Boolean> oldItem, @NotNull Pair<? extends RecentOrderItem, ? extends Boolean> newItem) {
            Intrinsics.checkNotNullParameter(oldItem, "oldItem");
            Intrinsics.checkNotNullParameter(newItem, "newItem");
            // Only the flags are compared. A row that keeps its id and its flag counts as
            // unchanged even if its quantity or price differ, and it is not rebound.
            return ((Boolean)oldItem.getSecond()).booleanValue() == ((Boolean)newItem.getSecond()).booleanValue();
        }
    };
    public static final RecentOrderAdapterCompanion companion;

    @Override
    public void onBindViewHolder(@NotNull RecentOrderViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Each entry is a pair: component1 is the item, and component2 is its checked flag,
        // unboxed on the next lines.
        Pair entry = (Pair)this.getItem(position);
        final RecentOrderItem item = (RecentOrderItem)entry.component1();
        boolean checked = ((Boolean)entry.component2()).booleanValue();
        TextView titleView = holder.getProductTitle();
        String title = item.getProduct().getTitle();
        // A null title falls back to the product's name.
        titleView.setText((CharSequence)(title != null ? title : item.getProduct().getName()));
        holder.getProductModifiers().setText((CharSequence)CartItemHelper.INSTANCE.formatModifiers(item.getProduct()));
        TextView priceView = holder.getPrice();
        View itemView = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Resources resources = itemView.getResources();
        Intrinsics.checkNotNullExpressionValue(resources, "holder.itemView.resources");
        // The line price is the unit price times the quantity, e.g. 4.50 × 3 = 13.50, formatted
        // with the row's resources.
        priceView.setText(PriceFormatter.format(resources, item.getProduct().getPrice() * (double)item.getQuantity()));
        // The quantity label is only shown when more than one unit was ordered.
        if (item.getQuantity() > 1) {
            TextView quantityView = holder.getQuantity();
            View quantityItemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(quantityItemView, "holder.itemView");
            // For a quantity of 3, the counter_placeholder string is filled with the formatted 3
            // and the label is made visible.
            quantityView.setText(quantityItemView.getContext().getString(R.string.counter_placeholder, AppNameFormatter.format(Integer.valueOf(item.getQuantity()))));
            ViewUtils.setVisible(holder.getQuantity(), true);
        } else {
            // Holders are reused across positions, so the text is cleared and the label hidden
            // here; otherwise a count from an earlier item would stay on screen.
            holder.getQuantity().setText((CharSequence)null);
            ViewUtils.setVisible(holder.getQuantity(), false);
        }

        // The checkbox is set on every bind for the same reuse reason and has no listener of its
        // own. For the divider below, with three rows, positions 0 and 1 show it and position 2
        // hides it.
        holder.getCheckBox().setChecked(checked);
        // No divider below the last row.
        ViewUtils.setVisible(holder.getDivider(), position < this.getItemCount() - 1);
        // A new listener is set on each bind and captures this bind's item, so a reused holder
        // reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                RecentOrderAdapter.this.onItemClicked.invoke(item);
            }
        });
    }

    @NotNull
    @Override
    public RecentOrderViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        RecentOrderViewHolder holder = new RecentOrderViewHolder(parent);
        this.uiDecorator.applyTextStyle(holder.getProductTitle());
        this.uiDecorator.applyTextStyle(holder.getProductModifiers());
        this.uiDecorator.applyTextStyle(holder.getPrice());
        this.uiDecorator.applyTextStyle(holder.getQuantity());
        this.uiDecorator.applyCheckBoxStyle(holder.getCheckBox());
        View divider = holder.getDivider();
        UiSettings2 uiSettings = this.uiDecorator.getUiSettings();
        Intrinsics.checkNotNullExpressionValue(uiSettings, "uiDecorator.uiSettings");
        divider.setBackgroundColor(uiSettings.getBackgroundColor());
        return holder;
    }

    /**
     * The diff callback goes to the base constructor before the null checks run, and either
     * argument being null then throws.
     */
    public RecentOrderAdapter(@NotNull UiDecorator uiDecorator, @NotNull Function1<? super RecentOrderItem, Unit> onItemClicked) {
        super(diffCallback);
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(onItemClicked, "onItemClicked");
        this.uiDecorator = uiDecorator;
        this.onItemClicked = (Function1)onItemClicked;
    }

    static {
        companion = new RecentOrderAdapterCompanion((DefaultConstructorMarker)null);
    }
}
