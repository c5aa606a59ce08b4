/*
 * Binds the sheet form of the enter-field screen: a title, a hint text, one input field with its
 * wrapper layout, and a single button. inflate creates the tree and passes it to bind. bind finds
 * the five children by id and returns them all, or throws a NullPointerException naming the first
 * one absent. Compared with EnterFieldBinding in this document, it has a hint instead of a body
 * text, one button instead of two, and no title icons or image.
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
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class EnterFieldSheetBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton button;

  @NonNull
  public final DefaultFontTextView hintTv;

  @NonNull
  public final PepperEditText inputEt;

  @NonNull
  public final PepperTextInputLayout inputEtLay;

  @NonNull
  public final CustomFontTextView titleTv;

  public EnterFieldSheetBinding(@NonNull LinearLayout rootView, @NonNull PepperButton button,
      @NonNull DefaultFontTextView hintTv, @NonNull PepperEditText inputEt,
      @NonNull PepperTextInputLayout inputEtLay, @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.button = button;
    this.hintTv = hintTv;
    this.inputEt = inputEt;
    this.inputEtLay = inputEtLay;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterFieldSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with the parent used only for layout parameters. It is added
    // afterwards when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_enter_field_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterFieldSheetBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each step records its id before searching, so breaking out leaves id set to the lookup that
    // failed. The five checks run in the order button, hintTv, inputEt, inputEtLay, titleTv.
    missingId: {
      id = R.id.button;
      PepperButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.hintTv;
      DefaultFontTextView hintTv = rootView.findViewById(id);
      if (hintTv == null) {
        break missingId;
      }

      id = R.id.inputEt;
      // findViewById searches the root and all its descendants, so the edit text is found even if
      // it sits inside inputEtLay.
      PepperEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputEtLay;
      PepperTextInputLayout inputEtLay = rootView.findViewById(id);
      if (inputEtLay == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new EnterFieldSheetBinding((LinearLayout) rootView, button, hintTv, inputEt,
          inputEtLay, titleTv);
    }
    // For example, if only hintTv is missing, the button lookup passes and the error names hintTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
