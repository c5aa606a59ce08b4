/*
 * Binds the fragment_forgot_password layout: a body text view, a send button, and a credential
 * edit field with its input layout, all under a LinearLayout root. inflate inflates the layout,
 * attaches it only when asked, and passes it to bind. bind resolves the children by ID in order
 * and stops at the first missing one with a NullPointerException naming it. The root LinearLayout
 * is stored both as rootView and as content.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class ForgotPasswordFragmentBinding implements ViewBinding {
    public final PepperButton btnSend;
    public final LinearLayout content;
    public final PepperEditText credential;
    public final PepperTextInputLayout credentialLayout;
    public final LinearLayout rootView;
    public final DefaultFontTextView bodyTv;

    /**
     * Argument order differs from field order: bodyTv comes right after the root, and the second
     * LinearLayout argument fills content.
     */
    public ForgotPasswordFragmentBinding(LinearLayout linearLayout, DefaultFontTextView defaultFontTextView, PepperButton pepperButton, LinearLayout linearLayout2, PepperEditText pepperEditText, PepperTextInputLayout pepperTextInputLayout) {
        this.rootView = linearLayout;
        this.bodyTv = defaultFontTextView;
        this.btnSend = pepperButton;
        this.content = linearLayout2;
        this.credential = pepperEditText;
        this.credentialLayout = pepperTextInputLayout;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ForgotPasswordFragmentBinding bind(View view) {
        // i tracks the ID being looked up; for example, if credential exists but credentialLayout
        // does not, i is R.id.credentialLayout and the message names that resource.
        int i = R.id.bodyTv;
        DefaultFontTextView defaultFontTextView = (DefaultFontTextView) view.findViewById(R.id.bodyTv);
        if (defaultFontTextView != null) {
            i = R.id.btnSend;
            PepperButton pepperButton = (PepperButton) view.findViewById(R.id.btnSend);
            if (pepperButton != null) {
                // The root is cast after two lookups have succeeded; a root that is not a
                // LinearLayout throws ClassCastException here, before credential is looked up.
                LinearLayout linearLayout = (LinearLayout) view;
                i = R.id.credential;
                PepperEditText pepperEditText = (PepperEditText) view.findViewById(R.id.credential);
                if (pepperEditText != null) {
                    i = R.id.credentialLayout;
                    PepperTextInputLayout pepperTextInputLayout = (PepperTextInputLayout) view.findViewById(R.id.credentialLayout);
                    if (pepperTextInputLayout != null) {
                        return new ForgotPasswordFragmentBinding(linearLayout, defaultFontTextView, pepperButton, linearLayout, pepperEditText, pepperTextInputLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static ForgotPasswordFragmentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The parent is passed only for layout parameters; the view is attached below, and only
        // when z is true.
        View inflate = layoutInflater.inflate(R.layout.fragment_forgot_password, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
