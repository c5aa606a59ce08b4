/*
 * Wraps the fragment_main_v4 layout: a LinearLayout root with a ProgressBar and a PepperButton.
 * inflate builds it unattached, optionally adds it to the parent and calls bind. bind finds the
 * progress bar, then the button, and throws a NullPointerException naming the first ID it cannot
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class MainV4Binding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ProgressBar loadingIndicator;
    public final PepperButton retryButton;

    public MainV4Binding(LinearLayout rootLayout, ProgressBar loadingIndicator, PepperButton retryButton) {
        this.rootLayout = rootLayout;
        this.loadingIndicator = loadingIndicator;
        this.retryButton = retryButton;
    }

    public static MainV4Binding bind(View view) {
                // id holds the view being looked up, so the error names the missing one
                int id = R.id.loading_indicator;
                final ProgressBar loadingIndicator;
                if ((loadingIndicator = view.findViewById(R.id.loading_indicator)) != null) {
                    id = R.id.retryBtn;
                    final PepperButton retryButton;
                    if ((retryButton = view.findViewById(R.id.retryBtn)) != null) {
                        // The root is cast, not looked up, so it must itself be a LinearLayout.
                        return new MainV4Binding((LinearLayout) view, loadingIndicator, retryButton);
                    }
                }
                // If the progress bar is missing, the button is never searched and the message
                // names loading_indicator.
                final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static MainV4Binding inflate(LayoutInflater layoutInflater, ViewGroup rootParent, boolean attachToRoot) {
                final View view = layoutInflater.inflate(R.layout.fragment_main_v4, rootParent, false);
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
