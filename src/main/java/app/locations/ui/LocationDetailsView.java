package app.locations.ui;

import app.ui.base.MvpView;

/**
 * A view for {@link LocationDetailsFragment}.
 */
public interface LocationDetailsView extends MvpView {

  /**
   * Sets the favourites star to the given state, replacing whatever state it showed before.
   */
  void setStarred(boolean starred);

  void showError(String message);

}
