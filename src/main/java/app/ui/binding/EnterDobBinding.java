/*
 * Binds the date-of-birth entry layout into one object: a date picker, a title and body text, a
 * submit button, and a container that is the root itself. inflate creates the layout without
 * attaching, optionally adds it to the parent, then calls bind. bind checks the children in a
 * fixed order and reports the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class EnterDobBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final DatePicker datePicker;

  @NonNull
  public final DefaultFontTextView datePickerBody;

  @NonNull
  public final DefaultFontTextView datePickerTitle;

  @NonNull
  public final PepperButton submit;

  public EnterDobBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull DatePicker datePicker, @NonNull DefaultFontTextView datePickerBody,
      @NonNull DefaultFontTextView datePickerTitle, @NonNull PepperButton submit) {
    this.rootView = rootView;
    this.container = container;
    this.datePicker = datePicker;
    this.datePickerBody = datePickerBody;
    this.datePickerTitle = datePickerTitle;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterDobBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent,
      boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater, so with attachToParent false the
    // returned root has no parent and the caller must add it.
    View root = inflater.inflate(R.layout.fragment_enter_dob, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterDobBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      // No lookup is made for the container: it is the root view cast to LinearLayout, so rootView
      // and container hold the same object. A root of another type throws ClassCastException
      // before any id is checked.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.datePicker;
      DatePicker datePicker = rootView.findViewById(id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.datePickerBody;
      DefaultFontTextView datePickerBody = rootView.findViewById(id);
      if (datePickerBody == null) {
        break missingId;
      }

      id = R.id.datePickerTitle;
      DefaultFontTextView datePickerTitle = rootView.findViewById(id);
      if (datePickerTitle == null) {
        break missingId;
      }

      id = R.id.submit;
      PepperButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      return new EnterDobBinding((LinearLayout) rootView, container, datePicker, datePickerBody,
          datePickerTitle, submit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
