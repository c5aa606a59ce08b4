/*
 * Binds the preorder checkout layout, whose CoordinatorLayout root holds a card and two included
 * layouts. inflate builds the tree and calls bind, which finds the card, then finds each included
 * layout's root by id and hands it to that layout's own bind method. The results are kept as
 * nested bindings, and the root is stored as both rootView and rootContainer.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;

public final class PreorderCheckoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView checkoutContentContainer;

  /**
   * A nested binding for the included checkout content, created by
   * FragmentNewOrderCheckoutBinding.bind.
   */
  @NonNull
  public final FragmentNewOrderCheckoutBinding incOrderCheckoutContent;

  /**
   * A nested binding for the included header; PreorderHeaderBinding.bind receives the included
   * view itself as its root.
   */
  @NonNull
  public final PreorderHeaderBinding incPreOrderHeaderContainer;

  @NonNull
  public final CoordinatorLayout rootContainer;

  public PreorderCheckoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView checkoutContentContainer,
      @NonNull FragmentNewOrderCheckoutBinding incOrderCheckoutContent,
      @NonNull PreorderHeaderBinding incPreOrderHeaderContainer,
      @NonNull CoordinatorLayout rootContainer) {
    this.rootView = rootView;
    this.checkoutContentContainer = checkoutContentContainer;
    this.incOrderCheckoutContent = incOrderCheckoutContent;
    this.incPreOrderHeaderContainer = incPreOrderHeaderContainer;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderCheckoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the inflated view, not the parent, is always
    // what bind receives.
    View root = inflater.inflate(R.layout.fragment_preorder_checkout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderCheckoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // The id of each lookup is stored first, so a break leaves the failing id for the message
    // after this block.
    missingId: {
      id = R.id.checkoutContentContainer;
      MaterialCardView checkoutContentContainer = rootView.findViewById(id);
      if (checkoutContentContainer == null) {
        break missingId;
      }

      id = R.id.incOrderCheckoutContent;
      View incOrderCheckoutContent = rootView.findViewById(id);
      if (incOrderCheckoutContent == null) {
        break missingId;
      }
      // Any exception from the nested bind, such as a missing view inside the included layout,
      // propagates out of this method uncaught.
      FragmentNewOrderCheckoutBinding binding_incOrderCheckoutContent = FragmentNewOrderCheckoutBinding.bind(incOrderCheckoutContent);

      id = R.id.incPreOrderHeaderContainer;
      View incPreOrderHeaderContainer = rootView.findViewById(id);
      if (incPreOrderHeaderContainer == null) {
        break missingId;
      }
      // The view passed here carries the id incPreOrderHeaderContainer, which the header binding
      // looks up again on the same view.
      PreorderHeaderBinding binding_incPreOrderHeaderContainer = PreorderHeaderBinding.bind(incPreOrderHeaderContainer);

      // The root is cast instead of looked up, so rootContainer and rootView are one object.
      CoordinatorLayout rootContainer = (CoordinatorLayout) rootView;

      return new PreorderCheckoutBinding((CoordinatorLayout) rootView, checkoutContentContainer,
          binding_incOrderCheckoutContent, binding_incPreOrderHeaderContainer, rootContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
