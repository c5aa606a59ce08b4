/*
 * Shows a list of SelectableFilter rows, each a checkbox and a title, and reports taps on a row to
 * the listener. The adapter keeps its own list of rows; setFilters replaces them and redraws every
 * row. It never changes a selection itself: the listener's owner must work out the new selection
 * and pass it back through setFilters before a checkbox changes.
 */
package app.locations.list;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.RvItemLocationFilterBinding;
import app.ui.decorator.UiDecorator;
import app.ui.dialog.LocationsFiltersDialog.SelectableFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the venue filters dialog: a checkbox and the filter's title; a tap toggles the filter.
 */
public final class LocationFilterAdapter extends RecyclerView.Adapter<LocationFilterAdapter.FilterViewHolder> {

    public interface OnFilterClickListener {
        void onFilterClicked(LocationFilter filter);
    }

    private final UiDecorator uiDecorator;
    private final OnFilterClickListener listener;
    private final List<SelectableFilter> filters = new ArrayList<>();

    public LocationFilterAdapter(UiDecorator uiDecorator, OnFilterClickListener listener) {
        this.uiDecorator = uiDecorator;
        this.listener = listener;
    }

    public void setFilters(List<SelectableFilter> newFilters) {
        // Clearing and then adding copies the references into the adapter's own list, so later
        // changes to the caller's list show only after setFilters is called again.
        filters.clear();
        filters.addAll(newFilters);
        notifyDataSetChanged();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RvItemLocationFilterBinding binding = RvItemLocationFilterBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        // Styling is applied once per created view, not on every bind, because a recycled view
        // keeps it.
        uiDecorator.decorateBody(binding.filterTitleTv);
        uiDecorator.decorateCheckBox(binding.checkBox);
        return new FilterViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        SelectableFilter filter = filters.get(position);
        holder.binding.filterTitleTv.setText(filter.getFilter().getTitle());
        holder.binding.checkBox.setChecked(filter.getSelected());
        // The checkbox only shows state; making it unclickable sends taps to the row's listener
        // instead of letting the box toggle itself.
        holder.binding.checkBox.setClickable(false);
        // The listener is set on every bind, so a recycled row reports the filter it now shows,
        // not the one it showed before.
        holder.binding.getRoot().setOnClickListener(v -> listener.onFilterClicked(filter.getFilter()));
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static final class FilterViewHolder extends RecyclerView.ViewHolder {
        final RvItemLocationFilterBinding binding;

        FilterViewHolder(RvItemLocationFilterBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
