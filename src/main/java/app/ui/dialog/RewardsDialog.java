/*
 * Shows a list of basket rewards in a dialog and reports the chosen one to a listener when confirm
 * is pressed. newInstance stores the rewards in the arguments, and getRewards reads them back for
 * both the adapter and the preselection loop. Taps in the adapter update selectedReward through
 * setSelectedReward. Confirm passes that value and then dismisses; the value stays null if no
 * reward is marked selected and none is tapped.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;

import app.checkout.support.Basket;

import java.io.Serializable;
import java.util.List;

public class RewardsDialog extends DialogFragment {

    public RewardSelectedListener listener = null;
    public Basket.BasketReward selectedReward;

    public interface RewardSelectedListener {
        void onConfirm(Basket.BasketReward reward);
    }

    private void setSelectedReward(Basket.BasketReward reward) {
        this.selectedReward = reward;
    }

    public static RewardsDialog newInstance(List<Basket.BasketReward> rewards) {
        RewardsDialog dialog = new RewardsDialog();
        Bundle bundle = new Bundle();
        // The cast needs the list to be Serializable at runtime, e.g. an ArrayList; any other list
        // throws ClassCastException here.
        bundle.putSerializable("rewards", (Serializable) rewards);
        dialog.setArguments(bundle);
        return dialog;
    }

    private void onConfirmClick(View v) {
        confirm();
    }

    public void confirm() {
        if(listener != null) {
            listener.onConfirm(selectedReward);
        }
        dismiss();
    }

    public void setListener(RewardSelectedListener listener) {
        this.listener = listener;
    }

    public final List<Basket.BasketReward> getRewards() {
        //noinspection unchecked
        return (List<Basket.BasketReward>) getArguments().getSerializable("rewards");
    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Drops the dialog's title bar, and touching outside the dialog cancels it.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.dialog_basket_rewards, container);

        RecyclerView list = view.findViewById(R.id.rewardsList);
        list.setHasFixedSize(true);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setAdapter(new BasketRewardsAdapter(getRewards(), this::setSelectedReward));

        // Preselect the reward that is already marked as selected
        for (Basket.BasketReward reward : getRewards()) {
            if(reward.isSelected()) {
                selectedReward = reward;
                break;
            }
        }

        view.findViewById(R.id.confirmButton).setOnClickListener(this::onConfirmClick);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Widened to the full screen width in onResume, once the dialog is showing; the height
        // follows the content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
