/*
 * loadActions subscribes to fetchActions with the given progress dialog. It forwards either the
 * list or the error's message to the view through runOnView, and registers the subscription with
 * addDisposable.
 */
package app.features.main.history;

import com.ssmctech.peppersdk.model.events.Action;

import java.util.List;

import javax.inject.Inject;

import app.api.repository.PepperRepository;
import app.ui.base.BasePresenter;
import app.ui.dialog.TextDialog;

/**
 * Loads the user's actions through PepperRepository and hands them, or the error, to the view.
 */
public class HistoryPresenter extends BasePresenter<HistoryView> {

    private final PepperRepository pepperRepository;

    @Inject
    public HistoryPresenter(PepperRepository pepperRepository) {
        this.pepperRepository = pepperRepository;
    }

    public void loadActions(TextDialog progressDialog) {
        addDisposable(pepperRepository.fetchActions(progressDialog).subscribe(
                (List<Action> actions) -> runOnView(view -> {
                    view.showActions(actions);
                    return kotlin.Unit.INSTANCE;
                }),
                error -> runOnView(view -> {
                    // The message can be null when the error carries none, and it is passed on as
                    // it is.
                    view.showError(error.getMessage());
                    return kotlin.Unit.INSTANCE;
                })));
    }
}
