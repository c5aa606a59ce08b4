/*
 * Holds final references to the views of the fragment_sign_up layout: a scroll container, six edit
 * fields each paired with its input layout, a submit button, a helper view and an included terms
 * section. inflate builds the layout and passes its root to bind. bind resolves each child by id
 * in a fixed order, wraps the included section in its own GdprTermsBinding, and throws naming the
 * first missing id. rootContainer is taken from the root itself rather than looked up, so rootView
 * and rootContainer are the same ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class SignUpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Same object as rootView for any binding built by bind, since bind casts the root for both.
   */
  @NonNull
  public final ConstraintLayout rootContainer;

  @NonNull
  public final ScrollView contentScroll;

  @NonNull
  public final PepperEditText credentialEt;

  @NonNull
  public final PepperTextInputLayout credentialEtLayout;

  @NonNull
  public final PepperEditText firstNameEt;

  @NonNull
  public final PepperTextInputLayout firstNameEtLayout;

  /**
   * A nested binding object rather than a view. bind builds it from the view found under
   * R.id.incGdprLayout.
   */
  @NonNull
  public final GdprTermsBinding incGdprLayout;

  @NonNull
  public final PepperEditText lastNameEt;

  @NonNull
  public final PepperTextInputLayout lastNameEtLayout;

  @NonNull
  public final PepperEditText passwordEt;

  @NonNull
  public final PepperTextInputLayout passwordEtLayout;

  @NonNull
  public final PepperEditText refCodeEt;

  @NonNull
  public final PepperTextInputLayout refCodeEtLayout;

  @NonNull
  public final PepperEditText repeatPasswordEt;

  @NonNull
  public final PepperTextInputLayout repeatPasswordEtLayout;

  @NonNull
  public final PepperButton submitBtn;

  /**
   * Held as a plain View, so bind finds it without a cast.
   */
  @NonNull
  public final View submitHelper;

  /**
   * Takes rootView and rootContainer separately. Only bind ties them to one view, so direct
   * callers may pass two different ones.
   */
  public SignUpBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootContainer, @NonNull ScrollView contentScroll,
      @NonNull PepperEditText credentialEt, @NonNull PepperTextInputLayout credentialEtLayout,
      @NonNull PepperEditText firstNameEt, @NonNull PepperTextInputLayout firstNameEtLayout,
      @NonNull GdprTermsBinding incGdprLayout, @NonNull PepperEditText lastNameEt,
      @NonNull PepperTextInputLayout lastNameEtLayout, @NonNull PepperEditText passwordEt,
      @NonNull PepperTextInputLayout passwordEtLayout, @NonNull PepperEditText refCodeEt,
      @NonNull PepperTextInputLayout refCodeEtLayout, @NonNull PepperEditText repeatPasswordEt,
      @NonNull PepperTextInputLayout repeatPasswordEtLayout, @NonNull PepperButton submitBtn,
      @NonNull View submitHelper) {
    this.rootView = rootView;
    this.rootContainer = rootContainer;
    this.contentScroll = contentScroll;
    this.credentialEt = credentialEt;
    this.credentialEtLayout = credentialEtLayout;
    this.firstNameEt = firstNameEt;
    this.firstNameEtLayout = firstNameEtLayout;
    this.incGdprLayout = incGdprLayout;
    this.lastNameEt = lastNameEt;
    this.lastNameEtLayout = lastNameEtLayout;
    this.passwordEt = passwordEt;
    this.passwordEtLayout = passwordEtLayout;
    this.refCodeEt = refCodeEt;
    this.refCodeEtLayout = refCodeEtLayout;
    this.repeatPasswordEt = repeatPasswordEt;
    this.repeatPasswordEtLayout = repeatPasswordEtLayout;
    this.submitBtn = submitBtn;
    this.submitHelper = submitHelper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent only supplies layout params here. Attachment happens below, only when attachToParent
    // is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_sign_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignUpBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root with no id lookup, so it cannot trigger the missing-view error. A root
      // that is not a ConstraintLayout fails here with ClassCastException before any child is
      // searched.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      id = R.id.contentScroll;
      ScrollView contentScroll = (ScrollView) rootView.findViewById(id);
      if (contentScroll == null) {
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

      id = R.id.firstNameEt;
      PepperEditText firstNameEt = (PepperEditText) rootView.findViewById(id);
      if (firstNameEt == null) {
        break missingId;
      }

      id = R.id.firstNameEtLayout;
      PepperTextInputLayout firstNameEtLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (firstNameEtLayout == null) {
        break missingId;
      }

      id = R.id.incGdprLayout;
      // The included section is first found as a plain View, so a missing one is reported by this
      // method's own message with id set to R.id.incGdprLayout.
      View incGdprLayout = rootView.findViewById(id);
      if (incGdprLayout == null) {
        break missingId;
      }
      // The nested binding is created as soon as its root is found, ahead of the remaining
      // lookups. The result, not the raw view, is what the constructor receives.
      GdprTermsBinding binding_incGdprLayout = GdprTermsBinding.bind(incGdprLayout);

      id = R.id.lastNameEt;
      PepperEditText lastNameEt = (PepperEditText) rootView.findViewById(id);
      if (lastNameEt == null) {
        break missingId;
      }

      id = R.id.lastNameEtLayout;
      PepperTextInputLayout lastNameEtLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (lastNameEtLayout == null) {
        break missingId;
      }

      id = R.id.passwordEt;
      PepperEditText passwordEt = (PepperEditText) rootView.findViewById(id);
      if (passwordEt == null) {
        break missingId;
      }

      id = R.id.passwordEtLayout;
      PepperTextInputLayout passwordEtLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (passwordEtLayout == null) {
        break missingId;
      }

      id = R.id.refCodeEt;
      PepperEditText refCodeEt = (PepperEditText) rootView.findViewById(id);
      if (refCodeEt == null) {
        break missingId;
      }

      id = R.id.refCodeEtLayout;
      PepperTextInputLayout refCodeEtLayout = (PepperTextInputLayout) rootView.findViewById(id);
      if (refCodeEtLayout == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEt;
      PepperEditText repeatPasswordEt = (PepperEditText) rootView.findViewById(id);
      if (repeatPasswordEt == null) {
        break missingId;
      }

      id = R.id.repeatPasswordEtLayout;
      PepperTextInputLayout repeatPasswordEtLayout =
          (PepperTextInputLayout) rootView.findViewById(id);
      if (repeatPasswordEtLayout == null) {
        break missingId;
      }

      id = R.id.submitBtn;
      PepperButton submitBtn = (PepperButton) rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.submitHelper;
      View submitHelper = rootView.findViewById(id);
      if (submitHelper == null) {
        break missingId;
      }

      // rootView is cast a second time here for the rootView parameter, giving the same object
      // already held in rootContainer.
      return new SignUpBinding((ConstraintLayout) rootView, rootContainer, contentScroll,
          credentialEt, credentialEtLayout, firstNameEt, firstNameEtLayout, binding_incGdprLayout,
          lastNameEt, lastNameEtLayout, passwordEt, passwordEtLayout, refCodeEt, refCodeEtLayout,
          repeatPasswordEt, repeatPasswordEtLayout, submitBtn, submitHelper);
    }
    // Reached only via break, with id set to the failed lookup. For example, a missing submitBtn,
    // after all earlier views were found, produces a message ending in id/submitBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
