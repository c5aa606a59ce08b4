/*
 * Gives typed access to the one title view of the rv_item_menu_category_picker layout, whose root
 * must be a RoundedFrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class RvItemMenuCategoryPickerBinding implements ViewBinding {
  @NonNull
  public final RoundedFrameLayout rootView;

  @NonNull
  public final CustomFontTextView titleTv;

  public RvItemMenuCategoryPickerBinding(@NonNull RoundedFrameLayout rootView,
      @NonNull CustomFontTextView titleTv) {
    this.rootView = rootView;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RoundedFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMenuCategoryPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so a non-null parent only supplies layout parameters, and
    // attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.rv_item_menu_category_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMenuCategoryPickerBinding bind(@NonNull View rootView) {
    // With a single required view, a plain if takes the place of a labeled block. A missing
    // titleTv throws with its resource name, and a view of another class under that id throws
    // ClassCastException.
    int id = R.id.titleTv;
    CustomFontTextView titleTv = (CustomFontTextView) rootView.findViewById(id);
    if (titleTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new RvItemMenuCategoryPickerBinding((RoundedFrameLayout) rootView, titleTv);
  }
}
