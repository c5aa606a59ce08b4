/*
 * Binds a list divider row whose layout is a single CustomFontTextView, so the root and label
 * fields hold the same view. inflate creates the row, and bind wraps it without any ID lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

import java.util.Objects;

public final class LocationDividerBinding implements ViewBinding {
    public final CustomFontTextView label;
    public final CustomFontTextView rootView;

    public LocationDividerBinding(CustomFontTextView rootView, CustomFontTextView label) {
        this.rootView = rootView;
        this.label = label;
    }

    public static LocationDividerBinding bind(View rootView) {
        // Given null, this throws a NullPointerException with the message rootView; a non-null
        // view of another type throws ClassCastException on the next line.
        Objects.requireNonNull(rootView, "rootView");
        CustomFontTextView customFontTextView = (CustomFontTextView) rootView;
        return new LocationDividerBinding(customFontTextView, customFontTextView);
    }

    public static LocationDividerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_location_list_divider, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public CustomFontTextView getRoot() {
        return rootView;
    }
}
