/*
 * Holds final references to the views of the dialog_barcode layout so callers can reach them
 * without repeated lookups. inflate builds the tree from that layout and passes its root to bind.
 * bind finds the eight required children by id in a fixed order, then either returns a filled
 * binding or throws naming the first id it could not find. The constructor does no lookups and
 * takes its arguments as given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class BarcodeDialogBinding implements ViewBinding {
  /**
   * Same object that getRoot returns. bind gets it by casting the view it receives, so a root that
   * is not a LinearLayout fails with a ClassCastException.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView codeImage;

  @NonNull
  public final FrameLayout codeRepresentation;

  @NonNull
  public final DefaultFontTextView codeText;

  @NonNull
  public final ImageView defaultTitleIcon;

  @NonNull
  public final DefaultFontTextView description;

  @NonNull
  public final PepperButton finishButton;

  @NonNull
  public final CustomFontTextView title;

  @NonNull
  public final ImageView titleImage;

  public BarcodeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView codeImage,
      @NonNull FrameLayout codeRepresentation, @NonNull DefaultFontTextView codeText,
      @NonNull ImageView defaultTitleIcon, @NonNull DefaultFontTextView description,
      @NonNull PepperButton finishButton, @NonNull CustomFontTextView title,
      @NonNull ImageView titleImage) {
    this.rootView = rootView;
    this.codeImage = codeImage;
    this.codeRepresentation = codeRepresentation;
    this.codeText = codeText;
    this.defaultTitleIcon = defaultTitleIcon;
    this.description = description;
    this.finishButton = finishButton;
    this.title = title;
    this.titleImage = titleImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BarcodeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater give the root layout params that suit parent
    // without attaching it, which leaves attachment to the flag below.
    View root = inflater.inflate(R.layout.dialog_barcode, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarcodeDialogBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id of the view that
    // was missing. Views already found earlier in the block are simply dropped.
    missingId: {
      id = R.id.codeImage;
      ImageView codeImage = (ImageView) rootView.findViewById(id);
      if (codeImage == null) {
        break missingId;
      }

      id = R.id.codeRepresentation;
      FrameLayout codeRepresentation = (FrameLayout) rootView.findViewById(id);
      if (codeRepresentation == null) {
        break missingId;
      }

      id = R.id.codeText;
      DefaultFontTextView codeText = (DefaultFontTextView) rootView.findViewById(id);
      if (codeText == null) {
        break missingId;
      }

      id = R.id.defaultTitleIcon;
      ImageView defaultTitleIcon = (ImageView) rootView.findViewById(id);
      if (defaultTitleIcon == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = (DefaultFontTextView) rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.finishButton;
      PepperButton finishButton = (PepperButton) rootView.findViewById(id);
      if (finishButton == null) {
        break missingId;
      }

      id = sqip.cardentry.R.id.title;
      CustomFontTextView title = (CustomFontTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleImage;
      ImageView titleImage = (ImageView) rootView.findViewById(id);
      if (titleImage == null) {
        break missingId;
      }

      return new BarcodeDialogBinding((LinearLayout) rootView, codeImage, codeRepresentation,
          codeText, defaultTitleIcon, description, finishButton, title, titleImage);
    }
    // getResourceName expands the int id into its package:type/entry name, so a missing codeText
    // yields a message ending in id/codeText after the package.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
