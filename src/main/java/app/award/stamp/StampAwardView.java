/*
 * The view contract for the stamp award screen: show an action with its enabled state, or close.
 */
package app.award.stamp;

import app.ui.base.MvpView;

public interface StampAwardView extends MvpView {

    void showAction(StampAction action, boolean enabled);

    void close();

}
