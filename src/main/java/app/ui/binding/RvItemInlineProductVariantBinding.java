/*
 * Binds a LinearLayout row of the rv_item_inline_product_variant layout and its radio button and
 * two text views into final typed fields. inflate creates the row and hands it to bind. bind
 * fetches each child by id and passes them to the constructor. The first absent id is reported by
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

import sqip.cardentry.R;

public final class RvItemInlineProductVariantBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Declared as RadioButton, so the view with this id must be a RadioButton or a subclass.
   */
  @NonNull
  public final RadioButton checkbox;

  @NonNull
  public final DefaultFontTextView nameTv;

  @NonNull
  public final DefaultFontTextView priceTv;

  public RvItemInlineProductVariantBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton checkbox, @NonNull DefaultFontTextView nameTv,
      @NonNull DefaultFontTextView priceTv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.nameTv = nameTv;
    this.priceTv = priceTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemInlineProductVariantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified app R class, because the R imported at the
    // top of this file belongs to another package.
    View root = inflater.inflate(
        com.elnono.tenants.brakspear.R.layout.rv_item_inline_product_variant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemInlineProductVariantBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      // This id comes from the R class imported at the top. The layout and the other two ids use
      // the fully qualified app R class.
      id = R.id.checkbox;
      RadioButton checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      // nameTv and priceTv are looked up through the fully qualified app R class. The id variable
      // is still reset before each lookup.
      id = com.elnono.tenants.brakspear.R.id.nameTv;
      DefaultFontTextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = com.elnono.tenants.brakspear.R.id.priceTv;
      DefaultFontTextView priceTv = rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      return new RvItemInlineProductVariantBinding((LinearLayout) rootView, checkbox, nameTv,
          priceTv);
    }
    // getResourceName resolves whichever id failed last, from either R class, against the row's
    // resources to build the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
