/*
 * Binds a selectable option row: a check box, an image inside a rounded container, a price, and a
 * title. inflate builds the row from its item layout, optionally attaches it to a parent, and
 * passes it to bind. bind looks up the five children in a fixed order and returns a binding only
 * when every one is present. Otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class MultiSelectOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final ImageView image;

  /**
   * This is looked up by its own id, independently of image. Both must exist for bind to succeed.
   */
  @NonNull
  public final RoundedFrameLayout imageContainer;

  @NonNull
  public final DefaultFontTextView price;

  @NonNull
  public final DefaultFontTextView title;

  public MultiSelectOptionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull ImageView image,
      @NonNull RoundedFrameLayout imageContainer, @NonNull DefaultFontTextView price,
      @NonNull DefaultFontTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.image = image;
    this.imageContainer = imageContainer;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here, and attachment is decided by
    // attachToParent just below.
    View root = inflater.inflate(R.layout.rv_item_multi_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectOptionBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The checks run in the order checkBox, image, imageContainer, price, title. Because id is
    // assigned before each search, a break leaves it naming the failed lookup.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      // findViewById searches the whole subtree, so each id is found however deeply it is nested
      // under the root.
      RoundedFrameLayout imageContainer = rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.price;
      DefaultFontTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = R.id.title;
      DefaultFontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here.
      return new MultiSelectOptionBinding((LinearLayout) rootView, checkBox, image, imageContainer,
          price, title);
    }
    // For example, a row layout without the image view fails at the second step, and the message
    // names the image id even if later ids are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
