/*
 * Holds the views of the checkout award row. inflate builds rv_item_checkout_award, adds it to
 * parent only when asked, and passes the root to bind. bind finds the two text views and the radio
 * button in a fixed order, then either returns a holder with all three or throws naming the first
 * one missing.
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

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class CheckoutAwardItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final DefaultFontTextView awardDetails;

  @NonNull
  public final DefaultFontTextView awardName;

  @NonNull
  public final RadioButton radioButton;

  public CheckoutAwardItemBinding(@NonNull LinearLayout rootView,
      @NonNull DefaultFontTextView awardDetails, @NonNull DefaultFontTextView awardName,
      @NonNull RadioButton radioButton) {
    this.rootView = rootView;
    this.awardDetails = awardDetails;
    this.awardName = awardName;
    this.radioButton = radioButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckoutAwardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but false, so parent only supplies layout params. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.rv_item_checkout_award, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckoutAwardItemBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last ID looked up, so a null result breaks out carrying that ID; if only
    // awardNameTv is missing, the message ends in id/awardNameTv.
    missingId: {
      id = R.id.awardDetailsTv;
      DefaultFontTextView awardDetails = rootView.findViewById(id);
      if (awardDetails == null) {
        break missingId;
      }

      id = R.id.awardNameTv;
      DefaultFontTextView awardName = rootView.findViewById(id);
      if (awardName == null) {
        break missingId;
      }

      id = R.id.radioButton;
      RadioButton radioButton = rootView.findViewById(id);
      if (radioButton == null) {
        break missingId;
      }

      return new CheckoutAwardItemBinding((LinearLayout) rootView, awardDetails, awardName,
          radioButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
