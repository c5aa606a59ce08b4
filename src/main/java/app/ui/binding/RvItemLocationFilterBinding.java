/*
 * Binds one filter row: a checkbox and a title text. inflate creates the row and hands its root to
 * bind. bind finds the two children by id, checkBox first and then filterTitleTv, and throws with
 * the first missing id's name. The binding only holds the references; the checked state and the
 * title are read and set by its users.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class RvItemLocationFilterBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final DefaultFontTextView filterTitleTv;

  public RvItemLocationFilterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkBox,
      @NonNull DefaultFontTextView filterTitleTv) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.filterTitleTv = filterTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLocationFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation returns the row root itself with parent's layout params. Attaching
    // afterwards needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_item_location_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLocationFilterBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    // id is always set before its lookup, so leaving the block early leaves id naming the absent
    // view.
    missingId: {
      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.filterTitleTv;
      DefaultFontTextView filterTitleTv = rootView.findViewById(id);
      if (filterTitleTv == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new RvItemLocationFilterBinding((LinearLayout) rootView, checkBox, filterTitleTv);
    }
    // getResourceName converts the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
