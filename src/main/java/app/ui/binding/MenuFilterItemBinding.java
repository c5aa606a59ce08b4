/*
 * Wraps the rv_item_menu_filter layout, whose root is a single CheckBox, so binding needs no child
 * lookups and exposes that CheckBox as both rootView and checkBox.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;

public final class MenuFilterItemBinding implements ViewBinding {
  public final CheckBox rootView;

  /**
   * Same object as rootView, since bind passes the one cast root for both.
   */
  public final CheckBox checkBox;

  public MenuFilterItemBinding(CheckBox rootView, CheckBox checkBox) {
    this.rootView = rootView;
    this.checkBox = checkBox;
  }

  @Override
  public CheckBox getRoot() {
    return rootView;
  }

  public static MenuFilterItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_menu_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuFilterItemBinding bind(View rootView) {
    if (rootView == null) {
      // Needed because casting null succeeds in Java, so without this check a null root would
      // yield a binding holding nulls.
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a CheckBox.
    CheckBox checkBox = (CheckBox) rootView;

    return new MenuFilterItemBinding((CheckBox) rootView, checkBox);
  }
}
