/*
 * Binds a list-item layout whose FrameLayout root contains a single CustomFontTextView. inflate
 * creates the view and calls bind, which finds that text view by id or throws naming it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;

public final class MenuCategoryOc2Binding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final CustomFontTextView categoryTitle;

  public MenuCategoryOc2Binding(@NonNull FrameLayout rootView,
      @NonNull CustomFontTextView categoryTitle) {
    this.rootView = rootView;
    this.categoryTitle = categoryTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategoryOc2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must not be null; adding after inflating keeps the
    // returned root as the item view.
    View root = inflater.inflate(R.layout.rv_item_menu_category_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCategoryOc2Binding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // With only one lookup, id always holds categoryTitle's id whenever the block is left by
    // break.
    missingId: {
      id = R.id.categoryTitle;
      CustomFontTextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      // Casting the root to FrameLayout requires the layout's top view to be one.
      return new MenuCategoryOc2Binding((FrameLayout) rootView, categoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
