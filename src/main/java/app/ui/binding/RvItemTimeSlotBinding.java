/*
 * Binds rv_item_time_slot, whose whole layout is one text view. root and text are the same object,
 * and bind does no id lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class RvItemTimeSlotBinding implements ViewBinding {
  @NonNull
  public final DefaultFontTextView root;

  @NonNull
  public final DefaultFontTextView text;

  public RvItemTimeSlotBinding(@NonNull DefaultFontTextView rootView,
      @NonNull DefaultFontTextView text) {
    this.root = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public DefaultFontTextView getRoot() {
    return root;
  }

  @NonNull
  public static RvItemTimeSlotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_time_slot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemTimeSlotBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would give a binding whose
    // two fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The root view is the only view of this layout.
    DefaultFontTextView text = (DefaultFontTextView) rootView;

    // Passes one view as both root and text, and throws ClassCastException if the layout's single
    // view is of another type.
    return new RvItemTimeSlotBinding((DefaultFontTextView) rootView, text);
  }
}
