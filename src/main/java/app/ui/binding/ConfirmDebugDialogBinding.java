/*
 * Holds final references to the dialog_confirm_debug layout's two buttons and password field.
 * inflate creates the view tree and passes its root to bind. bind resolves each of the three by id
 * in order and throws naming the first that is missing, so a binding returned from bind has all
 * three set. The constructor performs no such checks.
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
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

public final class ConfirmDebugDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton cancelBtn;

  @NonNull
  public final PepperEditText password;

  @NonNull
  public final PepperButton unlockBtn;

  public ConfirmDebugDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton cancelBtn, @NonNull PepperEditText password,
      @NonNull PepperButton unlockBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.password = password;
    this.unlockBtn = unlockBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDebugDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params here. The root joins parent below only when
    // attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_debug, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDebugDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so breaking out reports exactly the view that was absent, such
    // as password when cancelBtn exists but password does not.
    missingId: {
      id = R.id.cancelBtn;
      PepperButton cancelBtn = (PepperButton) rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.password;
      PepperEditText password = (PepperEditText) rootView.findViewById(id);
      if (password == null) {
        break missingId;
      }

      id = R.id.unlockBtn;
      PepperButton unlockBtn = (PepperButton) rootView.findViewById(id);
      if (unlockBtn == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise this cast throws ClassCastException.
      return new ConfirmDebugDialogBinding((LinearLayout) rootView, cancelBtn, password,
          unlockBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
