// Stand-in for AndroidX Paging 3's PagingDataAdapter (androidx.paging:paging-runtime), built on the
// real paging-common's PagingDataPresenter: a RecyclerView adapter that presents a PagingData,
// asks for the next pages as rows are bound near the end of what is loaded, updates the list as
// pages arrive or are dropped, and reports the load states to its listeners.
package androidx.paging;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleKt;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

/**
 * Unlike the library's PagingDataAdapter, this stub leaves setHasStableIds as RecyclerView has it,
 * where the library overrides it to throw. It also starts with the default state restoration
 * policy, where the library holds restoration back with PREVENT until the first page is shown. It
 * has no retry, refresh or removeLoadStateListener either.
 */
public abstract class PagingDataAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private final DiffUtil.ItemCallback<T> diffCallback;
    private final Presenter presenter = new Presenter();
    /** Counts submitData calls, so a PagingData submitted later wins over one still starting. */
    private int submitId;

    public PagingDataAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        this.diffCallback = diffCallback;
    }

    /**
     * Presents pagingData, replacing what was presented before. The collection runs in the
     * lifecycle's coroutine scope and stops when the lifecycle is destroyed or the next PagingData
     * is submitted.
     */
    public final void submitData(@NonNull Lifecycle lifecycle, @NonNull final PagingData<T> pagingData) {
        final int id = ++submitId;
        BuildersKt.launch(LifecycleKt.getCoroutineScope(lifecycle), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                (scope, continuation) -> id == submitId
                        ? presenter.collectFrom(pagingData, (Continuation<Unit>) continuation)
                        : Unit.INSTANCE);
    }

    /**
     * The item at position, or null for a placeholder. Reading it tells the pager which rows are
     * shown, which is what makes it load the pages around them.
     */
    @Nullable
    protected final T getItem(int position) {
        return presenter.get(position);
    }

    @Override
    public int getItemCount() {
        return presenter.getSize();
    }

    /** The items presented now, with placeholders as nulls; reading it triggers no load. */
    @NonNull
    public final ItemSnapshotList<T> snapshot() {
        return presenter.snapshot();
    }

    /** Calls listener with the current load states, then on every change of them. */
    @SuppressWarnings("unchecked")
    public final void addLoadStateListener(@NonNull Function1<? super CombinedLoadStates, Unit> listener) {
        presenter.addLoadStateListener((Function1<CombinedLoadStates, Unit>) listener);
    }

    /** Turns the presenter's list events into the adapter's change notifications. */
    private final class Presenter extends PagingDataPresenter<T> {

        Presenter() {
            // Only the main dispatcher is given here, so the DiffUtil.calculateDiff of a refresh
            // runs on the main thread. The library's adapter also takes a worker dispatcher,
            // Dispatchers.Default unless one is passed, and computes that diff there.
            super(Dispatchers.getMain(), null);
        }

        @Override
        public Object presentPagingDataEvent(@NonNull PagingDataEvent<T> event, @NonNull Continuation<Unit> continuation) {
            if (event instanceof PagingDataEvent.Refresh) {
                PagingDataEvent.Refresh<T> refresh = (PagingDataEvent.Refresh<T>) event;
                diff(refresh.getPreviousList(), refresh.getNewList()).dispatchUpdatesTo(PagingDataAdapter.this);
            } else if (event instanceof PagingDataEvent.Prepend) {
                PagingDataEvent.Prepend<T> prepend = (PagingDataEvent.Prepend<T>) event;
                front(prepend.getOldPlaceholdersBefore(),
                        prepend.getNewPlaceholdersBefore() + prepend.getInserted().size());
            } else if (event instanceof PagingDataEvent.Append) {
                PagingDataEvent.Append<T> append = (PagingDataEvent.Append<T>) event;
                tail(append.getStartIndex(), append.getOldPlaceholdersAfter(),
                        append.getInserted().size() + append.getNewPlaceholdersAfter());
            } else if (event instanceof PagingDataEvent.DropPrepend) {
                PagingDataEvent.DropPrepend<T> drop = (PagingDataEvent.DropPrepend<T>) event;
                front(drop.getOldPlaceholdersBefore() + drop.getDropCount(), drop.getNewPlaceholdersBefore());
            } else if (event instanceof PagingDataEvent.DropAppend) {
                PagingDataEvent.DropAppend<T> drop = (PagingDataEvent.DropAppend<T>) event;
                tail(drop.getStartIndex(), drop.getDropCount() + drop.getOldPlaceholdersAfter(), drop.getNewPlaceholdersAfter());
            }
            return Unit.INSTANCE;
        }
    }

    /**
     * The rows before the first unchanged item went from oldCount to newCount: the difference is
     * inserted or removed at the top and the rest are rebound.
     */
    private void front(int oldCount, int newCount) {
        if (newCount > oldCount) {
            notifyItemRangeInserted(0, newCount - oldCount);
            notifyRange(newCount - oldCount, oldCount);
        } else {
            notifyItemRangeRemoved(0, oldCount - newCount);
            notifyRange(0, newCount);
        }
    }

    /**
     * The rows from start to the end went from oldCount to newCount: the ones that stay are
     * rebound and the difference is inserted or removed after them.
     */
    private void tail(int start, int oldCount, int newCount) {
        notifyRange(start, Math.min(oldCount, newCount));
        if (newCount > oldCount) {
            notifyItemRangeInserted(start + oldCount, newCount - oldCount);
        } else if (oldCount > newCount) {
            notifyItemRangeRemoved(start + newCount, oldCount - newCount);
        }
    }

    private void notifyRange(int start, int count) {
        if (count > 0) {
            notifyItemRangeChanged(start, count);
        }
    }

    /** Compares two whole lists, placeholders included, with the adapter's item callback. */
    private DiffUtil.DiffResult diff(final PlaceholderPaddedList<T> oldList, final PlaceholderPaddedList<T> newList) {
        return DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.getSize();
            }

            @Override
            public int getNewListSize() {
                return newList.getSize();
            }

            @Override
            public boolean areItemsTheSame(int oldPosition, int newPosition) {
                T oldItem = itemAt(oldList, oldPosition);
                T newItem = itemAt(newList, newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == null && newItem == null;
                }
                return diffCallback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldPosition, int newPosition) {
                T oldItem = itemAt(oldList, oldPosition);
                T newItem = itemAt(newList, newPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == null && newItem == null;
                }
                return diffCallback.areContentsTheSame(oldItem, newItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldPosition, int newPosition) {
                T oldItem = itemAt(oldList, oldPosition);
                T newItem = itemAt(newList, newPosition);
                return oldItem == null || newItem == null ? null : diffCallback.getChangePayload(oldItem, newItem);
            }
        });
    }

    /** The item at a position of a padded list, or null where a placeholder stands. */
    @Nullable
    private static <T> T itemAt(PlaceholderPaddedList<T> list, int position) {
        int index = position - list.getPlaceholdersBefore();
        return index >= 0 && index < list.getDataCount() ? list.getItem(index) : null;
    }
}
