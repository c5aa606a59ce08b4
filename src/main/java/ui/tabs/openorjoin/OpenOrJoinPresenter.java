/*
 * Presenter contract for the open-or-join screen; setLocationId must come before initialize, and
 * the child join screen delegates PIN checks and joins here.
 */
package ui.tabs.openorjoin;

import app.ui.base.BasePresenter;

public abstract class OpenOrJoinPresenter extends BasePresenter<OpenOrJoinView> {
   public abstract boolean isValidPin(String pin);

   public abstract void joinTab(String pin);

   public abstract void onJoinTabSelected();

   public abstract void onOpenTabSelected();

   public abstract void setLocationId(String locationId);
}
