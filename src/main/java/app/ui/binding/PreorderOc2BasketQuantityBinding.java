/*
 * Binds a second pre-order basket quantity dialog: a LinearLayout root with a plus/minus counter
 * and a text view named button inside a rounded frame. inflate creates the layout and passes it to
 * bind. bind looks up the button, its container and the counter in that order. It stops at the
 * first missing view with a NullPointerException that names that view's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class PreorderOc2BasketQuantityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DefaultFontTextView button;

    @NonNull
    public final RoundedFrameLayout buttonContainer;

    @NonNull
    public final PlusMinusCounter quantityCounter;

    public PreorderOc2BasketQuantityBinding(@NonNull LinearLayout rootView,
            @NonNull DefaultFontTextView button, @NonNull RoundedFrameLayout buttonContainer,
            @NonNull PlusMinusCounter quantityCounter) {
        this.rootView = rootView;
        this.button = button;
        this.buttonContainer = buttonContainer;
        this.quantityCounter = quantityCounter;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreorderOc2BasketQuantityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. Attaching is done in the next step, so the
        // returned binding always wraps the inflated root.
        View root = inflater.inflate(R.layout.dialog_preorder_oc2_basket_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PreorderOc2BasketQuantityBinding bind(@NonNull View rootView) {
        int id;
        // Lookup order decides which id is reported when several views are absent. With both
        // button and counter missing, the message names R.id.button only.
        missingId: {
            id = R.id.button;
            DefaultFontTextView button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = R.id.buttonContainer;
            RoundedFrameLayout buttonContainer = rootView.findViewById(id);
            if (buttonContainer == null) {
                break missingId;
            }

            id = R.id.quantityCounter;
            PlusMinusCounter quantityCounter = rootView.findViewById(id);
            if (quantityCounter == null) {
                break missingId;
            }

            // All three views were found. The root is cast now, so a root of another type throws
            // ClassCastException instead of the missing-id error.
            return new PreorderOc2BasketQuantityBinding((LinearLayout) rootView, button,
                    buttonContainer, quantityCounter);
        }
        // id holds the last id tried, which is the failing one, and getResourceName turns it into
        // a readable package:id/entry name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
