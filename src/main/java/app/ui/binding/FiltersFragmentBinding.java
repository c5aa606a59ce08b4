/*
 * Gives typed access to the fragment_filters layout: a RecyclerView category list, a
 * NestedScrollView, a title text view and a Toolbar under a RelativeLayout root. inflate inflates
 * the layout, optionally adds it to the given parent, and calls bind. bind checks the four
 * children in a fixed order and throws a NullPointerException naming the first missing ID. content
 * and rootView end up as the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

public final class FiltersFragmentBinding implements ViewBinding {
    /**
     * Same RelativeLayout instance as rootView; bind has no separate lookup for it.
     */
    public final RelativeLayout content;
    public final RecyclerView categoryList;
    public final NestedScrollView nestedScrollView;
    public final RelativeLayout rootView;
    public final CustomFontTextView title;
    public final Toolbar toolbar;

    public FiltersFragmentBinding(RelativeLayout relativeLayout, RecyclerView recyclerView, NestedScrollView nestedScrollView2, RelativeLayout relativeLayout2, CustomFontTextView customFontTextView, Toolbar toolbar2) {
        this.rootView = relativeLayout;
        this.categoryList = recyclerView;
        this.nestedScrollView = nestedScrollView2;
        this.content = relativeLayout2;
        this.title = customFontTextView;
        this.toolbar = toolbar2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static FiltersFragmentBinding bind(View view) {
        int i = R.id.categoryList;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.categoryList);
        if (recyclerView != null) {
            i = R.id.nestedScrollView;
            NestedScrollView nestedScrollView2 = (NestedScrollView) view.findViewById(R.id.nestedScrollView);
            if (nestedScrollView2 != null) {
                RelativeLayout relativeLayout = (RelativeLayout) view;
                // The title and toolbar IDs are read from two other packages' R classes, so these
                // lookups depend on those constants matching the IDs used in fragment_filters.
                i = sqip.cardentry.R.id.title;
                CustomFontTextView customFontTextView = (CustomFontTextView) view.findViewById(sqip.cardentry.R.id.title);
                if (customFontTextView != null) {
                    i = com.elnono.secretdj.R.id.toolbar;
                    Toolbar toolbar2 = (Toolbar) view.findViewById(com.elnono.secretdj.R.id.toolbar);
                    if (toolbar2 != null) {
                        // relativeLayout is passed twice, filling both rootView and content.
                        return new FiltersFragmentBinding(relativeLayout, recyclerView, nestedScrollView2, relativeLayout, customFontTextView, toolbar2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FiltersFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_filters, viewGroup, false);
        // A true z requires a non-null viewGroup, since addView is called on it.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
