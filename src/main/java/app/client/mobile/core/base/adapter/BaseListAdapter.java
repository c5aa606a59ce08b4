/*
 * Base class for RecyclerView adapters that keep a snapshot of the submitted list and serve rows
 * from it through getItem and getItemCount. submitList swaps in the new snapshot first. It then
 * either reports a full change, or, when an item callback was given, has DiffUtil compare the
 * previous and new snapshots and send inserts, removals, moves and changes to this adapter. The
 * comparison runs on the calling thread, so a large list costs its time there.
 */
package app.client.mobile.core.base.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A list adapter that holds the list given to submitList. Without an item callback every submit
 * redraws the whole list; with one, the old and new lists are compared and only the rows that
 * changed are updated.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    @Nullable
    private final DiffUtil.ItemCallback<T> diffCallback;
    @NonNull
    private List<T> items = Collections.emptyList();

    protected BaseListAdapter() {
        this(null);
    }

    protected BaseListAdapter(@Nullable final DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /** Shows data in place of the current list; null shows an empty list. */
    public void submitList(@Nullable final List<T> data) {
        final List<T> oldItems = items;
        // The list is copied, so changes the caller later makes to its own list don't reach the
        // adapter without another submit.
        final List<T> newItems = data == null ? Collections.<T>emptyList() : new ArrayList<>(data);
        // items is replaced before any notification, so RecyclerView already reads the new list
        // when it binds in response.
        items = newItems;
        if (diffCallback == null) {
            notifyDataSetChanged();
            return;
        }
        final DiffUtil.ItemCallback<T> callback = diffCallback;
        // The one-argument calculateDiff keeps move detection on. The callback wraps the two
        // captured snapshots by position and forwards each comparison to the item callback.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldItems.size();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(final int oldPosition, final int newPosition) {
                return callback.areItemsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Override
            public boolean areContentsTheSame(final int oldPosition, final int newPosition) {
                return callback.areContentsTheSame(oldItems.get(oldPosition), newItems.get(newPosition));
            }

            @Nullable
            @Override
            public Object getChangePayload(final int oldPosition, final int newPosition) {
                // A payload from the item callback reaches that row's onBindViewHolder payload
                // list, which allows a partial rebind.
                return callback.getChangePayload(oldItems.get(oldPosition), newItems.get(newPosition));
            }
        }).dispatchUpdatesTo(this);
    }

    protected T getItem(final int position) {
        // A position outside the current list throws IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
