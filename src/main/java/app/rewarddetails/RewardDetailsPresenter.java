/*
 * Contract for the dialog's presenter: the fragment calls loadAward on creation, calls the click
 * handlers from its buttons, and reads getCause for the donation confirmation. initViews
 * subscribes to the three subjects for award, page and loading state.
 */
package app.rewarddetails;

import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.causes.Cause;

import app.ui.base.BasePresenter;

import io.reactivex.subjects.Subject;

public abstract class RewardDetailsPresenter extends BasePresenter<RewardDetailsView> {

    public abstract void loadAward(Award award);

    public abstract void onDonateClicked();

    public abstract void onDonationConfirmed(Cause cause);

    public abstract void onDonationCancelled();

    public abstract void onTermsClicked();

    public abstract void onTermsOkClicked();

    public abstract Cause getCause();

    public abstract Subject<Award> getAwardSubject();

    public abstract Subject<RewardDetailsPage> getPageSubject();

    public abstract Subject<Boolean> getLoadingSubject();
}
