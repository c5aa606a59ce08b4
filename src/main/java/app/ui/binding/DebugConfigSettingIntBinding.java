/*
 * Holds typed references to the root, the name label and the editable value box of one
 * debug-config row, so callers look them up only once. inflate builds the row from its layout
 * resource and hands the view to bind. bind resolves each child by id and either returns a filled
 * binding or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class DebugConfigSettingIntBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView fieldNameTv;

    @NonNull
    public final EditText fieldSettingEt;

    public DebugConfigSettingIntBinding(@NonNull LinearLayout rootView,
            @NonNull TextView fieldNameTv, @NonNull EditText fieldSettingEt) {
        this.rootView = rootView;
        this.fieldNameTv = fieldNameTv;
        this.fieldSettingEt = fieldSettingEt;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DebugConfigSettingIntBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the parent supply only layout params. The view is added by hand
        // below, so every path reaches bind with the same inflated row.
        View root = inflater.inflate(R.layout.rv_item_debug_config_setting_int, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DebugConfigSettingIntBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error path while id still
        // holds the id that failed. For example, a missing edit box leaves id =
        // R.id.fieldSettingEt, and the message names that entry.
        missingId: {
            id = R.id.fieldNameTv;
            TextView fieldNameTv = rootView.findViewById(id);
            if (fieldNameTv == null) {
                break missingId;
            }

            id = R.id.fieldSettingEt;
            EditText fieldSettingEt = rootView.findViewById(id);
            if (fieldSettingEt == null) {
                break missingId;
            }

            // Reached only when both views exist. The root is cast here, so a root that is not a
            // LinearLayout throws ClassCastException instead of the missing-id error.
            return new DebugConfigSettingIntBinding((LinearLayout) rootView, fieldNameTv,
                    fieldSettingEt);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
