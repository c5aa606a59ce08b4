/*
 * Inflates the sign-up activity layout or binds an existing one, exposing an app bar, a fragment
 * container, a title and a toolbar under a CoordinatorLayout root. The unqualified R here refers
 * to an imported library's R class, so the layout and most ids are spelled with full package
 * names, while appBarLayout uses the import. bind checks the four ids in order and throws an
 * exception naming the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.talrono.judokit.android.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

public final class SignUpActivityBinding implements ViewBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final FragmentContainerView fragmentContainer;
    public final CustomFontTextView titleTv;
    public final Toolbar toolbar;

    public SignUpActivityBinding(CoordinatorLayout root, AppBarLayout appBarLayout, FragmentContainerView fragmentContainer, CustomFontTextView titleTv, Toolbar toolbar) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.fragmentContainer = fragmentContainer;
        this.titleTv = titleTv;
        this.toolbar = toolbar;
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout_ attributes are not applied
     * and the returned root is not yet part of any view tree.
     */
    public static SignUpActivityBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SignUpActivityBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout constant is fully qualified because R in this file names another package's
        // class.
        View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.activity_sign_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignUpActivityBinding bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            // Unqualified R.id here resolves to the imported library's R, unlike the next two ids.
            id = R.id.appBarLayout;
            AppBarLayout appBarLayout = rootView.findViewById(id);
            if (appBarLayout == null) {
                break missingId;
            }

            id = com.elnono.tenants.brakspear.R.id.fragmentContainer;
            FragmentContainerView fragmentContainer = rootView.findViewById(id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = com.elnono.tenants.brakspear.R.id.titleTv;
            CustomFontTextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            id = com.elnono.secretdj.R.id.toolbar;
            Toolbar toolbar = rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            // All four lookups passed at this point. The cast throws ClassCastException if the
            // layout root is not a CoordinatorLayout.
            return new SignUpActivityBinding((CoordinatorLayout) rootView, appBarLayout,
                    fragmentContainer, titleTv, toolbar);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
