/*
 * State lives in four BehaviorSubjects: the award, the current page's action, whether stamp points
 * are held, and whether a request is running. Submit-enabled is derived from all four with
 * combineLatest, and publishAction pushes the page's action, and whether its effect is possible,
 * to the view after each change. onSubmitClicked checks the same conditions again before sending
 * and sets submitting while the request runs. Both outcomes clear the points, so every try needs a
 * fresh press.
 */
package app.award.stamp;

import android.graphics.PointF;

import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.stamps.ApplyStampCardEffectResponse;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.award.view.AwardViewModel;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

/**
 * The physical stamp dialog's presenter. The pages are the StampAction values in order (earn,
 * burn, help). A stamp pressed on the screen gives its touch points; submitting encrypts them with
 * a server nonce and applies the page's effect to the stamp card: earn adds a stamp ("REWARD"),
 * burn redeems a full card ("REDEEM"). The card the server returns replaces the shown one.
 */
public final class StampAwardPresenterImpl extends StampAwardPresenter {

    /** One stamp per press, one card per redemption. */
    private static final int QUANTITY = 1;

    public final PepperRepository repository;
    public final StampEncryptionProvider encryptionProvider;
    public final PepperRepository sdkHelper;
    public final StorageHelper storageHelper;

    /**
     * No initial value: this stream, the streams mapped from it, and the combineLatest in
     * observeSubmitEnabled emit nothing until setAward is called.
     */
    private final BehaviorSubject<Award> award = BehaviorSubject.create();
    /**
     * Starts on the earn page, the first StampAction.
     */
    private final BehaviorSubject<StampAction> action = BehaviorSubject.createDefault(StampAction.EARN);
    private final BehaviorSubject<Boolean> hasPoints = BehaviorSubject.createDefault(false);
    private final BehaviorSubject<Boolean> submitting = BehaviorSubject.createDefault(false);
    /** The touch points of the last stamp pressed. */
    private final AwardViewModel stamp = new AwardViewModel();

    public StampAwardPresenterImpl(PepperRepository repository, StampEncryptionProvider encryptionProvider,
                                   PepperRepository sdkHelper, StorageHelper storageHelper) {
        this.repository = repository;
        this.encryptionProvider = encryptionProvider;
        this.sdkHelper = sdkHelper;
        this.storageHelper = storageHelper;
    }

    @Override
    public Observable<Award> observeAward() {
        return award;
    }

    @Override
    public Observable<StampAction> observeAction() {
        return action;
    }

    /** Stamps can be collected on a stamp card. */
    @Override
    public Observable<Boolean> observeEarnEnabled() {
        return award.map(StampAwardPresenterImpl::isEarnEnabled);
    }

    /** A card can be redeemed once it holds stamps. */
    @Override
    public Observable<Boolean> observeBurnEnabled() {
        return award.map(StampAwardPresenterImpl::isBurnEnabled);
    }

    @Override
    public Observable<Boolean> observeHelpEnabled() {
        // Always true, but like the other flags it only emits once an award is set.
        return award.map(it -> true);
    }

    /**
     * True on the earn or burn page when that effect is possible, a stamp has been pressed and no
     * request is running.
     */
    @Override
    public Observable<Boolean> observeSubmitEnabled() {
        // combineLatest waits for all four subjects; three have defaults, so the first value
        // arrives with the first award. Example: a stamp card with 0 points on the burn page gives
        // false even while points are pressed.
        return Observable.combineLatest(award, action, hasPoints, submitting,
                (award, action, hasPoints, submitting) -> isEnabled(award, action) && hasPoints && !submitting);
    }

    @Override
    public void setAward(Award award) {
        // The award is emitted first, so publishAction works out the view state from the new
        // award.
        this.award.onNext(award);
        publishAction();
    }

    /**
     * Moves to the page at the position; a new page starts without stamp points.
     */
    @Override
    public void setPosition(int position) {
        StampAction[] actions = StampAction.values();
        // The position indexes StampAction.values(), so the pages must be in the enum's order; a
        // position outside it throws ArrayIndexOutOfBoundsException.
        StampAction next = actions[position];
        // Reselecting the same page keeps the pressed points. On a real change the points are
        // cleared before the new action is emitted, so the old points are never combined with the
        // new page.
        if (next != action.getValue()) {
            clearPoints();
            action.onNext(next);
        }
        publishAction();
    }

    @Override
    public void setPoints(List<? extends PointF> points) {
        // Replaces any earlier points rather than adding to them; an empty list sets hasPoints to
        // false, which turns submit off.
        stamp.clear();
        stamp.points.addAll(points);
        hasPoints.onNext(!stamp.points.isEmpty());
    }

    /**
     * A stamp touched the screen: the view shows the page's action again, enabled when the touch
     * can be submitted.
     */
    @Override
    public void onStampTapped() {
        StampAction current = action.getValue();
        // The same test as observeSubmitEnabled, made on the subjects' current values; before
        // setAward the award is null, which isEnabled treats as not possible.
        boolean enabled = isEnabled(award.getValue(), current) && hasPoints.getValue() && !submitting.getValue();
        withView(view -> {
            view.showAction(current, enabled);
            return Unit.INSTANCE;
        });
    }

    /**
     * Sends the pressed stamp with the current page's effect. A redeemed card closes the view; an
     * earned stamp shows the updated card. A failure only drops the points, so the stamp can be
     * pressed again.
     */
    @Override
    public void onSubmitClicked() {
        Award current = award.getValue();
        StampAction currentAction = action.getValue();
        // Checks again because the view's enabled state can lag behind the subjects; a second tap
        // while a request runs stops here.
        if (!isEnabled(current, currentAction) || !hasPoints.getValue() || submitting.getValue()) {
            return;
        }
        // Copied first, so clearing or replacing the stamp points during the request can't change
        // what gets encrypted.
        List<PointF> points = new ArrayList<>(stamp.points);
        String cardId = current.get_id();
        // Captured now, so the result handler acts on the page the request came from even if the
        // user has moved page since.
        boolean redeem = currentAction == StampAction.BURN;
        // Set before subscribing, so submit stays off for the whole request.
        submitting.onNext(true);
        // The points are encrypted first, and the result goes to the redeem or reward call with a
        // quantity of one; a failure in either step reaches the error handler.
        Single<ApplyStampCardEffectResponse> request = encryptionProvider.fetchEncryptedCoordinates(points)
                .flatMap(encrypted -> redeem
                        ? repository.redeemStamp(cardId, encrypted, QUANTITY, null)
                        : repository.rewardStamp(cardId, encrypted, QUANTITY, null));
        // Handed to addDisposable, so the subscription is held with the presenter's other
        // disposables.
        addDisposable(request.subscribe(response -> {
            submitting.onNext(false);
            clearPoints();
            // A response without an award keeps the card already shown.
            if (response.getAward() != null) {
                award.onNext(response.getAward());
            }
            if (redeem) {
                withView(view -> {
                    view.close();
                    return Unit.INSTANCE;
                });
            } else {
                // The earn page is published again against the updated card.
                publishAction();
            }
        }, error -> {
            submitting.onNext(false);
            clearPoints();
            ErrorPrinter.INSTANCE.report(error);
            publishAction();
        }));
    }

    private void clearPoints() {
        // Empties the shared list in place and reports no points, which turns submit off through
        // combineLatest.
        stamp.clear();
        hasPoints.onNext(false);
    }

    private void publishAction() {
        StampAction current = action.getValue();
        boolean enabled = isEnabled(award.getValue(), current);
        withView(view -> {
            view.showAction(current, enabled);
            return Unit.INSTANCE;
        });
    }

    /**
     * Only earn and burn have an effect; the help page, or any other action, is never enabled.
     */
    private static boolean isEnabled(Award award, StampAction action) {
        switch (action) {
            case EARN:
                return isEarnEnabled(award);
            case BURN:
                return isBurnEnabled(award);
            default:
                return false;
        }
    }

    private static boolean isEarnEnabled(Award award) {
        // False for a null award, so checks made before setAward just return false.
        return award != null && award.getAwardType() == Award.AwardType.STAMP_CARD;
    }

    private static boolean isBurnEnabled(Award award) {
        // Example: a stamp card with 3 points allows burn; with 0 points it allows only earn; any
        // other award type allows neither.
        return isEarnEnabled(award) && award.getPoints() > 0;
    }
}
