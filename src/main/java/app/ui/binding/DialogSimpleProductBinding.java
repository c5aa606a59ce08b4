/*
 * Holds typed references to the views of the simple-product dialog: the title, the quantity
 * counter and the add-to-basket control with its container. inflate builds the layout and passes
 * the new root to bind. bind looks up each child by id and either returns a filled binding or
 * throws with the name of the first id it could not find. All fields are final and set once by the
 * constructor, so a binding stays tied to the one view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PlusMinusCounter;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;

public final class DialogSimpleProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView addToBasket;

  @NonNull
  public final RoundedFrameLayout addToBasketContainer;

  @NonNull
  public final PlusMinusCounter quantityCounter;

  @NonNull
  public final DefaultFontTextView titleTv;

  public DialogSimpleProductBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView addToBasket, @NonNull RoundedFrameLayout addToBasketContainer,
      @NonNull PlusMinusCounter quantityCounter, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addToBasket = addToBasket;
    this.addToBasketContainer = addToBasketContainer;
    this.quantityCounter = quantityCounter;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSimpleProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false still lets parent supply layout params for the root, and it makes
    // inflate return the new root rather than the parent, which is the view bind needs. The root
    // is then attached by hand, and when attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog_simple_product_oc2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSimpleProductBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    // The lookups run in a fixed order, and id always holds the last id tried, so leaving the
    // block early reports only the first absent view even when several are missing.
    missingId: {
      id = R.id.addToBasket;
      DefaultFontTextView addToBasket = rootView.findViewById(id);
      if (addToBasket == null) {
        break missingId;
      }

      id = R.id.addToBasketContainer;
      RoundedFrameLayout addToBasketContainer = rootView.findViewById(id);
      if (addToBasketContainer == null) {
        break missingId;
      }

      id = R.id.quantityCounter;
      PlusMinusCounter quantityCounter = rootView.findViewById(id);
      if (quantityCounter == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; otherwise this cast throws ClassCastException,
      // even though all four children were found.
      return new DialogSimpleProductBinding((LinearLayout) rootView, addToBasket,
          addToBasketContainer, quantityCounter, titleTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
