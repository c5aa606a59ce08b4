/*
 * Binds the enter-field screen: a title area with text, an icon and two images, a body text, an
 * input field inside its layout wrapper, and two buttons. inflate creates the view tree from its
 * layout and may attach it to a parent before calling bind. bind checks nine child ids in a fixed
 * order and fails on the first one missing. A returned binding therefore always holds every view,
 * and callers never need to null-check the fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextInputLayout;

public final class EnterFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView bodyTv;

  @NonNull
  public final PepperButton button1;

  @NonNull
  public final PepperButton button2;

  /**
   * This is one of three title visuals, alongside titleIcon and titleImage. bind requires all
   * three to exist, even if only some are shown.
   */
  @NonNull
  public final ImageView defaultTitleIcon;

  /**
   * This is the edit text itself; inputEtLay is its surrounding input layout, and each is looked
   * up separately by its own id.
   */
  @NonNull
  public final PepperEditText inputEt;

  @NonNull
  public final PepperTextInputLayout inputEtLay;

  @NonNull
  public final IconTextView titleIcon;

  @NonNull
  public final ImageView titleImage;

  @NonNull
  public final CustomFontTextView titleTv;

  public EnterFieldBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView bodyTv,
      @NonNull PepperButton button1, @NonNull PepperButton button2,
      @NonNull ImageView defaultTitleIcon, @NonNull PepperEditText inputEt,
      @NonNull PepperTextInputLayout inputEtLay, @NonNull IconTextView titleIcon,
      @NonNull ImageView titleImage, @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.bodyTv = bodyTv;
    this.button1 = button1;
    this.button2 = button2;
    this.defaultTitleIcon = defaultTitleIcon;
    this.inputEt = inputEt;
    this.inputEtLay = inputEtLay;
    this.titleIcon = titleIcon;
    this.titleImage = titleImage;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnterFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching. The attachToParent flag decides that
    // below, and it needs a non-null parent when true.
    View root = inflater.inflate(R.layout.fragment_enter_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnterFieldBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The checks run in declaration order: bodyTv, button1, button2, defaultTitleIcon, inputEt,
    // inputEtLay, titleIcon, titleImage, titleTv. When several views are missing, the error names
    // the earliest of them in this order.
    missingId: {
      id = R.id.bodyTv;
      DefaultFontTextView bodyTv = rootView.findViewById(id);
      if (bodyTv == null) {
        break missingId;
      }

      id = R.id.button1;
      PepperButton button1 = rootView.findViewById(id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      PepperButton button2 = rootView.findViewById(id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = rootView.findViewById(id);
      if (defaultTitleIcon == null) {
        break missingId;
      }

      id = R.id.inputEt;
      PepperEditText inputEt = rootView.findViewById(id);
      if (inputEt == null) {
        break missingId;
      }

      id = R.id.inputEtLay;
      PepperTextInputLayout inputEtLay = rootView.findViewById(id);
      if (inputEtLay == null) {
        break missingId;
      }

      id = R.id.titleIcon;
      IconTextView titleIcon = rootView.findViewById(id);
      if (titleIcon == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The root must be a LinearLayout, or
      // the cast throws.
      return new EnterFieldBinding((LinearLayout) rootView, bodyTv, button1, button2, defaultTitleIcon,
          inputEt, inputEtLay, titleIcon, titleImage, titleTv);
    }
    // The id is turned into its full resource name for the message. For example, a missing titleTv
    // gives a message ending in the package:id/titleTv form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
