/*
 * Shows a list of HistoryItem rows, each with an icon, title, description, top divider and right
 * arrow. The diff callback given to the base adapter identifies rows by id and compares their
 * content with equals. onCreateViewHolder styles each new row once through the UiDecorator.
 * onBindViewHolder then fills in the text and turns click handling on or off for each item,
 * reporting taps to the function passed at construction.
 */
package app.ui.actions.list;

import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;

import app.ui.binding.ActionItemBinding;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;

import app.api.history.HistoryItem;
import app.ui.base.list.BaseListAdapter2;
import app.ui.base.list.BaseViewHolder;
import app.ui.base.optional.ViewUtils;
import app.ui.decorator.UiDecorator;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ActionListAdapter extends BaseListAdapter2<HistoryItem, ActionListAdapter.ActionViewHolder> {

    /**
     * Rows match when their ids are equal, and TextUtils.equals also treats two null ids as equal.
     * A matched row counts as changed only if equals says so, so HistoryItem.equals decides
     * whether visible content refreshes.
     */
    private static final DiffUtil.ItemCallback<HistoryItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<HistoryItem>() {
        @Override
        public boolean areContentsTheSame(HistoryItem oldItem, HistoryItem newItem) {
            return Objects.equals(oldItem, newItem);
        }

        @Override
        public boolean areItemsTheSame(HistoryItem oldItem, HistoryItem newItem) {
            return TextUtils.equals(oldItem.getId(), newItem.getId());
        }
    };

    private final Function1<? super HistoryItem, Unit> historyItemClickListener;
    private final UiDecorator uiDecorator;

    public ActionListAdapter(Function1<? super HistoryItem, Unit> onHistoryItemClickedListener, UiDecorator uiDecorator) {
        super(DIFF_CALLBACK);
        this.historyItemClickListener = onHistoryItemClickedListener;
        this.uiDecorator = uiDecorator;
    }

    @Override
    public void onBindViewHolder(ActionViewHolder holder, int position) {
        final HistoryItem item = getItem(position);
        //Remove top divider on first item.
        ViewUtils.visibleIf(holder.getTopDivider(), position != 0);

        holder.getActionImage().setText(item.getIcon());
        holder.getTitleView().setText(item.getTitle());
        holder.getDescriptionView().setText(item.getDescription());

        // Both branches set the arrow, the listener and the clickable flag because holders are
        // recycled. Without the else branch, a non-clickable item could inherit the previous row's
        // listener and arrow.
        if (item.isClickable()) {
            ViewUtils.visibleIf(holder.getRightArrow(), true);
            // The lambda captures the item bound here, so a tap reports the item that was shown at
            // bind time.
            holder.itemView.setOnClickListener(view -> historyItemClickListener.invoke(item));
            holder.itemView.setClickable(true);
        } else {
            ViewUtils.visibleIf(holder.getRightArrow(), false);
            holder.itemView.setOnClickListener(null);
            holder.itemView.setClickable(false);
        }
    }

    @Override
    public ActionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ActionViewHolder holder = new ActionViewHolder(parent);
        uiDecorator.applyTextStyle(holder.getTitleView());
        uiDecorator.applyTextStyle(holder.getDescriptionView());
        uiDecorator.applyIconStyle(holder.getActionImage());
        // The tint is read once when the holder is created, not on every bind, so rows that
        // already exist keep the color they started with.
        holder.getRightArrow().setImageTintList(ColorStateList.valueOf(uiDecorator.getUiSettings().getTintColor()));
        return holder;
    }

    public static final class ActionViewHolder extends BaseViewHolder<ActionItemBinding> {

        private final View topDivider;
        private final IconTextView actionImage;
        private final TextView titleView;
        private final TextView descriptionView;
        private final ImageView rightArrow;

        /**
         * Inflates ActionItemBinding through the base holder and caches its views in fields, so
         * binds do not look them up each time.
         */
        public ActionViewHolder(ViewGroup parent) {
            super(parent, ActionItemBinding::inflate);
            topDivider = getBinding().topDivider;
            actionImage = getBinding().actionImage;
            titleView = getBinding().actionTitle;
            descriptionView = getBinding().actionDescription;
            rightArrow = getBinding().rightArrow;
        }

        public TextView getDescriptionView() {
            return descriptionView;
        }

        public IconTextView getActionImage() {
            return actionImage;
        }

        public TextView getTitleView() {
            return titleView;
        }

        public ImageView getRightArrow() {
            return rightArrow;
        }

        public View getTopDivider() {
            return topDivider;
        }
    }
}
