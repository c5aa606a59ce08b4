/*
 * Binds fragment_time_slot_picker: a title text and divider, a days list and a times list, a
 * button divider and an apply button, all inside a FrameLayout root. inflate inflates the layout,
 * attaches it to parent only on request, then calls bind. bind resolves six ids in order, stops at
 * the first one not found, and builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class FragmentTimeSlotPickerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final PepperButton applyButton;

  /**
   * A plain View resolved from R.id.btnDivider, so bind needs no cast for it.
   */
  @NonNull
  public final View buttonDivider;

  /**
   * Resolved from R.id.daysRV, while timeRecycler comes from R.id.timeRV. Both are RecyclerViews,
   * so their order in the constructor call decides which list is which.
   */
  @NonNull
  public final RecyclerView daysRecycler;

  @NonNull
  public final RecyclerView timeRecycler;

  @NonNull
  public final View titleDivider;

  /**
   * Resolved from R.id.titleTv.
   */
  @NonNull
  public final DefaultFontTextView titleText;

  public FragmentTimeSlotPickerBinding(@NonNull FrameLayout rootView,
      @NonNull PepperButton applyButton, @NonNull View buttonDivider,
      @NonNull RecyclerView daysRecycler, @NonNull RecyclerView timeRecycler,
      @NonNull View titleDivider, @NonNull DefaultFontTextView titleText) {
    this.root = rootView;
    this.applyButton = applyButton;
    this.buttonDivider = buttonDivider;
    this.daysRecycler = daysRecycler;
    this.timeRecycler = timeRecycler;
    this.titleDivider = titleDivider;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentTimeSlotPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the view is attached just below if asked.
    View root = inflater.inflate(R.layout.fragment_time_slot_picker, parent, false);
    // A true flag needs a non-null parent for addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimeSlotPickerBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.applyBtn;
      PepperButton applyButton = (PepperButton) rootView.findViewById(id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.btnDivider;
      // No cast, since the field is a plain View.
      View buttonDivider = rootView.findViewById(id);
      if (buttonDivider == null) {
        break missingId;
      }

      id = R.id.daysRV;
      RecyclerView daysRecycler = (RecyclerView) rootView.findViewById(id);
      if (daysRecycler == null) {
        break missingId;
      }

      id = R.id.timeRV;
      RecyclerView timeRecycler = (RecyclerView) rootView.findViewById(id);
      if (timeRecycler == null) {
        break missingId;
      }

      id = R.id.titleDivider;
      View titleDivider = rootView.findViewById(id);
      if (titleDivider == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleText = (DefaultFontTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast of rootView throws ClassCastException if the layout's top view is not a
      // FrameLayout.
      return new FragmentTimeSlotPickerBinding((FrameLayout) rootView, applyButton, buttonDivider,
          daysRecycler, timeRecycler, titleDivider, titleText);
    }
    // For example, if applyBtn and btnDivider are found but daysRV is not, id is R.id.daysRV here
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
