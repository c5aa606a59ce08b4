package app.history.details;

import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.locations.Location;

import app.ui.base.BasePresenter;
import app.ui.base.optional.Optional;

import io.reactivex.Observable;

/**
 * Contract for the action feed presenter. The view is fed mostly through these observables, for
 * location, loading, actions, messages and network state, rather than through view callbacks.
 */
public abstract class ActionFeedPresenter extends BasePresenter<ActionFeedView> {
    /**
     * Returns an Observable that emits the current location when it gets updated.
     */
    public abstract Observable<Optional<Location>> observeLocation();

    /**
     * An observable that emits, for each action, whether it is a top-up or a purchase.
     */
    public abstract Observable<Boolean> observePurchase();

    /**
     * An observable that emits the action events.
     *
     * @return an observable that emits the action events
     */
    public abstract Observable<Action> observeActions();

    /**
     * An observable that emits text-based messages.
     *
     * @return a String Observable containing the messages.
     */
    public abstract Observable<String> observeMessages();

    /**
     * Call this method when you want to perform the supplied Action object.
     *
     * @param action Action to perform
     */
    public abstract void performAction(Action action);

    /*
     * Gets the ID of the current session associated with this presenter.
     *
     * @return the session ID as a String
     */
    public abstract String getSessionId();

    /*
     * Gets the request code that corresponds to this presenter.
     *
     * @return the request code as an Int
     */
    public abstract int getRequestCode();

    /**
     * Emits the network state.
     */
    public abstract Observable<Boolean> observeNetworkState();

    public abstract void refresh();
}
