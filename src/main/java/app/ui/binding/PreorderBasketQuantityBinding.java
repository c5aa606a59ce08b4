/*
 * Binds the pre-order basket quantity dialog: a LinearLayout root with a number picker for the
 * quantity and a confirm button. inflate creates the dialog layout and hands it to bind. bind
 * finds both children by id, button first, and throws a NullPointerException naming the first id
 * not found.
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
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class PreorderBasketQuantityBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final PepperButton confirmButton;

    @NonNull
    public final ExtendedNumberPicker valuePicker;

    public PreorderBasketQuantityBinding(@NonNull LinearLayout rootView,
            @NonNull PepperButton confirmButton, @NonNull ExtendedNumberPicker valuePicker) {
        this.rootView = rootView;
        this.confirmButton = confirmButton;
        this.valuePicker = valuePicker;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PreorderBasketQuantityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; the view is attached below when the flag asks
        // for it.
        View root = inflater.inflate(R.layout.dialog_preorder_basket_quantity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view already inflated from this layout. It only reads the view; nothing is
     * inflated or attached.
     */
    @NonNull
    public static PreorderBasketQuantityBinding bind(@NonNull View rootView) {
        int id;
        // If both views are missing, the break happens after the first lookup, so the message
        // names confirmButton only.
        missingId: {
            id = R.id.confirmButton;
            PepperButton confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.valuePicker;
            ExtendedNumberPicker valuePicker = rootView.findViewById(id);
            if (valuePicker == null) {
                break missingId;
            }

            // Both lookups passed. The root is cast here, which throws ClassCastException if the
            // dialog root is not a LinearLayout.
            return new PreorderBasketQuantityBinding((LinearLayout) rootView, confirmButton,
                    valuePicker);
        }
        // Turns the failing id into its package:id/entry name for the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
