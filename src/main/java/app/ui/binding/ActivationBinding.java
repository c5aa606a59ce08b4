/*
 * Holds typed references to the views of the activation layout so callers can reach them without
 * their own lookups. inflate builds the view tree from the layout resource, optionally adds it to
 * a parent, and hands it to bind. bind finds each required child by id and returns the binding, or
 * throws naming the first id it could not find. The root view fills both rootView and container,
 * so it must be a LinearLayout.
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

public final class ActivationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperEditText activationCode;

  @NonNull
  public final PepperTextInputLayout activationCodeLayout;

  @NonNull
  public final DefaultFontTextView authDescription;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PepperButton continueButton;

  public ActivationBinding(@NonNull LinearLayout rootView, @NonNull PepperEditText activationCode,
      @NonNull PepperTextInputLayout activationCodeLayout,
      @NonNull DefaultFontTextView authDescription, @NonNull LinearLayout container,
      @NonNull PepperButton continueButton) {
    this.rootView = rootView;
    this.activationCode = activationCode;
    this.activationCodeLayout = activationCodeLayout;
    this.authDescription = authDescription;
    this.container = container;
    this.continueButton = continueButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards means the returned root is always
    // the inflated view, never the parent; when attachToParent is true, parent must not be null or
    // addView fails.
    View root = inflater.inflate(R.layout.fragment_activation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivationBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each lookup stores its id before checking it, and a null result breaks out of this labelled
    // block, so the code after the block reports exactly the id that failed.
    missingId: {
      id = R.id.activationCode;
      PepperEditText activationCode = rootView.findViewById(id);
      if (activationCode == null) {
        break missingId;
      }

      id = R.id.activationCodeLayout;
      PepperTextInputLayout activationCodeLayout = rootView.findViewById(id);
      if (activationCodeLayout == null) {
        break missingId;
      }

      id = R.id.authDescription;
      DefaultFontTextView authDescription = rootView.findViewById(id);
      if (authDescription == null) {
        break missingId;
      }

      // container needs no lookup: it is the root view cast to LinearLayout, so it is the same
      // object as rootView.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.continueButton;
      PepperButton continueButton = rootView.findViewById(id);
      if (continueButton == null) {
        break missingId;
      }

      return new ActivationBinding((LinearLayout) rootView, activationCode, activationCodeLayout,
          authDescription, container, continueButton);
    }
    // Reached only through a break, with id still holding the failed lookup; getResourceName turns
    // that int into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
