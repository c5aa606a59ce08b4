package app.locations.di;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;

import app.ui.base.MvpView;

/**
 * Contract the Check-in screen implements. CheckinPresenter extends BasePresenter with this type
 * as its view parameter.
 */
public interface CheckinView extends MvpView {

    /**
     * Show the profile screen
     */
    void showProfile(SecretDjCredentials credentials, Profile profile, UiSettings uiSettings);

    /**
     * Display the loading state
     */
    void showLoading();

    /**
     * hide the loading screen
     */
    void hideLoading();

    /**
     * Show an error
     *
     * @param message the error message
     */
    void showError(String message);

    /**
     * Display the location list view
     */
    void showLocationList();

    /**
     * Show the check in was cancelled
     */
    void showCheckinCancelled();

    /**
     * Show that the check in was successful
     */
    void showCheckinSuccess();


}
