/*
 * Holds typed references to the nine child views of the menu_item layout, rooted at a
 * LinearLayout. inflate creates the tree unattached, attaches it only when asked, and hands the
 * root to bind. bind finds each child by ID in a fixed order and, on the first one that is
 * missing, throws an exception naming that ID by its resource name. A binding returned by bind
 * therefore has every view field filled.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class MenuItemBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final AppCompatImageView basketImage;

  public final DefaultFontTextView basketQuantity;

  /**
   * The separators are typed as plain View, so bind accepts any view class found under their IDs.
   */
  public final View bottomSeparator;

  public final DefaultFontTextView description;

  public final View middleSeparator;

  public final AppCompatImageButton moreButton;

  public final DefaultFontTextView price;

  public final DefaultFontTextView title;

  public final View topSeparator;

  public MenuItemBinding(LinearLayout rootView, AppCompatImageView basketImage,
      DefaultFontTextView basketQuantity, View bottomSeparator,
      DefaultFontTextView description, View middleSeparator,
      AppCompatImageButton moreButton, DefaultFontTextView price,
      DefaultFontTextView title, View topSeparator) {
    this.rootView = rootView;
    this.basketImage = basketImage;
    this.basketQuantity = basketQuantity;
    this.bottomSeparator = bottomSeparator;
    this.description = description;
    this.middleSeparator = middleSeparator;
    this.moreButton = moreButton;
    this.price = price;
    this.title = title;
    this.topSeparator = topSeparator;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static MenuItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so the root, not the parent, comes back; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MenuItemBinding bind(View rootView) {
    // Keeps the ID of the current lookup so the error after a break can name the missing view.
    int id;
    // Any break skips the return at the end of this block and falls through to the throw.
    missingId: {
      id = R.id.basketImage;
      AppCompatImageView basketImage = rootView.findViewById(id);
      if (basketImage == null) {
        break missingId;
      }

      id = R.id.basketQuantity;
      DefaultFontTextView basketQuantity = rootView.findViewById(id);
      if (basketQuantity == null) {
        break missingId;
      }

      id = R.id.bottomSeparator;
      View bottomSeparator = rootView.findViewById(id);
      if (bottomSeparator == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.middleSeparator;
      View middleSeparator = rootView.findViewById(id);
      if (middleSeparator == null) {
        break missingId;
      }

      id = R.id.moreButton;
      AppCompatImageButton moreButton = rootView.findViewById(id);
      if (moreButton == null) {
        break missingId;
      }

      id = R.id.price;
      DefaultFontTextView price = rootView.findViewById(id);
      if (price == null) {
        break missingId;
      }

      // Unlike every other lookup here, this ID is read from sqip.cardentry.R, and it is also the
      // ID the error message names when no title view is found.
      id = sqip.cardentry.R.id.title;
      DefaultFontTextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.topSeparator;
      View topSeparator = rootView.findViewById(id);
      if (topSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new MenuItemBinding((LinearLayout) rootView, basketImage, basketQuantity,
          bottomSeparator, description, middleSeparator, moreButton, price, title, topSeparator);
    }
    // Example: with basketImage, basketQuantity present but bottomSeparator absent, the block
    // breaks with id equal to R.id.bottomSeparator, and the exception message names that ID; later
    // views are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
