/*
 * Inflates a nutrition value row or binds an existing one, exposing a divider, a title and a value
 * view under a RelativeLayout root. Both entry points end in bind, which checks the three ids in
 * turn and throws an exception naming the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class NutritionValueItemBinding implements ViewBinding {
    public final RelativeLayout root;
    public final View divider;
    public final DefaultFontTextView title;
    public final DefaultFontTextView value;

    public NutritionValueItemBinding(RelativeLayout root, View divider, DefaultFontTextView title, DefaultFontTextView value) {
        this.root = root;
        this.divider = divider;
        this.title = title;
        this.value = value;
    }

    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    public static NutritionValueItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used here only to build layout params. The view joins parent below only when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.nutrition_value_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NutritionValueItemBinding bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            // The title id comes from another package's R class and must equal the id the layout
            // uses, or this lookup fails.
            id = sqip.cardentry.R.id.title;
            DefaultFontTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.value;
            DefaultFontTextView value = rootView.findViewById(id);
            if (value == null) {
                break missingId;
            }

            // If the inflated root is not a RelativeLayout, this cast throws ClassCastException
            // after all three lookups have succeeded.
            return new NutritionValueItemBinding((RelativeLayout) rootView, divider, title, value);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
