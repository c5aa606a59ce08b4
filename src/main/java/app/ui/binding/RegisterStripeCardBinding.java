/*
 * Binds the card registration layout: a card input widget from the Stripe Android SDK, add, cancel
 * and scan buttons, a title and an explanation text. inflate creates the layout detached,
 * optionally adds it to the parent and calls bind. bind resolves the children one by one and
 * throws for the first missing id. container is not a separate child but the root itself, so after
 * bind rootView and container are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.stripe.android.view.CardInputWidget;

public final class RegisterStripeCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final PepperButton addCardBtn;

  /**
   * Same object as rootView when built by bind; a caller using the constructor directly may pass
   * different views.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final PepperButton cancelBtn;

  @NonNull
  public final CardInputWidget cardInputWidget;

  @NonNull
  public final DefaultFontTextView registerCardExplanationTv;

  @NonNull
  public final PepperButton scanCardBtn;

  @NonNull
  public final DefaultFontTextView titleTv;

  public RegisterStripeCardBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton addCardBtn, @NonNull LinearLayout container,
      @NonNull PepperButton cancelBtn, @NonNull CardInputWidget cardInputWidget,
      @NonNull DefaultFontTextView registerCardExplanationTv, @NonNull PepperButton scanCardBtn,
      @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addCardBtn = addCardBtn;
    this.container = container;
    this.cancelBtn = cancelBtn;
    this.cardInputWidget = cardInputWidget;
    this.registerCardExplanationTv = registerCardExplanationTv;
    this.scanCardBtn = scanCardBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RegisterStripeCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register_stripe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RegisterStripeCardBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.addCardBtn;
      PepperButton addCardBtn = rootView.findViewById(id);
      if (addCardBtn == null) {
        break missingId;
      }

      // The root is cast here, between the addCardBtn and cancelBtn lookups. A root that is not a
      // LinearLayout therefore throws ClassCastException only once addCardBtn has been found; if
      // addCardBtn is missing, the missing-view error comes first.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.cancelBtn;
      PepperButton cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.cardInputWidget;
      // The widget class comes from the payment library, so the layout must use that view type or
      // a subclass under this id.
      CardInputWidget cardInputWidget = rootView.findViewById(id);
      if (cardInputWidget == null) {
        break missingId;
      }

      id = R.id.registerCardExplanationTv;
      DefaultFontTextView registerCardExplanationTv = rootView.findViewById(id);
      if (registerCardExplanationTv == null) {
        break missingId;
      }

      id = R.id.scanCardBtn;
      PepperButton scanCardBtn = rootView.findViewById(id);
      if (scanCardBtn == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // container is passed twice, as rootView and as container, which is what makes both fields
      // share one reference.
      return new RegisterStripeCardBinding(container, addCardBtn, container,
          cancelBtn, cardInputWidget, registerCardExplanationTv, scanCardBtn, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
