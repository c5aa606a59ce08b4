/*
 * Gives typed access to the views of the menu_category layout: an arrow image, a basket image with
 * a quantity text, a title, a description and a top separator. inflate builds the tree and passes
 * the root to bind. bind looks up the six required children in a fixed order, then either returns
 * an instance with all of them or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class MenuCategoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Held as AppCompatImageView, unlike arrow, which is a plain ImageView. bind's cast requires the
   * view with this id to be an AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView categoryBasketImage;

  @NonNull
  public final DefaultFontTextView categoryBasketQuantity;

  @NonNull
  public final DefaultFontTextView categoryDescription;

  @NonNull
  public final DefaultFontTextView categoryTitle;

  /**
   * A plain View because bind casts nothing for this id.
   */
  @NonNull
  public final View topSeparator;

  /**
   * Arguments are matched by position. categoryBasketQuantity, categoryDescription and
   * categoryTitle share one type, so a reordering would compile but put text in the wrong view.
   */
  public MenuCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrow,
      @NonNull AppCompatImageView categoryBasketImage,
      @NonNull DefaultFontTextView categoryBasketQuantity,
      @NonNull DefaultFontTextView categoryDescription, @NonNull DefaultFontTextView categoryTitle,
      @NonNull View topSeparator) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.categoryBasketImage = categoryBasketImage;
    this.categoryBasketQuantity = categoryBasketQuantity;
    this.categoryDescription = categoryDescription;
    this.categoryTitle = categoryTitle;
    this.topSeparator = topSeparator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and a non-null parent gives the root layout parameters
    // suited to that parent without adding it. attachToParent true with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.menu_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuCategoryBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump to the error path with id still holding the
    // failing id, so no separate error branch is needed per view.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = (ImageView) rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.categoryBasketImage;
      AppCompatImageView categoryBasketImage = (AppCompatImageView) rootView.findViewById(id);
      if (categoryBasketImage == null) {
        break missingId;
      }

      id = R.id.categoryBasketQuantity;
      DefaultFontTextView categoryBasketQuantity = (DefaultFontTextView) rootView.findViewById(id);
      if (categoryBasketQuantity == null) {
        break missingId;
      }

      id = R.id.categoryDescription;
      DefaultFontTextView categoryDescription = (DefaultFontTextView) rootView.findViewById(id);
      if (categoryDescription == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      DefaultFontTextView categoryTitle = (DefaultFontTextView) rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = rootView.findViewById(id);
      if (topSeparator == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so this layout's top element must be a LinearLayout or a
      // subclass.
      return new MenuCategoryBinding((LinearLayout) rootView, arrow, categoryBasketImage,
          categoryBasketQuantity, categoryDescription, categoryTitle, topSeparator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
