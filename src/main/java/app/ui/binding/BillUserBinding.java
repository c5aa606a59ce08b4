/*
 * Wraps the rv_item_bill_user layout, whose root is a RoundedFrameLayout holding one required
 * ImageView. inflate builds the layout and passes its root to bind, which returns the binding once
 * that image is found and throws otherwise.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class BillUserBinding implements ViewBinding {
  @NonNull
  public final RoundedFrameLayout rootView;

  @NonNull
  public final ImageView userIv;

  public BillUserBinding(@NonNull RoundedFrameLayout rootView, @NonNull ImageView userIv) {
    this.rootView = rootView;
    this.userIv = userIv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params. With attachToParent true, parent
    // must be non-null for the addView call.
    View root = inflater.inflate(R.layout.rv_item_bill_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillUserBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the only lookup; if it fails, id is already set, so the message below names
      // userIv.
      id = R.id.userIv;
      ImageView userIv = (ImageView) rootView.findViewById(id);
      if (userIv == null) {
        break missingId;
      }

      return new BillUserBinding((RoundedFrameLayout) rootView, userIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
