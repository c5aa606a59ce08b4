/*
 * Maps the fragment_user_details layout, whose root is a FrameLayout, to typed fields for the
 * first and last name edit fields, a birthday shown both as text and as an editable field inside a
 * container, an add-secondary-credential button and a submit button. inflate produces the tree and
 * gives it to bind. bind fetches the seven children in a fixed order and returns a binding only
 * when all of them are present, otherwise it throws naming the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

public final class UserDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperButton addSecondaryCredentialBtn;

  @NonNull
  public final DefaultFontTextView birthday;

  @NonNull
  public final LinearLayout birthdayContainer;

  @NonNull
  public final PepperEditText birthdayEditable;

  @NonNull
  public final PepperEditText firstName;

  @NonNull
  public final PepperEditText lastName;

  @NonNull
  public final PepperButton submit;

  /**
   * Only the fields are assigned here, with no checks; bind is what makes sure each argument was
   * actually found.
   */
  public UserDetailsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull PepperButton addSecondaryCredentialBtn, @NonNull DefaultFontTextView birthday,
      @NonNull LinearLayout birthdayContainer, @NonNull PepperEditText birthdayEditable,
      @NonNull PepperEditText firstName, @NonNull PepperEditText lastName,
      @NonNull PepperButton submit) {
    this.rootView = rootView;
    this.addSecondaryCredentialBtn = addSecondaryCredentialBtn;
    this.birthday = birthday;
    this.birthdayContainer = birthdayContainer;
    this.birthdayEditable = birthdayEditable;
    this.firstName = firstName;
    this.lastName = lastName;
    this.submit = submit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the layout's FrameLayout root, not the parent, because attachToRoot is
    // false. The root is attached by hand only when asked, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_user_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for every failed lookup, and id always records the
    // last id tried.
    missingId: {
      id = R.id.addSecondaryCredentialBtn;
      // findViewById casts to the declared type at this assignment. A view with this id but
      // another class throws ClassCastException instead of being reported as missing.
      PepperButton addSecondaryCredentialBtn = rootView.findViewById(id);
      if (addSecondaryCredentialBtn == null) {
        break missingId;
      }

      id = R.id.birthday;
      DefaultFontTextView birthday = rootView.findViewById(id);
      if (birthday == null) {
        break missingId;
      }

      id = R.id.birthdayContainer;
      // birthday, birthdayContainer and birthdayEditable are three separate required lookups.
      // Removing any one of them from the layout makes bind throw.
      LinearLayout birthdayContainer = rootView.findViewById(id);
      if (birthdayContainer == null) {
        break missingId;
      }

      id = R.id.birthdayEditable;
      PepperEditText birthdayEditable = rootView.findViewById(id);
      if (birthdayEditable == null) {
        break missingId;
      }

      id = R.id.firstName;
      // firstName and lastName share the PepperEditText type, so swapping their ids in the layout
      // would still bind without error.
      PepperEditText firstName = rootView.findViewById(id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.lastName;
      PepperEditText lastName = rootView.findViewById(id);
      if (lastName == null) {
        break missingId;
      }

      id = R.id.submit;
      PepperButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after every lookup has passed. The two PepperButton
      // arguments and the three PepperEditText arguments must stay in constructor order.
      return new UserDetailsFragmentBinding((FrameLayout) rootView, addSecondaryCredentialBtn,
          birthday, birthdayContainer, birthdayEditable, firstName, lastName, submit);
    }
    // If, for instance, only submit is missing, the six earlier lookups pass. The message then
    // ends with the resource name for R.id.submit.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
