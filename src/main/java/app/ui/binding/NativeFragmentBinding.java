/*
 * Binds the native content screen: a LinearLayout root with a header, a subtitle, body text, a
 * banner image, a rounded frame and a button. inflate builds the layout from the tenant resources
 * and calls bind. bind resolves the six children in field order and throws on the first one it
 * cannot find. The id constants are read from several different R classes, so a lookup succeeds
 * only if the layout's view carries the exact value that its constant holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.talrono.judokit.android.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;

public final class NativeFragmentBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final DefaultFontTextView body;

    @NonNull
    public final PepperButton button;

    @NonNull
    public final DefaultFontTextView header;

    @NonNull
    public final BannerImageView image;

    @NonNull
    public final RoundedFrameLayout imageViewContainer;

    @NonNull
    public final DefaultFontTextView subtitle;

    public NativeFragmentBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView body,
            @NonNull PepperButton button, @NonNull DefaultFontTextView header,
            @NonNull BannerImageView image, @NonNull RoundedFrameLayout imageViewContainer,
            @NonNull DefaultFontTextView subtitle) {
        this.rootView = rootView;
        this.body = body;
        this.button = button;
        this.header = header;
        this.image = image;
        this.imageViewContainer = imageViewContainer;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Written fully qualified because the unqualified R in this file is the imported
        // com.talrono.judokit.android.R, not the tenant R.
        View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.fragment_native, parent, false);
        // Adding the view by hand after a detached inflate attaches it just as inflating into the
        // parent would. The difference is that the value passed on stays the inflated root rather
        // than the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NativeFragmentBinding bind(@NonNull View rootView) {
        // id is declared outside the block so that its last value survives the break and can be
        // reported after it.
        int id;
        missingId: {
            // Unqualified, so this id constant is read from com.talrono.judokit.android.R.
            id = R.id.body;
            DefaultFontTextView body = rootView.findViewById(id);
            if (body == null) {
                break missingId;
            }

            id = com.elnono.tenants.brakspear.R.id.button;
            PepperButton button = rootView.findViewById(id);
            if (button == null) {
                break missingId;
            }

            id = com.elnono.tenants.brakspear.R.id.header;
            DefaultFontTextView header = rootView.findViewById(id);
            if (header == null) {
                break missingId;
            }

            // image is looked up with an id from yet another R class. On failure, the error path
            // reports whatever name the resources give that value.
            id = sqip.cardentry.R.id.image;
            BannerImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = com.elnono.tenants.brakspear.R.id.imageViewContainer;
            RoundedFrameLayout imageViewContainer = rootView.findViewById(id);
            if (imageViewContainer == null) {
                break missingId;
            }

            id = com.elnono.tenants.brakspear.R.id.subtitle;
            DefaultFontTextView subtitle = rootView.findViewById(id);
            if (subtitle == null) {
                break missingId;
            }

            // The root is cast only after all six children are found. A root that is not a
            // LinearLayout therefore fails with ClassCastException, not with the missing-id
            // message.
            return new NativeFragmentBinding((LinearLayout) rootView, body, button, header, image,
                    imageViewContainer, subtitle);
        }
        // id still holds the constant of the lookup that failed. If body is absent, for example,
        // the message names the body id and the later views are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
