/*
 * Lists basket rewards as checkbox rows, plus a final row meaning no reward, and allows at most
 * one choice. selectedReward is the shared state. Each checkbox change clears the old reward's
 * selected flag, marks the new one and tells the listener. It then redraws every row so only the
 * matching checkbox stays checked.
 */
package app.ui.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;

import app.checkout.support.Basket.BasketReward;
import app.util.format.AppNameFormatter;
import app.ui.anim.PriceFormatter;
import app.ui.base.list.BaseViewHolder;
import app.ui.binding.BasketRewardItemBinding;

import java.util.List;

public class BasketRewardsAdapter extends RecyclerView.Adapter<BasketRewardsAdapter.RewardViewHolder> {

    public final List<BasketReward> items;
    public final OnRewardSelectedListener listener;
    public BasketReward selectedReward;

    public BasketRewardsAdapter(List<BasketReward> items, OnRewardSelectedListener listener) {
        this.items = items;
        this.listener = listener;

        // Starts from the first reward already marked selected; if none is, selectedReward stays
        // null and the no-reward row shows as checked.
        for (BasketReward reward : items) {
            if (reward.isSelected()) {
                selectedReward = reward;
                break;
            }
        }

        // Stable ids come from getItemId, which returns the position.
        setHasStableIds(true);
    }

    @Override
    public RewardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RewardViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(RewardViewHolder holder, int position) {
        // The last row stands for choosing no reward
        BasketReward basketReward = position == getItemCount() - 1 ?
                null : items.get(position);

        if (basketReward != null) {
            holder.title.setText(basketReward.getAward().getTitle());
            holder.subtitle.setVisibility(View.VISIBLE);
            holder.subtitle.setText(holder.subtitle.getContext().getString(
                    R.string.basket_reward_item,
                    AppNameFormatter.format(basketReward.getProduct().getTitle()),
                    AppNameFormatter.format(PriceFormatter.format(holder.subtitle.getResources(), basketReward.getProduct().getPrice().doubleValue()))
            ));
        } else {
            holder.title.setText(R.string.basket_reward_title);
            holder.subtitle.setVisibility(View.GONE);
        }
        // The listener is cleared before setChecked so rebinding does not fire a recycled row's
        // old listener and change the selection.
        holder.checkBox.setOnCheckedChangeListener(null);
        // Reference comparison: the no-reward row matches when selectedReward is null.
        holder.checkBox.setChecked(selectedReward == basketReward);

        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (selectedReward != null) {
                    selectedReward.setSelected(false);
                }

                // Unchecking any row, or checking the no-reward row, leaves selectedReward null,
                // which checks the no-reward row after the refresh.
                selectedReward = isChecked ? basketReward : null;

                if (selectedReward != null) {
                    selectedReward.setSelected(true);
                }

                listener.onRewardSelected(selectedReward);
                // Full refresh so the previously checked row is rebound unchecked; for example,
                // choosing row 0 while row 2 was selected unmarks row 2 and checks only row 0.
                notifyDataSetChanged();
            }
        });
        holder.setRowClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the row toggles the checkbox, which runs the change listener above.
                holder.checkBox.toggle();
            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemCount() {
        // One extra for the no-reward row, so an empty list still shows one row.
        return items.size() + 1;
    }

    public interface OnRewardSelectedListener {
        void onRewardSelected(BasketReward reward);
    }

    public static class RewardViewHolder extends BaseViewHolder<BasketRewardItemBinding> {

        public final View itemView = super.itemView;

        public final TextView title;
        public final TextView subtitle;
        public final CheckBox checkBox;

        public RewardViewHolder(ViewGroup parent) {
            super(parent, BasketRewardItemBinding::inflate);
            title = getBinding().title;
            // The subtitle is the binding's product view.
            subtitle = getBinding().product;
            checkBox = getBinding().checkBox;
        }

        public void setRowClickListener(View.OnClickListener listener) {
            itemView.setOnClickListener(listener);
        }
    }
}
