/*
 * Holds final references to the rv_item_single_select_option layout: a radio button, an image
 * inside a rounded container, and price and title text views under a LinearLayout root. inflate
 * builds the layout and passes its root to bind. bind looks up the five children in a fixed order
 * and throws naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class SingleSelectOptionBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Typed as RadioButton, so bind casts the view found under R.id.checkBox to that class. A
   * different view type there fails with ClassCastException.
   */
  @NonNull
  public final RadioButton checkBox;

  @NonNull
  public final ImageView image;

  @NonNull
  public final RoundedFrameLayout imageContainer;

  @NonNull
  public final DefaultFontTextView price;

  @NonNull
  public final DefaultFontTextView title;

  public SingleSelectOptionBinding(@NonNull LinearLayout rootView, @NonNull RadioButton checkBox,
      @NonNull ImageView image, @NonNull RoundedFrameLayout imageContainer,
      @NonNull DefaultFontTextView price, @NonNull DefaultFontTextView title) {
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
  public static SingleSelectOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only shapes layout params. attachToParent decides whether the
    // root is added below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.rv_item_single_select_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleSelectOptionBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkBox;
      RadioButton checkBox = (RadioButton) rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      // This id and the title id are taken from the sqip.cardentry R class. The other three
      // lookups and the layout use the app's R.
      id = sqip.cardentry.R.id.image;
      ImageView image = (ImageView) rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.imageContainer;
      RoundedFrameLayout imageContainer = (RoundedFrameLayout) rootView.findViewById(id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.price;
      DefaultFontTextView price = (DefaultFontTextView) rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      id = sqip.cardentry.R.id.title;
      DefaultFontTextView title = (DefaultFontTextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new SingleSelectOptionBinding((LinearLayout) rootView, checkBox, image, imageContainer,
          price, title);
    }
    // id names whichever lookup broke out. A missing price, for example, gives a message ending in
    // id/price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
