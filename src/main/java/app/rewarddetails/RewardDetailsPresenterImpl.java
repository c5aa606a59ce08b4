/*
 * Drives a three-page reward dialog through BehaviorSubjects that the view subscribes to: the
 * current award, the page (MAIN, TERMS or DONATE_CONFIRMATION) and a loading flag. Page moves are
 * plain pushes to pageSubject. The two network calls, fetchCauses and donateAward, raise the
 * loading flag while they run and send failures to onError. A donation takes three calls in order:
 * loadAward, then onDonateClicked picks a cause and opens the confirmation page, then
 * onDonationConfirmed sends the award and cause ids.
 */
package app.rewarddetails;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.causes.Cause;
import com.ssmctech.peppersdk.model.causes.CausesResponse;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import javax.inject.Inject;

/**
 * The reward details dialog's pages: the award itself, its terms, and the confirmation of giving
 * it to the tenant's cause, which is loaded from the backend when "donate" is tapped.
 */
public final class RewardDetailsPresenterImpl extends RewardDetailsPresenter {

    public final PepperRepository sdkHelper;
    public final AppResources resourceManager;
    public final BehaviorSubject<Award> awardSubject = BehaviorSubject.create();
    /**
     * Starts at MAIN, so a view that subscribes before any award is loaded still gets a page. As a
     * BehaviorSubject it hands each new subscriber the latest page at once.
     */
    public final BehaviorSubject<RewardDetailsPage> pageSubject = BehaviorSubject.createDefault(RewardDetailsPage.MAIN);
    public final BehaviorSubject<Boolean> loadingSubject = BehaviorSubject.createDefault(false);
    /**
     * The cause picked by the last successful fetch. It is null until then, and it keeps its old
     * value when a fetch fails or returns no causes.
     */
    public Cause cause;

    @Inject
    public RewardDetailsPresenterImpl(PepperRepository sdkHelper, AppResources resourceManager) {
        this.sdkHelper = sdkHelper;
        this.resourceManager = resourceManager;
    }

    @Override
    public void loadAward(Award award) {
        awardSubject.onNext(award);
        // Every newly loaded award starts on the main page, even if the previous award was left on
        // terms or on confirmation.
        pageSubject.onNext(RewardDetailsPage.MAIN);
    }

    @Override
    public void onDonateClicked() {
        // The loading flag goes true on subscribe and back to false in doFinally, which runs after
        // success, error or disposal, so the flag is always cleared.
        addDisposable(sdkHelper.fetchCauses(null)
                .doOnSubscribe(d -> loadingSubject.onNext(true))
                .doFinally(() -> loadingSubject.onNext(false))
                .subscribe(this::onCausesLoaded, this::onError));
    }

    private void onCausesLoaded(CausesResponse response) {
        // A null or empty list shows the generic error, and the page stays where it was.
        if (response.getCauses() == null || response.getCauses().isEmpty()) {
            String message = resourceManager.getString(R.string.error_abstract);
            onViewReady(view -> view.showError(message));
            return;
        }
        // Only the first cause is used; any others in the response are ignored.
        cause = response.getCauses().get(0);
        pageSubject.onNext(RewardDetailsPage.DONATE_CONFIRMATION);
    }

    private void onError(Throwable error) {
        // A throwable without a message falls back to the generic error text.
        String message = error.getMessage() != null ? error.getMessage() : resourceManager.getString(R.string.error_abstract);
        onViewReady(view -> view.showError(message));
    }

    @Override
    public void onDonationConfirmed(Cause cause) {
        // Uses the latest award in awardSubject and the cause passed in, not the cause field. On
        // success it only shows the thanks; it does not change the page.
        addDisposable(sdkHelper.donateAward(awardSubject.getValue().get_id(), cause.get_id(), null)
                .doOnSubscribe(d -> loadingSubject.onNext(true))
                .doFinally(() -> loadingSubject.onNext(false))
                .subscribe(() -> onViewReady(view -> view.showDonationThanks(cause)), this::onError));
    }

    @Override
    public void onDonationCancelled() {
        pageSubject.onNext(RewardDetailsPage.MAIN);
    }

    @Override
    public void onTermsClicked() {
        pageSubject.onNext(RewardDetailsPage.TERMS);
    }

    @Override
    public void onTermsOkClicked() {
        pageSubject.onNext(RewardDetailsPage.MAIN);
    }

    @Override
    public Cause getCause() {
        return cause;
    }

    @Override
    public Subject<Award> getAwardSubject() {
        return awardSubject;
    }

    @Override
    public Subject<RewardDetailsPage> getPageSubject() {
        return pageSubject;
    }

    @Override
    public Subject<Boolean> getLoadingSubject() {
        return loadingSubject;
    }
}
