/*
 * Holds the default tip amount dialog's number picker, set button and title text. inflate builds
 * dialog_default_tip_amount, attaches it to parent only when asked, and passes the root to bind.
 * bind checks amountPicker, setButton and titleTv in that order and throws on the first one
 * missing.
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
import com.elnono.tenants.tenantname.ui.customViews.ExtendedNumberPicker;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

/**
 * getRoot returns the LinearLayout type rather than a plain View, so callers can treat the root as
 * a LinearLayout without a cast.
 */
public final class DefaultTipAmountDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ExtendedNumberPicker amountPicker;

  @NonNull
  public final PepperButton setButton;

  @NonNull
  public final DefaultFontTextView titleTv;

  public DefaultTipAmountDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ExtendedNumberPicker amountPicker, @NonNull PepperButton setButton,
      @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.amountPicker = amountPicker;
    this.setButton = setButton;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DefaultTipAmountDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_default_tip_amount, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DefaultTipAmountDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the return to the shared error path. If
    // amountPicker is present but setButton is not, titleTv is never looked up and the message
    // ends in id/setButton.
    missingId: {
      id = R.id.amountPicker;
      ExtendedNumberPicker amountPicker = rootView.findViewById(id);
      if (amountPicker == null) {
        break missingId;
      }

      id = R.id.setButton;
      PepperButton setButton = rootView.findViewById(id);
      if (setButton == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new DefaultTipAmountDialogBinding((LinearLayout) rootView, amountPicker, setButton,
          titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
