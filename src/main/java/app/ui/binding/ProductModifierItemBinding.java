/*
 * Holds the views of the rv_item_product_modifier layout: a RecyclerView of options, a
 * selected-label text view and a title, all under a LinearLayout root. inflate creates the layout,
 * optionally adds it to the parent, and delegates to bind. bind finds the three children by ID in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class ProductModifierItemBinding implements ViewBinding {
    public final RecyclerView optionsRv;
    public final DefaultFontTextView selectedLabelTv;
    public final DefaultFontTextView title;
    public final LinearLayout rootView;

    public ProductModifierItemBinding(LinearLayout linearLayout, RecyclerView recyclerView, DefaultFontTextView defaultFontTextView, DefaultFontTextView defaultFontTextView2) {
        this.rootView = linearLayout;
        this.optionsRv = recyclerView;
        this.selectedLabelTv = defaultFontTextView;
        this.title = defaultFontTextView2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ProductModifierItemBinding bind(View view) {
        // If optionsRv is absent, all later lookups are skipped and R.id.optionsRv is reported,
        // because i has not yet advanced.
        int i = R.id.optionsRv;
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.optionsRv);
        if (recyclerView != null) {
            i = R.id.selectedLabelTv;
            DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.selectedLabelTv);
            if (defaultFontTextView != null) {
                // The title ID is taken from another package's R class, so this lookup works only
                // if that constant equals the title ID in this layout.
                i = sqip.cardentry.R.id.title;
                DefaultFontTextView defaultFontTextView2 = (DefaultFontTextView) view.findViewById(sqip.cardentry.R.id.title);
                if (defaultFontTextView2 != null) {
                    return new ProductModifierItemBinding((LinearLayout) view, recyclerView, defaultFontTextView, defaultFontTextView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ProductModifierItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.rv_item_product_modifier, viewGroup, false);
        // addView is called on viewGroup only when z is true, so a null parent is allowed only
        // with z false.
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
