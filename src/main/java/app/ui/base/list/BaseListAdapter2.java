/*
 * Base for adapters that are given whole lists; setItems gives callers one name that forwards to
 * submitList.
 */
package app.ui.base.list;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list adapter whose rows come from submitList; the new list is compared with the shown one
 * off the main thread through the item callback, and only the rows that changed are updated.
 */
public abstract class BaseListAdapter2<T, VH extends RecyclerView.ViewHolder> extends ListAdapter<T, VH> {

    protected BaseListAdapter2(@NonNull final DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    /** Shows the given rows (see submitList). */
    public void setItems(java.util.List<T> items) {
        // The differ ignores a list that is the same instance as the one shown, so pass a new list
        // after changing rows.
        submitList(items);
    }
}
