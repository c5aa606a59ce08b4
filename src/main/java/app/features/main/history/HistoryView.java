/*
 * HistoryFragment implements this and HistoryPresenter drives it: one call with the loaded
 * actions, or one with the error text.
 */
package app.features.main.history;

import com.ssmctech.peppersdk.model.events.Action;

import java.util.List;

import app.ui.base.MvpView;

/**
 * The history list screen: the user's actions, or an error message when they can't be loaded.
 */
public interface HistoryView extends MvpView {

    void showActions(List<Action> actions);

    void showError(String message);
}
