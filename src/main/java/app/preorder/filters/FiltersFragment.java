/*
 * Filter selection screen. setupViews prepares the toolbar and the list, then calls
 * presenter.initialize, which calls showFilters. showFilters builds a FilterCategoryAdapter from
 * the categories and the current selection. The done menu item hands the adapter's selected ids to
 * presenter.applyFilters, and navigateBack returns through the activity's back handling.
 */
package app.preorder.filters;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.preorder.PreOrderActivity;
import com.ssmctech.peppersdk.model.menu.TagCategory;

import app.checkout.support.AnalyticsManager;
import app.ui.anim.DialogUtils;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.FiltersFragmentBinding;

import kotlin.jvm.functions.Function3;

import java.util.List;

public class FiltersFragment extends BaseBindingFragment<FiltersView, FiltersPresenter, FiltersFragmentBinding>
            implements FiltersView {

    /**
     * Replaced by each showFilters call; the done action reads its selection.
     */
    public FilterCategoryAdapter categoryAdapter;

    public FiltersFragment() {
        // Required empty public constructor
    }

    public static FiltersFragment newInstance() {
        return new FiltersFragment();
    }

    @Override
    public FiltersView getViewContract() {
        return this;
    }

    @Override
    public String getTitle2() {
        // No title is returned; setupToolbar shows the screen title in its own text view instead.
        return null;
    }

    @Override
    public String getScreenName() {
        return "filters";
    }

    @Override
    public Function3<LayoutInflater, ViewGroup, Boolean, FiltersFragmentBinding> getBindingInflater() {
        return FiltersFragmentBinding::inflate;
    }

    @Override
    public void setupViews() {
        // The layout manager is set before presenter.initialize, so the list is ready when
        // showFilters attaches the adapter. setHasOptionsMenu makes the done item appear.
        setupToolbar();

        getBinding().categoryList.setHasFixedSize(true);
        getBinding().categoryList.setLayoutManager(new LinearLayoutManager(getContext()));

        getBinding().nestedScrollView.setNestedScrollingEnabled(true);

        setHasOptionsMenu(true);

        presenter.initialize();
    }

    @Override
    public void showFilters(final List<TagCategory> categories, final List<String> selectedTagIds) {
        // Each call builds a new adapter seeded with the given selection, so unapplied ticks from
        // an earlier adapter are dropped.
        categoryAdapter = new FilterCategoryAdapter(getContext(), categories, selectedTagIds);
        getBinding().categoryList.setAdapter(categoryAdapter);
    }

    /**
     * The host must be a PreOrderActivity or the cast fails. The toolbar's own title is blanked,
     * and its top is padded by the status bar height.
     */
    public final void setupToolbar() {
        ((PreOrderActivity) getActivity()).setupToolbar(getBinding().toolbar);
        getBinding().title.setText(R.string.filters_screen_title);
        getBinding().toolbar.setTitle("");

        // Top padding for the status bar
        getBinding().toolbar.setPadding(
                getBinding().toolbar.getPaddingLeft(),
                DialogUtils.getStatusBarHeight(getContext()),
                getBinding().toolbar.getPaddingRight(),
                getBinding().toolbar.getPaddingBottom()
        );
    }

    @Override
    public void navigateBack() {
        AnalyticsManager.getInstance().logEvent("Preorder_Filters_Back_Button_Click");
        getActivity().onBackPressed();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_done, menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Logs the tap, then hands the adapter's selection to the presenter.
            case R.id.action_done:
                AnalyticsManager.getInstance().logEvent("Preorder_Filters_Apply_Button_Click");
                presenter.applyFilters(categoryAdapter.getSelectedIdList());
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
