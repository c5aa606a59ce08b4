/*
 * Wraps the fragment_login layout: a LinearLayout root with credential and password edit fields,
 * each inside its own text-input layout, plus a forgot-password text and a sign-in button. inflate
 * builds the tree and passes it to bind. bind takes formContainer from the root itself and looks
 * up the six children by id, throwing on the first one that is missing.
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

public final class LoginFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * bind fills this from rootView itself, so formContainer and rootView are the same object.
   * Changes made through either field affect the same view.
   */
  @NonNull
  public final LinearLayout formContainer;

  @NonNull
  public final PepperEditText credential;

  @NonNull
  public final PepperTextInputLayout credentialLayout;

  @NonNull
  public final DefaultFontTextView forgotPassword;

  @NonNull
  public final PepperEditText password;

  @NonNull
  public final PepperTextInputLayout passwordLayout;

  @NonNull
  public final PepperButton signIn;

  public LoginFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout formContainer, @NonNull PepperEditText credential,
      @NonNull PepperTextInputLayout credentialLayout, @NonNull DefaultFontTextView forgotPassword,
      @NonNull PepperEditText password, @NonNull PepperTextInputLayout passwordLayout,
      @NonNull PepperButton signIn) {
    this.rootView = rootView;
    this.formContainer = formContainer;
    this.credential = credential;
    this.credentialLayout = credentialLayout;
    this.forgotPassword = forgotPassword;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.signIn = signIn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the login root, which bind then casts twice.
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // The root view itself also serves as the form container
    LinearLayout formContainer = (LinearLayout) rootView;

    // formContainer is set before this block and needs no lookup, so it can never be the id
    // reported as missing. Only the six looked-up children can fail.
    int id;
    missingId: {
      id = R.id.credential;
      // The edit field and its wrapping input layout have separate ids and separate lookups, so
      // either one can be reported missing on its own.
      PepperEditText credential = rootView.findViewById(id);
      if (credential == null) {
        break missingId;
      }

      id = R.id.credentialLayout;
      PepperTextInputLayout credentialLayout = rootView.findViewById(id);
      if (credentialLayout == null) {
        break missingId;
      }

      id = R.id.forgotPassword;
      DefaultFontTextView forgotPassword = rootView.findViewById(id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.password;
      PepperEditText password = rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.passwordLayout;
      PepperTextInputLayout passwordLayout = rootView.findViewById(id);
      if (passwordLayout == null) {
        break missingId;
      }

      id = R.id.signIn;
      PepperButton signIn = rootView.findViewById(id);
      if (signIn == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here and again above, so a root of any other type fails
      // at the earlier cast, before any lookup runs.
      return new LoginFragmentBinding((LinearLayout) rootView, formContainer, credential,
          credentialLayout, forgotPassword, password, passwordLayout, signIn);
    }
    // The name reported comes from the last id assigned, for example R.id.signIn when only the
    // sign-in button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
