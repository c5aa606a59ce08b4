/*
 * Binds an already inflated filter list view whose top view is a MaxHeightFrameLayout holding a
 * RecyclerView with the ID filtersRv; callers pass that view to bind, and getRoot returns it.
 */
package app.ui.binding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.MaxHeightFrameLayout;

public final class FiltersListBinding implements ViewBinding {
    public final MaxHeightFrameLayout container;
    public final RecyclerView filtersRecycler;
    public final MaxHeightFrameLayout rootView;

    public FiltersListBinding(MaxHeightFrameLayout rootView, MaxHeightFrameLayout container, RecyclerView filtersRecycler) {
        this.rootView = rootView;
        this.container = container;
        this.filtersRecycler = filtersRecycler;
    }

    public static FiltersListBinding bind(View rootView) {
        // container is the root cast once, so container and rootView are the same view. A root of
        // another type throws ClassCastException before the recycler is looked up.
        MaxHeightFrameLayout container = (MaxHeightFrameLayout) rootView;
        RecyclerView filtersRecycler = rootView.findViewById(R.id.filtersRv);
        if (filtersRecycler != null) {
            return new FiltersListBinding((MaxHeightFrameLayout) rootView, container, filtersRecycler);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.filtersRv)));
    }

    @Override
    public MaxHeightFrameLayout getRoot() {
        return rootView;
    }
}
