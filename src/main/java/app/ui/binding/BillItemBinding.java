/*
 * Holds final references to the four text views of the rv_item_bill_item layout. inflate builds
 * the layout and hands its root to bind. bind resolves each of the four by id in a fixed order and
 * throws on the first one that is absent. The constructor skips these checks and stores whatever
 * it is given.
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

public final class BillItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView counterTv;

  @NonNull
  public final DefaultFontTextView priceTv;

  @NonNull
  public final DefaultFontTextView productModifiersTv;

  @NonNull
  public final DefaultFontTextView productNameTv;

  public BillItemBinding(@NonNull LinearLayout rootView, @NonNull DefaultFontTextView counterTv,
      @NonNull DefaultFontTextView priceTv, @NonNull DefaultFontTextView productModifiersTv,
      @NonNull DefaultFontTextView productNameTv) {
    this.rootView = rootView;
    this.counterTv = counterTv;
    this.priceTv = priceTv;
    this.productModifiersTv = productModifiersTv;
    this.productNameTv = productNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, using parent only for layout params. It is added to parent
    // below only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.rv_item_bill_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillItemBinding bind(@NonNull View rootView) {
    int id;
    // Any missing view breaks out with id still set to its constant. For instance, if priceTv is
    // absent, the thrown message names priceTv and productModifiersTv is never looked up.
    missingId: {
      id = R.id.counterTv;
      DefaultFontTextView counterTv = (DefaultFontTextView) rootView.findViewById(id);
      if (counterTv == null) {
        break missingId;
      }

      id = R.id.priceTv;
      DefaultFontTextView priceTv = (DefaultFontTextView) rootView.findViewById(id);
      if (priceTv == null) {
        break missingId;
      }

      id = R.id.productModifiersTv;
      DefaultFontTextView productModifiersTv = (DefaultFontTextView) rootView.findViewById(id);
      if (productModifiersTv == null) {
        break missingId;
      }

      id = R.id.productNameTv;
      DefaultFontTextView productNameTv = (DefaultFontTextView) rootView.findViewById(id);
      if (productNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Any other type throws
      // ClassCastException instead of the NullPointerException below.
      return new BillItemBinding((LinearLayout) rootView, counterTv, priceTv, productModifiersTv,
          productNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
