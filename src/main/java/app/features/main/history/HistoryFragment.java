/*
 * setupViews builds the list and asks the presenter to load actions behind a progress dialog.
 * showActions turns each Action into a HistoryItem keyed by the action's id and keeps the Action
 * in actionsById, so a tapped row can open the full Action. Errors go to the shared error message.
 */
package app.features.main.history;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.events.Action;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import app.api.history.HistoryItem;
import app.api.repository.ActionTitleRes;
import app.checkout.support.ProgressDialogHelper;
import app.ui.actions.list.ActionListAdapter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.HistoryFragmentBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * The user's history: one row per action; tapping a row opens that action's details.
 */
public final class HistoryFragment extends BaseBindingFragment<HistoryView, HistoryPresenter, HistoryFragmentBinding>
        implements HistoryView {

    public static final Companion Companion = new Companion();

    /**
     * setupViews needs this injected before it runs, because it builds the loading dialog from it.
     */
    @Inject
    public ProgressDialogHelper progressDialogHelper;

    /**
     * Holds the Actions behind the rows currently shown, keyed by id, so that a row tap can find
     * its Action.
     */
    private final Map<String, Action> actionsById = new HashMap<>();

    private ActionListAdapter adapter;

    public static final class Companion {
        private Companion() {
        }

        public final HistoryFragment newInstance() {
            return new HistoryFragment();
        }
    }

    @Override
    public String getScreenName() {
        return "HistoryFragment";
    }

    @Override
    public String getTitle2() {
        return getString(R.string.menu_history);
    }

    @Override
    public HistoryView getViewContract() {
        return this;
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, HistoryFragmentBinding> getBindingInflater() {
        return HistoryFragmentBinding::inflate;
    }

    @Override
    public void setupViews() {
        adapter = new ActionListAdapter(item -> {
            Action action = actionsById.get(item.getId());
            // A row with no matching Action opens nothing.
            if (action != null) {
                getNavigationCallback().openAction(action);
            }
            return Unit.INSTANCE;
        }, getUiDecorator());
        getBinding().actionsListRv.setLayoutManager(new LinearLayoutManager(requireContext()));
        getBinding().actionsListRv.setAdapter(adapter);
        getPresenter().loadActions(progressDialogHelper.dialogForResource(R.string.progress_abstract));
    }

    @Override
    public void showActions(List<Action> actions) {
        // The map is cleared first so that it holds only the actions of this list.
        actionsById.clear();
        List<HistoryItem> items = new ArrayList<>();
        for (Action action : actions) {
            // If two actions share an id, both still get a row, but the later one wins in the map
            // and opens for either row.
            actionsById.put(action.get_id(), action);
            // An action without a location name gets an empty description.
            String description = action.getLocationName() != null ? action.getLocationName() : "";
            items.add(new HistoryItem(action.get_id(), "", getString(ActionTitleRes.getActionTitleRes(action)),
                    description, true));
        }
        adapter.submitList(items);
    }

    @Override
    public void showError(String message) {
        showErrorMessage3(message);
    }
}
