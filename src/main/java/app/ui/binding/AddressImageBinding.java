/*
 * Wraps an already inflated view tree, reached only through bind, and exposes its four required
 * child views as typed final fields next to the FrameLayout root. bind looks each id up in a fixed
 * order and stops at the first absent one, throwing an exception that names it. When all are
 * found, it casts the root and builds the binding.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class AddressImageBinding implements ViewBinding {
    public final FrameLayout root;
    public final DefaultFontTextView address;
    public final ImageView imageView;
    public final LinearLayout overlay;
    public final DefaultFontTextView title;

    public AddressImageBinding(FrameLayout root, DefaultFontTextView address, ImageView imageView, LinearLayout overlay, DefaultFontTextView title) {
        this.root = root;
        this.address = address;
        this.imageView = imageView;
        this.overlay = overlay;
        this.title = title;
    }

    @Override
    public FrameLayout getRoot() {
        return root;
    }

    public static AddressImageBinding bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        // Each failed lookup breaks out of this labelled block, which skips the constructor call
        // and falls through to the error path with id still holding the absent view's id.
        missingId: {
            id = R.id.address;
            DefaultFontTextView address = rootView.findViewById(id);
            if (address == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.overlay;
            LinearLayout overlay = rootView.findViewById(id);
            if (overlay == null) {
                break missingId;
            }

            // This id constant comes from a different R class than the others, so the lookup
            // succeeds only when its value matches the id the layout gives the title view.
            id = sqip.cardentry.R.id.title;
            DefaultFontTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a FrameLayout, even when all
            // four children were found.
            return new AddressImageBinding((FrameLayout) rootView, address, imageView, overlay,
                    title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
