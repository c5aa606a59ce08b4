/*
 * Wraps the boot_layout view tree: an error prompt, a progress bar, and retry and skip buttons
 * inside a LinearLayout root. Callers use either inflate overload, which inflates the layout and
 * passes it to bind. bind resolves each child by ID and throws a NullPointerException naming the
 * first one that is absent. The root appears twice in the binding, once as rootView and once as
 * content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class BootLayoutBinding implements ViewBinding {
    public final LinearLayout content;
    public final DefaultFontTextView errorPrompt;
    public final ProgressBar progressBar;
    public final PepperButton retryBtn;
    /**
     * rootView and content hold the same LinearLayout object, because bind passes the root view
     * for both constructor arguments.
     */
    public final LinearLayout rootView;
    public final PepperButton skipBtn;

    public BootLayoutBinding(LinearLayout linearLayout, DefaultFontTextView defaultFontTextView, ProgressBar progressBar2, PepperButton pepperButton, LinearLayout linearLayout2, PepperButton pepperButton2) {
        this.rootView = linearLayout;
        this.errorPrompt = defaultFontTextView;
        this.progressBar = progressBar2;
        this.retryBtn = pepperButton;
        this.content = linearLayout2;
        this.skipBtn = pepperButton2;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static BootLayoutBinding bind(View view) {
        int i = R.id.errorPrompt;
        DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.errorPrompt);
        if (defaultFontTextView != null) {
            i = R.id.progressBar;
            ProgressBar progressBar2 = (ProgressBar) view.findViewById(R.id.progressBar);
            if (progressBar2 != null) {
                i = R.id.retryBtn;
                PepperButton pepperButton = (PepperButton) view.findViewById(R.id.retryBtn);
                if (pepperButton != null) {
                    // The root is cast here, once the first three lookups have succeeded, and is
                    // reused as both rootView and content; there is no separate lookup by a
                    // content ID.
                    LinearLayout linearLayout = (LinearLayout) view;
                    i = R.id.skipBtn;
                    PepperButton pepperButton2 = (PepperButton) view.findViewById(R.id.skipBtn);
                    if (pepperButton2 != null) {
                        return new BootLayoutBinding(linearLayout, defaultFontTextView, progressBar2, pepperButton, linearLayout, pepperButton2);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Convenience overload with no parent: the view is never attached, and with a null root
     * LayoutInflater ignores the inflated root's layout_ attributes.
     */
    public static BootLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BootLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.boot_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
