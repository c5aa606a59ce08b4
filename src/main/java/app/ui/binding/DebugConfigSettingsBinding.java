/*
 * Inflates the debug configuration settings layout, or wraps one already inflated, and exposes its
 * two buttons and its RecyclerView as typed fields next to the LinearLayout root. inflate always
 * hands its result to bind, so both paths go through the same checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class DebugConfigSettingsBinding implements ViewBinding {
    public final LinearLayout root;
    public final Button applyBtn;
    public final Button clearBtn;
    public final RecyclerView fieldsRv;

    public DebugConfigSettingsBinding(LinearLayout root, Button applyBtn, Button clearBtn, RecyclerView fieldsRv) {
        this.root = root;
        this.applyBtn = applyBtn;
        this.clearBtn = clearBtn;
        this.fieldsRv = fieldsRv;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    public static DebugConfigSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // but leaves attaching to the next step. A null parent yields a root without such params.
        View root = inflater.inflate(R.layout.fragment_debug_config_settings, parent, false);
        if (attachToParent) {
            // Because attaching happens here rather than in the inflater, a true flag with a null
            // parent throws NullPointerException at this line.
            parent.addView(root);
        }
        return bind(root);
    }

    public static DebugConfigSettingsBinding bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            id = R.id.applyBtn;
            Button applyBtn = rootView.findViewById(id);
            if (applyBtn == null) {
                break missingId;
            }

            id = R.id.clearBtn;
            Button clearBtn = rootView.findViewById(id);
            if (clearBtn == null) {
                break missingId;
            }

            id = R.id.fieldsRv;
            RecyclerView fieldsRv = rootView.findViewById(id);
            if (fieldsRv == null) {
                break missingId;
            }

            // This line is reached only when all three lookups returned non-null. The root must
            // also be a LinearLayout, or the cast throws.
            return new DebugConfigSettingsBinding((LinearLayout) rootView, applyBtn, clearBtn,
                    fieldsRv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
