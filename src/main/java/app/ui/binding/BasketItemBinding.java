/*
 * Binds a basket row to its four text views: extras, name, price and selection count. inflate
 * builds the row from its layout, optionally adds it to a parent, and passes it to bind. bind
 * looks each child up by id in a fixed order and returns a binding holding all of them. If any
 * child is missing, it throws instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class BasketItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final DefaultFontTextView itemExtras;

  @NonNull
  public final DefaultFontTextView itemName;

  @NonNull
  public final DefaultFontTextView itemPrice;

  @NonNull
  public final DefaultFontTextView selectionCount;

  public BasketItemBinding(@NonNull RelativeLayout rootView,
      @NonNull DefaultFontTextView itemExtras, @NonNull DefaultFontTextView itemName,
      @NonNull DefaultFontTextView itemPrice, @NonNull DefaultFontTextView selectionCount) {
    this.rootView = rootView;
    this.itemExtras = itemExtras;
    this.itemName = itemName;
    this.itemPrice = itemPrice;
    this.selectionCount = selectionCount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BasketItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, and the view is not attached. Attaching is
    // done by hand just below, so both paths return the same detached or attached tree to bind.
    View root = inflater.inflate(R.layout.basket_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BasketItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // id is set before each search, so when the code breaks out of the labeled block, id still
    // names the view that was not found. The block ends only by returning a binding.
    missingId: {
      id = R.id.itemExtras;
      DefaultFontTextView itemExtras = rootView.findViewById(id);
      if (itemExtras == null) {
        break missingId;
      }

      id = R.id.itemName;
      DefaultFontTextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.itemPrice;
      DefaultFontTextView itemPrice = rootView.findViewById(id);
      if (itemPrice == null) {
        break missingId;
      }

      id = R.id.selectionCount;
      DefaultFontTextView selectionCount = rootView.findViewById(id);
      if (selectionCount == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or the cast throws ClassCastException.
      return new BasketItemBinding((RelativeLayout) rootView, itemExtras, itemName, itemPrice,
          selectionCount);
    }
    // For example, if itemPrice is absent, id still holds R.id.itemPrice, and the message ends
    // with that id's resource name in the package:id/itemPrice form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
