/*
 * Turns the rv_item_checkout_payment_info layout into typed fields: a LinearLayout root holding a
 * price text view and a title text view. inflate builds the view tree and hands its root to bind.
 * bind looks up each child by id and either returns a filled binding or throws with the name of
 * the first id it could not find.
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

public final class CheckoutPaymentInfoItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView infoPriceTv;

  @NonNull
  public final DefaultFontTextView infoTitleTv;

  public CheckoutPaymentInfoItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView infoPriceTv, @NonNull DefaultFontTextView infoTitleTv) {
    this.rootView = rootView;
    this.infoPriceTv = infoPriceTv;
    this.infoTitleTv = infoTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutPaymentInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the new root itself, which bind needs, rather than
    // the parent; a non-null parent still supplies layout params. Passing attachToParent true
    // needs a non-null parent, because addView is called on it.
    View root = inflater.inflate(R.layout.rv_item_checkout_payment_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutPaymentInfoItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves id on the view that was missing.
    // infoPriceTv is checked first, so if both views are absent only infoPriceTv is reported.
    missingId: {
      id = R.id.infoPriceTv;
      DefaultFontTextView infoPriceTv = rootView.findViewById(id);
      if (infoPriceTv == null) {
        break missingId;
      }

      id = R.id.infoTitleTv;
      DefaultFontTextView infoTitleTv = rootView.findViewById(id);
      if (infoTitleTv == null) {
        break missingId;
      }

      return new CheckoutPaymentInfoItemBinding((LinearLayout) rootView, infoPriceTv, infoTitleTv);
    }
    // Suppose infoTitleTv is absent: id still holds R.id.infoTitleTv, getResourceName yields the
    // "<package>:id/infoTitleTv" form, and the exception message is "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
