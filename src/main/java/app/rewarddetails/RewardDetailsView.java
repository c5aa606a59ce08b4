/*
 * Callbacks the presenter uses outside the subject streams: a thank-you screen and error dialogs.
 */
package app.rewarddetails;

import com.ssmctech.peppersdk.model.causes.Cause;

import app.ui.base.MvpView;

public interface RewardDetailsView extends MvpView {

    void showDonationThanks(Cause cause);

    void showError(String message);
}
