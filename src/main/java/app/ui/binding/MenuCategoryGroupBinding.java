/*
 * Binds one list-item layout with a FrameLayout root holding a card, an AspectRatioImageView and
 * an overlay TextView. inflate creates the item view and calls bind, which looks up the three
 * children by id and fails with the first missing id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.AspectRatioImageView;

public final class MenuCategoryGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final AspectRatioImageView imageIv;

  @NonNull
  public final TextView overlayTv;

  public MenuCategoryGroupBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView contentContainer, @NonNull AspectRatioImageView imageIv,
      @NonNull TextView overlayTv) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.imageIv = imageIv;
    this.overlayTv = overlayTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent; the view is added after inflating so bind
    // receives the item root, not the parent.
    View root = inflater.inflate(R.layout.rv_item_menu_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCategoryGroupBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Lookups run in order and each stores its id first, so a break leaves id pointing at the view
    // that was not found.
    missingId: {
      id = R.id.contentContainer;
      MaterialCardView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.imageIv;
      AspectRatioImageView imageIv = rootView.findViewById(id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.overlayTv;
      TextView overlayTv = rootView.findViewById(id);
      if (overlayTv == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so an item layout with a different root type fails
      // with a ClassCastException rather than the missing-view error.
      return new MenuCategoryGroupBinding((FrameLayout) rootView, contentContainer, imageIv,
          overlayTv);
    }
    // Converts the failed id into its resource name, giving a message such as the missing view's
    // full id name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
