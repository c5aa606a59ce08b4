/*
 * Backs the preferences screen. initialize reads the stored user and pushes its default tip and
 * marketing opt-in into two BehaviorSubjects that the view observes. Choosing a tip only asks the
 * view to confirm it; confirmDefaultTip then sends the tip, and the user that comes back is
 * published again. showTipInfo sends the inverse of the current opt-in and, on success,
 * republishes the returned user and tells the view. Every failure is handed to the view as an
 * error message.
 */
package tips.preferences;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.users.Tip;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;
import com.ssmctech.peppersdk.model.users.User;

import javax.inject.Inject;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;

/**
 * Preferences: the user's default tip (chosen in a dialog, confirmed, then saved) and the
 * marketing opt-in, both read from the stored user.
 */
public final class TipPresenterImpl extends TipPresenter {
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;
    public final TenantSettingsManager configDataManager;
    public final ProgressDialogHelper loadingManager;
    public final AppResources resourceManager;
    /**
     * A BehaviorSubject keeps its last value, so a view that subscribes after initialize still
     * receives the current tip and opt-in at once.
     */
    public final BehaviorSubject<Tip> defaultTip = BehaviorSubject.create();
    public final BehaviorSubject<Boolean> marketingOptIn = BehaviorSubject.create();

    @Inject
    public TipPresenterImpl(PepperRepository sdkHelper, StorageHelper storageHelper,
                            TenantSettingsManager configDataManager, ProgressDialogHelper loadingManager,
                            AppResources resourceManager) {
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
        this.configDataManager = configDataManager;
        this.loadingManager = loadingManager;
        this.resourceManager = resourceManager;
    }

    @Override
    public void initialize() {
        publishUser(storageHelper.getUser());
    }

    /**
     * Does nothing for a null user. A user without a default tip still publishes the opt-in, while
     * the tip subject keeps whatever value it last held.
     */
    private void publishUser(User user) {
        if (user == null) {
            return;
        }
        if (user.getDefaultTip() != null) {
            defaultTip.onNext(user.getDefaultTip());
        }
        marketingOptIn.onNext(user.hasAgreedToReceiveMarketing());
    }

    @Override
    public Observable<Boolean> observeMarketingOptIn() {
        return marketingOptIn;
    }

    @Override
    public Observable<Tip> observeDefaultTip() {
        return defaultTip;
    }

    @Override
    public boolean shouldShowDefaultTip() {
        // Only the tenant's tipping setting decides this, not whether the user already has a tip.
        return configDataManager.isTippingEnabled();
    }

    @Override
    public void onDefaultTipClicked() {
        runOnView(view -> {
            view.showTipAmountDialog();
            return Unit.INSTANCE;
        });
    }

    /**
     * A tip chosen in the dialog is only saved once the user confirms it.
     */
    @Override
    public void setDefaultTip(Tip tip) {
        runOnView(view -> {
            view.showDefaultTipConfirmation(tip);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void confirmDefaultTip(Tip tip) {
        // sendTip emits the updated user, which goes through publishUser so the observed tip
        // follows what the backend stored.
        addDisposable(sdkHelper.sendTip(tip, loadingManager.dialogForResource(R.string.progress_update_profile))
                .subscribe(this::publishUser, throwable -> runOnView(view -> {
                    view.showError(messageOf(throwable));
                    return Unit.INSTANCE;
                })));
    }

    /**
     * Tapping the marketing row flips the opt-in and saves it.
     */
    @Override
    public void showTipInfo() {
        // Null means no user has been published yet. The request then asks for opt-in, so null or
        // false becomes true and true becomes false.
        Boolean current = marketingOptIn.getValue();
        UpdateUserDetailsRequest request = new UpdateUserDetailsRequest();
        request.setHasAgreedToReceiveMarketing(current == null || !current);
        addDisposable(sdkHelper.updateUserDetails(request, loadingManager.dialogForResource(R.string.progress_update_profile))
                .subscribe(user -> {
                    publishUser(user);
                    runOnView(view -> {
                        view.showMarketingUpdateSuccess();
                        return Unit.INSTANCE;
                    });
                }, throwable -> runOnView(view -> {
                    view.showErrorMessage(throwable.getMessage());
                    return Unit.INSTANCE;
                })));
    }

    /**
     * Falls back to the generic error string when the throwable carries no message.
     */
    private String messageOf(Throwable throwable) {
        String message = throwable.getMessage();
        return message != null ? message : resourceManager.getString(R.string.error_abstract);
    }
}
