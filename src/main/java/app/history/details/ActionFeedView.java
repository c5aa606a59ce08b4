/*
 * View contract whose one added operation shows a dialog with a title and a message.
 */
package app.history.details;

import app.ui.base.MvpView;

public interface ActionFeedView extends MvpView {
    void showDialog(String title, String msg);
}
