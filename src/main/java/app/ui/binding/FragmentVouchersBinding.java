/*
 * Binds the vouchers screen: a title, a field for entering a voucher code, and a submit button.
 * inflate creates the layout and hands its root to bind. bind resolves the three children by id,
 * in the order submit, voucherCode, voucherScreenTitleTv, and throws with the first missing one's
 * name. The resulting binding only holds the references; reading the code or reacting to submit is
 * left to its users.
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
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;

public final class FragmentVouchersBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton submit;

  @NonNull
  public final PepperEditText voucherCode;

  @NonNull
  public final DefaultFontTextView voucherScreenTitleTv;

  public FragmentVouchersBinding(@NonNull LinearLayout rootView, @NonNull PepperButton submit,
      @NonNull PepperEditText voucherCode, @NonNull DefaultFontTextView voucherScreenTitleTv) {
    this.rootView = rootView;
    this.submit = submit;
    this.voucherCode = voucherCode;
    this.voucherScreenTitleTv = voucherScreenTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached, so it is returned itself with parent's layout params. If
    // attachToParent is true it is added afterwards, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVouchersBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    // Each failed lookup leaves id set to the view it sought, so the exception below reports
    // exactly that view.
    missingId: {
      id = R.id.submit;
      PepperButton submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.voucherCode;
      PepperEditText voucherCode = rootView.findViewById(id);
      if (voucherCode == null) {
        break missingId;
      }

      id = R.id.voucherScreenTitleTv;
      DefaultFontTextView voucherScreenTitleTv = rootView.findViewById(id);
      if (voucherScreenTitleTv == null) {
        break missingId;
      }

      // The root has to be a LinearLayout, or this cast throws ClassCastException after all
      // children were found.
      return new FragmentVouchersBinding((LinearLayout) rootView, submit, voucherCode,
          voucherScreenTitleTv);
    }
    // getResourceName gives the id's full resource name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
