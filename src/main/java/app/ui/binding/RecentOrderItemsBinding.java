/*
 * Inflates the recent order items layout or binds an existing one, exposing an add-to-basket label
 * and its container, a RecyclerView and a title under a LinearLayout root. bind checks the four
 * ids in field order and throws on the first missing one, naming it. Only when all four are
 * present does it build the binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class RecentOrderItemsBinding implements ViewBinding {
    public final LinearLayout root;
    public final DefaultFontTextView addToBasket;
    public final RoundedFrameLayout addToBasketContainer;
    public final RecyclerView itemsRv;
    public final CustomFontTextView titleTv;

    /**
     * Stores the references without checks, so constructing a binding directly skips the
     * guarantees bind gives.
     */
    public RecentOrderItemsBinding(LinearLayout root, DefaultFontTextView addToBasket, RoundedFrameLayout addToBasketContainer, RecyclerView itemsRv, CustomFontTextView titleTv) {
        this.root = root;
        this.addToBasket = addToBasket;
        this.addToBasketContainer = addToBasketContainer;
        this.itemsRv = itemsRv;
        this.titleTv = titleTv;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * With attachToParent true, parent must be non-null, and the new root stays attached even if
     * bind then throws.
     */
    public static RecentOrderItemsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_recent_order_items, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecentOrderItemsBinding bind(View rootView) {
        // The id being looked up is kept so a missing view can be named in the error.
        int id;
        missingId: {
            // addToBasket is checked before its container, so if both are absent the error names
            // addToBasket.
            id = R.id.addToBasket;
            DefaultFontTextView addToBasket = rootView.findViewById(id);
            if (addToBasket == null) {
                break missingId;
            }

            id = R.id.addToBasketContainer;
            RoundedFrameLayout addToBasketContainer = rootView.findViewById(id);
            if (addToBasketContainer == null) {
                break missingId;
            }

            id = R.id.itemsRv;
            RecyclerView itemsRv = rootView.findViewById(id);
            if (itemsRv == null) {
                break missingId;
            }

            id = R.id.titleTv;
            // Here the title is a CustomFontTextView under the id titleTv, read from the same R
            // class as the layout.
            CustomFontTextView titleTv = rootView.findViewById(id);
            if (titleTv == null) {
                break missingId;
            }

            return new RecentOrderItemsBinding((LinearLayout) rootView, addToBasket,
                    addToBasketContainer, itemsRv, titleTv);
        }
        // For a missing itemsRv, the message reads Missing required view with ID:
        // <package>:id/itemsRv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
