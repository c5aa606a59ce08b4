package app.locations.list;

import app.ui.base.MvpView;

import java.util.List;

/**
 * The venue list screen, as its presenter sees it.
 */
public interface LocationsView extends MvpView {

    /**
     * Opens the filters dialog with the current choices.
     */
    void showFilters(boolean isLocationsFilterEnabled, boolean isToggleFilterEnabled, List<String> currentlySelectedItems);
}
