/*
 * Base for paged adapters: subclasses create and bind holders, and the item callback handed up
 * tells the differ which rows are the same item and which changed, so only those rows rebind.
 */
package app.ui.base.list;

import androidx.annotation.NonNull;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The paging list adapter: its rows come from a PagingData given to submitData, loaded page by page
 * as the list is scrolled, and compared through the item callback.
 */
public abstract class BaseListAdapter<T, VH extends RecyclerView.ViewHolder> extends PagingDataAdapter<T, VH> {

    protected BaseListAdapter(@NonNull final DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }
}
