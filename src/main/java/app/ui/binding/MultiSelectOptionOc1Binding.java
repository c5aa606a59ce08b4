/*
 * Binds a selectable option row that has only a check box, a price and a title. It has the same
 * three fields as MultiSelectOptionBinding in this document, minus the image and its container.
 * inflate builds the row from its own item layout and passes it to bind, which looks up the three
 * children by id. bind returns a binding only if all three are present, and otherwise throws,
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class MultiSelectOptionOc1Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final DefaultFontTextView price;

  @NonNull
  public final DefaultFontTextView title;

  public MultiSelectOptionOc1Binding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull DefaultFontTextView price,
      @NonNull DefaultFontTextView title) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.price = price;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultiSelectOptionOc1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, and it is added to parent only when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_multi_select_option_oc1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultiSelectOptionOc1Binding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The order is checkBox, price, title. id always holds the id of the lookup in progress, so a
    // break leaves it naming the missing view.
    missingId: {
      id = R.id.checkBox;
      AppCompatCheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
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

      // The root must be a LinearLayout for this cast to succeed.
      return new MultiSelectOptionOc1Binding((LinearLayout) rootView, checkBox, price, title);
    }
    // For example, if price is absent, the message ends with the resource name of R.id.price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
