/*
 * Binds the dialog_locations_filter layout, whose root is a LinearLayout, to typed fields for its
 * title, its filter RecyclerView, its apply, cancel and clear buttons, and its "show my locals"
 * checkbox row with container and label. inflate creates the tree and passes it to bind, which
 * looks up the eight children in order. bind fails with a NullPointerException naming the first
 * child it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class LocationsFilterDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton btnApply;

  @NonNull
  public final PepperButton btnCancel;

  @NonNull
  public final PepperButton btnClear;

  @NonNull
  public final RecyclerView rvFilters;

  @NonNull
  public final CheckBox showMyLocalsCheckBox;

  @NonNull
  public final LinearLayout showMyLocalsContainer;

  @NonNull
  public final DefaultFontTextView showMyLocalsTv;

  @NonNull
  public final DefaultFontTextView tvTitle;

  /**
   * All fields are final and set only here, so a binding always points to the same views for as
   * long as it lives.
   */
  public LocationsFilterDialogBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton btnApply, @NonNull PepperButton btnCancel, @NonNull PepperButton btnClear,
      @NonNull RecyclerView rvFilters, @NonNull CheckBox showMyLocalsCheckBox,
      @NonNull LinearLayout showMyLocalsContainer, @NonNull DefaultFontTextView showMyLocalsTv,
      @NonNull DefaultFontTextView tvTitle) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnCancel = btnCancel;
    this.btnClear = btnClear;
    this.rvFilters = rvFilters;
    this.showMyLocalsCheckBox = showMyLocalsCheckBox;
    this.showMyLocalsContainer = showMyLocalsContainer;
    this.showMyLocalsTv = showMyLocalsTv;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocationsFilterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false gives back the dialog's own root for bind, while a
    // non-null parent still supplies layout params. The manual addView runs only when
    // attachToParent is true, and a null parent at that point would fail.
    View root = inflater.inflate(R.layout.dialog_locations_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsFilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after any break it holds the id that came back null.
    // The lookup order (buttons, list, checkbox row, title) decides which id is reported when
    // several are missing.
    missingId: {
      id = R.id.btnApply;
      PepperButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      PepperButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClear;
      PepperButton btnClear = rootView.findViewById(id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.rvFilters;
      // The RecyclerView is only located here; setting its adapter and layout manager is left to
      // the code that uses the binding.
      RecyclerView rvFilters = rootView.findViewById(id);
      if (rvFilters == null) {
        break missingId;
      }

      id = R.id.showMyLocalsCheckBox;
      CheckBox showMyLocalsCheckBox = rootView.findViewById(id);
      if (showMyLocalsCheckBox == null) {
        break missingId;
      }

      id = R.id.showMyLocalsContainer;
      LinearLayout showMyLocalsContainer = rootView.findViewById(id);
      if (showMyLocalsContainer == null) {
        break missingId;
      }

      id = R.id.showMyLocalsTv;
      DefaultFontTextView showMyLocalsTv = rootView.findViewById(id);
      if (showMyLocalsTv == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DefaultFontTextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout and throws ClassCastException
      // otherwise. Three PepperButton arguments sit next to each other, so their order must match
      // the constructor exactly.
      return new LocationsFilterDialogBinding((LinearLayout) rootView, btnApply, btnCancel,
          btnClear, rvFilters, showMyLocalsCheckBox, showMyLocalsContainer, showMyLocalsTv,
          tvTitle);
    }
    // For example, if btnClear is absent, bind stops after btnApply and btnCancel. The message
    // then ends with the resource name of btnClear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
