/*
 * Binds the GDPR enrollment activity layout, which holds an included layout bound through
 * GdprTermsBinding and a submit button. bind first finds the include's root, hands it to
 * GdprTermsBinding.bind and then looks up the button; inflate creates the layout and runs bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class GdprEnrollmentBinding implements ViewBinding {
    public final GdprTermsBinding gdprLayoutBinding;
    public final LinearLayout rootView;
    public final PepperButton submitButton;

    public GdprEnrollmentBinding(LinearLayout rootView, GdprTermsBinding gdprLayoutBinding, PepperButton submitButton) {
        this.rootView = rootView;
        this.gdprLayoutBinding = gdprLayoutBinding;
        this.submitButton = submitButton;
    }

    public static GdprEnrollmentBinding bind(View rootView) {
        int id;
        View incGdprLayout = rootView.findViewById(R.id.incGdprLayout);
        if (incGdprLayout != null) {
            // The included layout's own children are resolved before submit is checked, so any
            // exception from this call leaves the method before the button lookup.
            GdprTermsBinding gdprLayoutBinding = GdprTermsBinding.bind(incGdprLayout);
            PepperButton submitButton = rootView.findViewById(R.id.submit);
            if (submitButton != null) {
                return new GdprEnrollmentBinding((LinearLayout) rootView, gdprLayoutBinding, submitButton);
            } else {
                id = R.id.submit;
            }
        } else {
            id = R.id.incGdprLayout;
        }
        // The message names whichever of incGdprLayout or submit was not found, checked in that
        // order.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static GdprEnrollmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_active_user_gdpr_enrollment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
