/*
 * Inflates a menu item row layout or binds an existing one, exposing seven child views under a
 * ConstraintLayout root. bind checks them in field order, so when several are absent only the
 * first is named in the thrown exception (basketQuantityTv before bottomBarrier, and so on).
 * divider is typed as plain View, so a view of any class with that id satisfies it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedCornersImageView;

public final class MenuItemRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final DefaultFontTextView basketQuantityTv;
    public final Barrier bottomBarrier;
    public final DefaultFontTextView description;
    public final View divider;
    public final DefaultFontTextView price;
    public final RoundedCornersImageView productImage;
    public final DefaultFontTextView title;

    /**
     * Stores its arguments as given, with no null checks. Only bind guarantees that every field is
     * non-null.
     */
    public MenuItemRowBinding(ConstraintLayout root, DefaultFontTextView basketQuantityTv, Barrier bottomBarrier, DefaultFontTextView description, View divider, DefaultFontTextView price, RoundedCornersImageView productImage, DefaultFontTextView title) {
        this.root = root;
        this.basketQuantityTv = basketQuantityTv;
        this.bottomBarrier = bottomBarrier;
        this.description = description;
        this.divider = divider;
        this.price = price;
        this.productImage = productImage;
        this.title = title;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static MenuItemRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.rv_item_menu_item_oc2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static MenuItemRowBinding bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            // The first lookup that returns null ends the search and later views are not checked,
            // so adding one missing view to the layout can expose the next.
            id = R.id.basketQuantityTv;
            DefaultFontTextView basketQuantityTv = rootView.findViewById(id);
            if (basketQuantityTv == null) {
                break missingId;
            }

            // bottomBarrier's id is read from another library's R class. A ConstraintLayout
            // Barrier is itself a View in the tree, so findViewById finds it like any other child.
            id = com.talrono.judokit.android.R.id.bottomBarrier;
            Barrier bottomBarrier = rootView.findViewById(id);
            if (bottomBarrier == null) {
                break missingId;
            }

            id = R.id.description;
            DefaultFontTextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.divider;
            View divider = rootView.findViewById(id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.price;
            DefaultFontTextView price = rootView.findViewById(id);
            if (price == null) {
                break missingId;
            }

            id = R.id.productImage;
            RoundedCornersImageView productImage = rootView.findViewById(id);
            if (productImage == null) {
                break missingId;
            }

            // findViewById's generic result is cast on assignment. If the view at this id is not a
            // DefaultFontTextView, this line throws ClassCastException rather than the
            // missing-view error below.
            id = sqip.cardentry.R.id.title;
            DefaultFontTextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            return new MenuItemRowBinding((ConstraintLayout) rootView, basketQuantityTv,
                    bottomBarrier, description, divider, price, productImage, title);
        }
        // getResourceName gives the package:type/name form, so a missing price view yields a
        // message such as Missing required view with ID: <package>:id/price.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
