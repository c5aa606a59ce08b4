/*
 * Binds the v4_simple_fragment_layout layout, whose root is a FrameLayout, to an avatar ImageView,
 * an ImageScaleView background and a LinearLayout content area. inflate creates the tree and
 * passes it to bind. bind finds the three children in order and throws on the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.ImageScaleView;

public final class SimpleFragmentLayoutBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageScaleView backgroundImage;

  @NonNull
  public final LinearLayout content;

  public SimpleFragmentLayoutBinding(@NonNull FrameLayout rootView, @NonNull ImageView avatar,
      @NonNull ImageScaleView backgroundImage, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.backgroundImage = backgroundImage;
    this.content = content;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the FrameLayout root comes back for bind. attachToParent true then
    // calls addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.v4_simple_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleFragmentLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup so that a break carries the failing id out to the error path.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      ImageScaleView backgroundImage = rootView.findViewById(id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The content id is read from sqip.cardentry.R rather than the app's R. The lookup matches
      // whatever view in this tree carries that integer id, and the cast requires that view to be
      // a LinearLayout.
      id = sqip.cardentry.R.id.content;
      LinearLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // The cast requires a FrameLayout root; any other root type throws ClassCastException even
      // when all three children were found.
      return new SimpleFragmentLayoutBinding((FrameLayout) rootView, avatar, backgroundImage,
          content);
    }
    // getResourceName resolves the stored id through the root's Resources, so the name printed for
    // the content id is whatever name those resources give that value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
