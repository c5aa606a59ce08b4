/*
 * Holds the twelve views of the dialog_custom layout: a title area, a scrollable description, a QR
 * image view and three buttons inside a holder. inflate builds the tree without letting the
 * inflater attach it, adds it to parent only on request, and then calls bind. bind checks eleven
 * IDs in order of field name and returns a holder only when every one is found. Otherwise it
 * throws with the resource name of the first missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.IconTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

/**
 * Every field is final and is set once; after bind succeeds none of them is null, and rootView is
 * the object getRoot returns.
 */
public final class CustomDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout buttonHolder;

  @NonNull
  public final PepperButton buttonOne;

  @NonNull
  public final PepperButton buttonThree;

  @NonNull
  public final PepperButton buttonTwo;

  @NonNull
  public final ImageView defaultTitleIcon;

  @NonNull
  public final DefaultFontTextView description;

  @NonNull
  public final ScrollView descriptionScrollView;

  @NonNull
  public final CustomFontTextView dialogTitle;

  @NonNull
  public final ImageView qrCodeIv;

  @NonNull
  public final IconTextView titleIcon;

  @NonNull
  public final ImageView titleImage;

  /**
   * Stores references only and performs no checks, so calling it directly bypasses the
   * missing-view checks that bind performs.
   */
  public CustomDialogBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout buttonHolder,
      @NonNull PepperButton buttonOne, @NonNull PepperButton buttonThree,
      @NonNull PepperButton buttonTwo, @NonNull ImageView defaultTitleIcon,
      @NonNull DefaultFontTextView description, @NonNull ScrollView descriptionScrollView,
      @NonNull CustomFontTextView dialogTitle, @NonNull ImageView qrCodeIv,
      @NonNull IconTextView titleIcon, @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.buttonHolder = buttonHolder;
    this.buttonOne = buttonOne;
    this.buttonThree = buttonThree;
    this.buttonTwo = buttonTwo;
    this.defaultTitleIcon = defaultTitleIcon;
    this.description = description;
    this.descriptionScrollView = descriptionScrollView;
    this.dialogTitle = dialogTitle;
    this.qrCodeIv = qrCodeIv;
    this.titleIcon = titleIcon;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree itself while parent still supplies
    // layout params. parent must be non-null when attachToParent is true, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before calling findViewById, so on a null result the break carries out the
    // ID of the first missing view, and the lookups after it never run.
    missingId: {
      id = R.id.buttonHolder;
      LinearLayout buttonHolder = rootView.findViewById(id);
      if (buttonHolder == null) {
        break missingId;
      }

      id = R.id.buttonOne;
      PepperButton buttonOne = rootView.findViewById(id);
      if (buttonOne == null) {
        break missingId;
      }

      id = R.id.buttonThree;
      PepperButton buttonThree = rootView.findViewById(id);
      if (buttonThree == null) {
        break missingId;
      }

      id = R.id.buttonTwo;
      PepperButton buttonTwo = rootView.findViewById(id);
      if (buttonTwo == null) {
        break missingId;
      }

      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = rootView.findViewById(id);
      if (defaultTitleIcon == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionScrollView;
      ScrollView descriptionScrollView = rootView.findViewById(id);
      if (descriptionScrollView == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      CustomFontTextView dialogTitle = rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.qrCodeIv;
      ImageView qrCodeIv = rootView.findViewById(id);
      if (qrCodeIv == null) {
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

      // Reached only when all eleven lookups returned non-null; rootView must be a LinearLayout or
      // this cast throws ClassCastException.
      return new CustomDialogBinding((LinearLayout) rootView, buttonHolder, buttonOne, buttonThree,
          buttonTwo, defaultTitleIcon, description, descriptionScrollView, dialogTitle, qrCodeIv,
          titleIcon, titleImage);
    }
    // getResourceName turns the numeric ID into its resource name, so a missing buttonTwo yields a
    // message ending in id/buttonTwo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
