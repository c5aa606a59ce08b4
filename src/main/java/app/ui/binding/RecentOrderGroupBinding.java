/*
 * Binds a list row layout whose only required child is a group button inside a frame root. inflate
 * creates the row detached and, if asked, adds it to the parent before bind looks up the button. A
 * row without the button fails with a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class RecentOrderGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperButton groupBtn;

  public RecentOrderGroupBinding(@NonNull FrameLayout rootView, @NonNull PepperButton groupBtn) {
    this.rootView = rootView;
    this.groupBtn = groupBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecentOrderGroupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent only for layout parameters; the view is attached solely through
    // the addView call that follows.
    View root = inflater.inflate(R.layout.rv_item_menu_recent_orders_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecentOrderGroupBinding bind(@NonNull View rootView) {
    // A failed lookup leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.groupBtn;
      PepperButton groupBtn = rootView.findViewById(id);
      if (groupBtn == null) {
        break missingId;
      }

      return new RecentOrderGroupBinding((FrameLayout) rootView, groupBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
