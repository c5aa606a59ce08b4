/*
 * Holds final references to the views of the fragment_sign_up_secondary_credential layout: a body
 * text, a continue button, and two edit fields each paired with its input layout. inflate builds
 * the layout and passes its root to bind, which looks up each child by id in order and throws
 * naming the first one missing. formLayout is not looked up; bind reuses the root for it, so
 * rootView and formLayout refer to the same LinearLayout.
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
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class SecondaryCredentialBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyTv;

  /**
   * For a binding built by bind, this is the same object as rootView, so changes made through
   * either field affect one view.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final PepperButton continueBtn;

  @NonNull
  public final PepperEditText credentialEt;

  @NonNull
  public final PepperTextInputLayout credentialEtLayout;

  @NonNull
  public final PepperEditText repeatCredentialEt;

  @NonNull
  public final PepperTextInputLayout repeatCredentialEtLayout;

  /**
   * Takes rootView and formLayout separately, so a caller building the binding directly can pass
   * two different views. bind passes the same one twice.
   */
  public SecondaryCredentialBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView bodyTv, @NonNull LinearLayout formLayout,
      @NonNull PepperButton continueBtn, @NonNull PepperEditText credentialEt,
      @NonNull PepperTextInputLayout credentialEtLayout,
      @NonNull PepperEditText repeatCredentialEt,
      @NonNull PepperTextInputLayout repeatCredentialEtLayout) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.formLayout = formLayout;
    this.continueBtn = continueBtn;
    this.credentialEt = credentialEt;
    this.credentialEtLayout = credentialEtLayout;
    this.repeatCredentialEt = repeatCredentialEt;
    this.repeatCredentialEtLayout = repeatCredentialEtLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SecondaryCredentialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The root is added to it below when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sign_up_secondary_credential, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SecondaryCredentialBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = (DefaultFontTextView) rootView.findViewById(id);
      if (bodyTv == null) {
        break missingId;
      }

      // No id lookup happens for formLayout, so it can never trigger the missing-view error.
      // Instead, this cast throws ClassCastException if the root is not a LinearLayout, before
      // continueBtn and the rest are looked up.
      LinearLayout formLayout = (LinearLayout) rootView;

      id = R.id.continueBtn;
      PepperButton continueBtn = (PepperButton) rootView.findViewById(id);
      if (continueBtn == null) {
        break missingId;
      }

      id = R.id.credentialEt;
      PepperEditText credentialEt = (PepperEditText) rootView.findViewById(id);
      if (credentialEt == null) {
        break missingId;
      }

      id = R.id.credentialEtLayout;
      PepperTextInputLayout credentialEtLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (credentialEtLayout == null) {
        break missingId;
      }

      id = R.id.repeatCredentialEt;
      PepperEditText repeatCredentialEt = (PepperEditText) rootView.findViewById(id);
      if (repeatCredentialEt == null) {
        break missingId;
      }

      id = R.id.repeatCredentialEtLayout;
      PepperTextInputLayout repeatCredentialEtLayout =
          (PepperTextInputLayout) rootView.findViewById(id);
      if (repeatCredentialEtLayout == null) {
        break missingId;
      }

      // formLayout is passed twice: once as the root and once as the formLayout field.
      return new SecondaryCredentialBinding(formLayout, bodyTv, formLayout,
          continueBtn, credentialEt, credentialEtLayout, repeatCredentialEt,
          repeatCredentialEtLayout);
    }
    // id still holds the constant of the failed lookup, so the message names it. For example, it
    // holds R.id.credentialEtLayout when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
