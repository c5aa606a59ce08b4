/*
 * Binds a location row: a title, an address, a distance group made of a container with an icon and
 * text, and a favourite icon. inflate builds one row and passes its root to bind. bind resolves
 * the six children by id in a fixed order and throws with the first missing id's name. Each call
 * makes a new binding for a new view tree, so one binding belongs to exactly one row view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class RvItemLocationBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView addressTv;

  /**
   * distanceContainer holds distanceIv and distanceTv as a group, so the container can be handled
   * apart from the other row views.
   */
  @NonNull
  public final LinearLayout distanceContainer;

  @NonNull
  public final ImageView distanceIv;

  @NonNull
  public final DefaultFontTextView distanceTv;

  @NonNull
  public final ImageView favIv;

  @NonNull
  public final DefaultFontTextView titleTv;

  public RvItemLocationBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView addressTv, @NonNull LinearLayout distanceContainer,
      @NonNull ImageView distanceIv, @NonNull DefaultFontTextView distanceTv,
      @NonNull ImageView favIv, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addressTv = addressTv;
    this.distanceContainer = distanceContainer;
    this.distanceIv = distanceIv;
    this.distanceTv = distanceTv;
    this.favIv = favIv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, so it gets parent's layout params but is not added to parent
    // unless attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.rv_item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemLocationBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    // Lookups run in the order addressTv, distanceContainer, distanceIv, distanceTv, favIv,
    // titleTv, and only the first one that is missing is reported.
    missingId: {
      id = R.id.addressTv;
      DefaultFontTextView addressTv = rootView.findViewById(id);
      if (addressTv == null) {
        break missingId;
      }

      id = R.id.distanceContainer;
      LinearLayout distanceContainer = rootView.findViewById(id);
      if (distanceContainer == null) {
        break missingId;
      }

      id = R.id.distanceIv;
      ImageView distanceIv = rootView.findViewById(id);
      if (distanceIv == null) {
        break missingId;
      }

      id = R.id.distanceTv;
      DefaultFontTextView distanceTv = rootView.findViewById(id);
      if (distanceTv == null) {
        break missingId;
      }

      id = R.id.favIv;
      ImageView favIv = rootView.findViewById(id);
      if (favIv == null) {
        break missingId;
      }

      // R.id.titleTv is an id that the dialog binding also looks up. findViewById searches only
      // within this rootView, so the same id in another layout does not interfere.
      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      return new RvItemLocationBinding((LinearLayout) rootView, addressTv, distanceContainer,
          distanceIv, distanceTv, favIv, titleTv);
    }
    // When the block is left early, id is the id that was not found, and getResourceName makes it
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
