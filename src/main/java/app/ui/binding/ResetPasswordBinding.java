/*
 * Binds the reset password screen: a body text, confirmation code and password fields, each with
 * its wrapper layout, and a submit button. inflate creates the tree from its layout and passes it
 * to bind. bind looks up six children by id and returns a binding holding them plus the root,
 * which is stored twice. If any child is missing, it throws a NullPointerException naming the
 * first one absent.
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

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final PepperEditText confirmationCode;

  @NonNull
  public final PepperTextInputLayout confirmationCodeLayout;

  /**
   * This is the same object as rootView. bind casts the root for it instead of looking up an id.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final PepperEditText password;

  @NonNull
  public final PepperTextInputLayout passwordLayout;

  @NonNull
  public final PepperButton submit;

  public ResetPasswordBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView bodyTv,
      @NonNull PepperEditText confirmationCode,
      @NonNull PepperTextInputLayout confirmationCodeLayout,
      @NonNull LinearLayout rootLayout, @NonNull PepperEditText password,
      @NonNull PepperTextInputLayout passwordLayout, @NonNull PepperButton submit) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.confirmationCode = confirmationCode;
    this.confirmationCodeLayout = confirmationCodeLayout;
    this.rootLayout = rootLayout;
    this.password = password;
    this.passwordLayout = passwordLayout;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added below only when attachToParent is true, in which
    // case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The checks run in the order bodyTv, confirmationCode, confirmationCodeLayout, password,
    // passwordLayout, submit. Each sets id first, so a break leaves id naming the lookup that
    // failed.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = rootView.findViewById(id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.confirmationCode;
      PepperEditText confirmationCode = rootView.findViewById(id);
      if (confirmationCode == null) {
        break missingId;
      }

      id = R.id.confirmationCodeLayout;
      PepperTextInputLayout confirmationCodeLayout = rootView.findViewById(id);
      if (confirmationCodeLayout == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a missing bodyTv or confirmation field is reported
      // before a root of the wrong type throws ClassCastException.
      LinearLayout rootLayout = (LinearLayout) rootView;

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

      id = R.id.submit;
      PepperButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // This is reached only when all six lookups succeed. The root is cast again here, and the
      // result equals rootLayout.
      return new ResetPasswordBinding((LinearLayout) rootView, bodyTv, confirmationCode,
          confirmationCodeLayout, rootLayout, password, passwordLayout, submit);
    }
    // For example, if only submit is missing, the first five lookups pass and the message ends
    // with the resource name of R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
