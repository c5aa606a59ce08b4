/*
 * Binds the ten child views of the fragment_view_registered_payment_method layout, plus its
 * FrameLayout root, into final typed fields. inflate builds the view tree and hands it to bind.
 * bind fetches each child by id in alphabetical order of the id names and then calls the
 * constructor. If an id is absent, the first one found missing is reported by name through a
 * NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.vinaygaba.creditcardview.CreditCardView;

public final class FragmentViewRegisteredPaymentMethodBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final PepperButton addPaymentMethod;

  /**
   * Declared as SwitchCompat, so the layout must use that class or a subclass for this id, or bind
   * fails on the assignment.
   */
  @NonNull
  public final SwitchCompat autoTopupSwitch;

  @NonNull
  public final DefaultFontTextView autoTopupText;

  /**
   * Typed as the imported CreditCardView class. Only that type, or a subclass, is accepted for
   * this id.
   */
  @NonNull
  public final CreditCardView cardLayout;

  @NonNull
  public final DefaultFontTextView noMethodText;

  @NonNull
  public final LinearLayout noPaymentMethodContainer;

  @NonNull
  public final DefaultFontTextView paypalEmail;

  @NonNull
  public final MaterialCardView paypalLayout;

  @NonNull
  public final LinearLayout registeredPaymentMethodContainer;

  @NonNull
  public final PepperButton removePaymentMethod;

  /**
   * Parameters are positional, and several pairs share a type: two PepperButtons, three
   * DefaultFontTextViews, two LinearLayouts. A swapped argument compiles but misbinds. The call at
   * the end of bind must keep this order.
   */
  public FragmentViewRegisteredPaymentMethodBinding(@NonNull FrameLayout rootView,
      @NonNull PepperButton addPaymentMethod, @NonNull SwitchCompat autoTopupSwitch,
      @NonNull DefaultFontTextView autoTopupText, @NonNull CreditCardView cardLayout,
      @NonNull DefaultFontTextView noMethodText, @NonNull LinearLayout noPaymentMethodContainer,
      @NonNull DefaultFontTextView paypalEmail, @NonNull MaterialCardView paypalLayout,
      @NonNull LinearLayout registeredPaymentMethodContainer,
      @NonNull PepperButton removePaymentMethod) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.autoTopupSwitch = autoTopupSwitch;
    this.autoTopupText = autoTopupText;
    this.cardLayout = cardLayout;
    this.noMethodText = noMethodText;
    this.noPaymentMethodContainer = noPaymentMethodContainer;
    this.paypalEmail = paypalEmail;
    this.paypalLayout = paypalLayout;
    this.registeredPaymentMethodContainer = registeredPaymentMethodContainer;
    this.removePaymentMethod = removePaymentMethod;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViewRegisteredPaymentMethodBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A non-null parent only provides layout params for the root.
    View root = inflater.inflate(R.layout.fragment_view_registered_payment_method, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViewRegisteredPaymentMethodBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.addPaymentMethod;
      // findViewById searches the whole subtree under rootView, so nested children are found
      // directly. The first null breaks out with id still set to the id just tried.
      PepperButton addPaymentMethod = rootView.findViewById(id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.autoTopupSwitch;
      SwitchCompat autoTopupSwitch = rootView.findViewById(id);
      if (autoTopupSwitch == null) {
        break missingId;
      }

      id = R.id.autoTopupText;
      DefaultFontTextView autoTopupText = rootView.findViewById(id);
      if (autoTopupText == null) {
        break missingId;
      }

      id = R.id.cardLayout;
      CreditCardView cardLayout = rootView.findViewById(id);
      if (cardLayout == null) {
        break missingId;
      }

      id = R.id.noMethodText;
      DefaultFontTextView noMethodText = rootView.findViewById(id);
      if (noMethodText == null) {
        break missingId;
      }

      id = R.id.noPaymentMethodContainer;
      LinearLayout noPaymentMethodContainer = rootView.findViewById(id);
      if (noPaymentMethodContainer == null) {
        break missingId;
      }

      id = R.id.paypalEmail;
      DefaultFontTextView paypalEmail = rootView.findViewById(id);
      if (paypalEmail == null) {
        break missingId;
      }

      id = R.id.paypalLayout;
      MaterialCardView paypalLayout = rootView.findViewById(id);
      if (paypalLayout == null) {
        break missingId;
      }

      id = R.id.registeredPaymentMethodContainer;
      LinearLayout registeredPaymentMethodContainer = rootView.findViewById(id);
      if (registeredPaymentMethodContainer == null) {
        break missingId;
      }

      // This is the last lookup. Reaching the return means all ten children exist with the
      // expected types.
      id = R.id.removePaymentMethod;
      PepperButton removePaymentMethod = rootView.findViewById(id);
      if (removePaymentMethod == null) {
        break missingId;
      }

      // The cast to FrameLayout happens after every child lookup. A root of another class throws
      // ClassCastException only when all ids are present.
      return new FragmentViewRegisteredPaymentMethodBinding((FrameLayout) rootView,
          addPaymentMethod, autoTopupSwitch, autoTopupText, cardLayout, noMethodText,
          noPaymentMethodContainer, paypalEmail, paypalLayout, registeredPaymentMethodContainer,
          removePaymentMethod);
    }
    // getResourceName turns the stored id into its resource name. The message names the one view
    // whose lookup failed first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
