/*
 * Binds the dialog_payment_method_picker layout, whose root is a LinearLayout. The layout holds a
 * title, a MaterialCardView of payment options and three option rows for bank, card and GPay, each
 * with a container, logo and label. It also has an add-payment-method row and two divider views.
 * inflate builds the tree for bind, which fetches the 16 children in a fixed order and either
 * returns a full binding or throws naming the first absent id. Every field is final and non-null
 * once bind returns.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperTextView;

public final class PaymentMethodPickerDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout addPaymentMethodContainer;

  @NonNull
  public final ImageView addPaymentMethodLogo;

  @NonNull
  public final DefaultFontTextView addPaymentMethodTv;

  /**
   * Both dividers are bound as plain View, so any view type with these ids passes the cast in
   * bind.
   */
  @NonNull
  public final View cardDivider;

  @NonNull
  public final View gPayAndPbbDivider;

  @NonNull
  public final LinearLayout payByBankContainer;

  @NonNull
  public final ImageView payByBankLogo;

  /**
   * payByBankTv is a PepperTextView, while the matching label in every other row is a
   * DefaultFontTextView. A layout change must keep this type, or bind throws ClassCastException.
   */
  @NonNull
  public final PepperTextView payByBankTv;

  @NonNull
  public final LinearLayout payWithCardContainer;

  @NonNull
  public final ImageView payWithCardLogo;

  @NonNull
  public final DefaultFontTextView payWithCardTv;

  @NonNull
  public final LinearLayout payWithGPayContainer;

  @NonNull
  public final ImageView payWithGPayLogo;

  @NonNull
  public final DefaultFontTextView payWithGPayTv;

  @NonNull
  public final MaterialCardView paymentOptionsContainer;

  @NonNull
  public final DefaultFontTextView titleTv;

  /**
   * The constructor takes 17 views, many of them of the same type (five ImageView slots, four
   * LinearLayout slots), so a call that swaps two of them still compiles and binds the wrong
   * views.
   */
  public PaymentMethodPickerDialogBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout addPaymentMethodContainer, @NonNull ImageView addPaymentMethodLogo,
      @NonNull DefaultFontTextView addPaymentMethodTv, @NonNull View cardDivider,
      @NonNull View gPayAndPbbDivider, @NonNull LinearLayout payByBankContainer,
      @NonNull ImageView payByBankLogo, @NonNull PepperTextView payByBankTv,
      @NonNull LinearLayout payWithCardContainer, @NonNull ImageView payWithCardLogo,
      @NonNull DefaultFontTextView payWithCardTv, @NonNull LinearLayout payWithGPayContainer,
      @NonNull ImageView payWithGPayLogo, @NonNull DefaultFontTextView payWithGPayTv,
      @NonNull MaterialCardView paymentOptionsContainer, @NonNull DefaultFontTextView titleTv) {
    this.rootView = rootView;
    this.addPaymentMethodContainer = addPaymentMethodContainer;
    this.addPaymentMethodLogo = addPaymentMethodLogo;
    this.addPaymentMethodTv = addPaymentMethodTv;
    this.cardDivider = cardDivider;
    this.gPayAndPbbDivider = gPayAndPbbDivider;
    this.payByBankContainer = payByBankContainer;
    this.payByBankLogo = payByBankLogo;
    this.payByBankTv = payByBankTv;
    this.payWithCardContainer = payWithCardContainer;
    this.payWithCardLogo = payWithCardLogo;
    this.payWithCardTv = payWithCardTv;
    this.payWithGPayContainer = payWithGPayContainer;
    this.payWithGPayLogo = payWithGPayLogo;
    this.payWithGPayTv = payWithGPayTv;
    this.paymentOptionsContainer = paymentOptionsContainer;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentMethodPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root comes back unattached because attachToRoot is false, and it is added manually only
    // when attachToParent is true. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_payment_method_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentMethodPickerDialogBinding bind(@NonNull View rootView) {
    int id;
    // The lookups follow alphabetical id order rather than the visual order of the rows. When
    // several views are missing, the one earliest in this order is the one reported.
    missingId: {
      id = R.id.addPaymentMethodContainer;
      LinearLayout addPaymentMethodContainer = rootView.findViewById(id);
      if (addPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.addPaymentMethodLogo;
      ImageView addPaymentMethodLogo = rootView.findViewById(id);
      if (addPaymentMethodLogo == null) {
        break missingId;
      }

      id = R.id.addPaymentMethodTv;
      DefaultFontTextView addPaymentMethodTv = rootView.findViewById(id);
      if (addPaymentMethodTv == null) {
        break missingId;
      }

      id = R.id.cardDivider;
      // findViewById returns the first view in the tree with this id, searching the root and then
      // its descendants. If an id is reused, the first match wins.
      View cardDivider = rootView.findViewById(id);
      if (cardDivider == null) {
        break missingId;
      }

      id = R.id.gPayAndPbbDivider;
      View gPayAndPbbDivider = rootView.findViewById(id);
      if (gPayAndPbbDivider == null) {
        break missingId;
      }

      id = R.id.payByBankContainer;
      LinearLayout payByBankContainer = rootView.findViewById(id);
      if (payByBankContainer == null) {
        break missingId;
      }

      id = R.id.payByBankLogo;
      ImageView payByBankLogo = rootView.findViewById(id);
      if (payByBankLogo == null) {
        break missingId;
      }

      id = R.id.payByBankTv;
      PepperTextView payByBankTv = rootView.findViewById(id);
      if (payByBankTv == null) {
        break missingId;
      }

      id = R.id.payWithCardContainer;
      LinearLayout payWithCardContainer = rootView.findViewById(id);
      if (payWithCardContainer == null) {
        break missingId;
      }

      id = R.id.payWithCardLogo;
      ImageView payWithCardLogo = rootView.findViewById(id);
      if (payWithCardLogo == null) {
        break missingId;
      }

      id = R.id.payWithCardTv;
      DefaultFontTextView payWithCardTv = rootView.findViewById(id);
      if (payWithCardTv == null) {
        break missingId;
      }

      id = R.id.payWithGPayContainer;
      LinearLayout payWithGPayContainer = rootView.findViewById(id);
      if (payWithGPayContainer == null) {
        break missingId;
      }

      id = R.id.payWithGPayLogo;
      ImageView payWithGPayLogo = rootView.findViewById(id);
      if (payWithGPayLogo == null) {
        break missingId;
      }

      id = R.id.payWithGPayTv;
      DefaultFontTextView payWithGPayTv = rootView.findViewById(id);
      if (payWithGPayTv == null) {
        break missingId;
      }

      id = R.id.paymentOptionsContainer;
      // The options card is found by id like any child, so the option rows inside it are still
      // reachable through the same rootView search.
      MaterialCardView paymentOptionsContainer = rootView.findViewById(id);
      if (paymentOptionsContainer == null) {
        break missingId;
      }

      id = R.id.titleTv;
      DefaultFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all 16 lookups have passed. A wrong root type
      // therefore shows up as a ClassCastException, not as a missing-view error.
      return new PaymentMethodPickerDialogBinding((LinearLayout) rootView, addPaymentMethodContainer,
          addPaymentMethodLogo, addPaymentMethodTv, cardDivider, gPayAndPbbDivider,
          payByBankContainer, payByBankLogo, payByBankTv, payWithCardContainer, payWithCardLogo,
          payWithCardTv, payWithGPayContainer, payWithGPayLogo, payWithGPayTv,
          paymentOptionsContainer, titleTv);
    }
    // If, say, payWithGPayLogo were absent, id would hold R.id.payWithGPayLogo, and its resource
    // name would complete the "Missing required view with ID: " message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
