/*
 * Binds the preorder menu screen, a frame layout holding one recycler view for the menu items.
 * inflate creates it from its layout and hands it to bind. bind returns a binding when the list is
 * found and throws a NullPointerException naming the list id when it is not.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class PreorderMenuBinding2 implements ViewBinding {

  @NonNull
  public final android.widget.FrameLayout rootView;

  @NonNull
  public final RecyclerView menuItemsList;

  public PreorderMenuBinding2(@NonNull android.widget.FrameLayout rootView, @NonNull RecyclerView menuItemsList) {
    this.rootView = rootView;
    this.menuItemsList = menuItemsList;
  }

  @Override
  @NonNull
  public android.widget.FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderMenuBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The resource class is written fully qualified here because no R import is declared.
    View root = inflater.inflate(com.elnono.tenants.brakspear.R.layout.preorder_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderMenuBinding2 bind(@NonNull View rootView) {
    // Reports the id of the list if it is missing.
    int id;
    missingId: {
      id = com.elnono.tenants.brakspear.R.id.menuItemsList;
      RecyclerView menuItemsList = rootView.findViewById(id);
      if (menuItemsList == null) {
        break missingId;
      }

      // This is reached only when the list was found. The root must be a FrameLayout, or the cast
      // throws ClassCastException.
      return new PreorderMenuBinding2((android.widget.FrameLayout) rootView, menuItemsList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
