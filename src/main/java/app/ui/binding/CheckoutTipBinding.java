/*
 * Wraps the rv_item_checkout_tip layout, a FrameLayout root holding one text view found under the
 * ID tipValueTv and exposed as tipValue; inflate creates it unattached, optionally adds it to the
 * parent, and binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class CheckoutTipBinding implements ViewBinding {
    public final FrameLayout rootLayout;
    public final DefaultFontTextView tipValue;

    public CheckoutTipBinding(FrameLayout rootLayout, DefaultFontTextView tipValue) {
        this.rootLayout = rootLayout;
        this.tipValue = tipValue;
    }

    public static CheckoutTipBinding bind(View view) {
                // With a single lookup id never changes, so it is final. The field is named
                // tipValue while the layout ID is tipValueTv, and the error message uses the ID.
                final int id = R.id.tipValueTv;
                final DefaultFontTextView tipValue;
                if ((tipValue = view.findViewById(R.id.tipValueTv)) != null) {
                    // The root must be a FrameLayout or this cast throws ClassCastException.
                    return new CheckoutTipBinding((FrameLayout) view, tipValue);
                }
                final String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public static CheckoutTipBinding inflate(LayoutInflater layoutInflater, ViewGroup rootParent, boolean attachToRoot) {
                // rootParent is used only for layout params here and must be non-null when
                // attachToRoot is true.
                final View view = layoutInflater.inflate(R.layout.rv_item_checkout_tip, rootParent, false);
                if (attachToRoot) {
                    rootParent.addView(view);
                }
                return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return rootLayout;
    }
}
