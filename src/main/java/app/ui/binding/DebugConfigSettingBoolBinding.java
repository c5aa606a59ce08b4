/*
 * Wraps the rv_item_debug_config_setting_bool layout: a LinearLayout root with a TextView and a
 * SwitchCompat. inflate builds it unattached, optionally adds it to the parent and binds it. bind
 * finds the text view first and the switch second, and throws a NullPointerException naming
 * whichever ID is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class DebugConfigSettingBoolBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final TextView fieldName;
    public final SwitchCompat fieldSettingSwitch;

    public DebugConfigSettingBoolBinding(LinearLayout rootLayout, TextView fieldName, SwitchCompat fieldSettingSwitch) {
        this.rootLayout = rootLayout;
        this.fieldName = fieldName;
        this.fieldSettingSwitch = fieldSettingSwitch;
    }

    public static DebugConfigSettingBoolBinding bind(View view) {
                // id holds the view being looked up, so the error names the missing one
                int id = R.id.fieldNameTv;
                final TextView fieldName;
                if ((fieldName = view.findViewById(R.id.fieldNameTv)) != null) {
                    id = R.id.fieldSettingSwitch;
                    final SwitchCompat fieldSettingSwitch;
                    if ((fieldSettingSwitch = view.findViewById(R.id.fieldSettingSwitch)) != null) {
                        // Only reached with both views present; a root that is not a LinearLayout
                        // makes this cast throw ClassCastException.
                        return new DebugConfigSettingBoolBinding((LinearLayout) view, fieldName, fieldSettingSwitch);
                    }
                }
                final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static DebugConfigSettingBoolBinding inflate(LayoutInflater layoutInflater, ViewGroup rootParent, boolean attachToRoot) {
                final View view = layoutInflater.inflate(R.layout.rv_item_debug_config_setting_bool, rootParent, false);
                // rootParent must be non-null here. With attachToRoot false it may be null, since
                // it is then only passed to the inflater.
                if (attachToRoot) {
                    rootParent.addView(view);
                }
                return bind(view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }
}
