/*
 * Holds the basket screen: a CoordinatorLayout root, a content card, a nested pre-order header
 * binding, an items RecyclerView inside its own card, and a submit button. inflate builds
 * fragment_simple_mpo_basket, attaches it to parent only when asked, and hands the root to bind.
 * bind looks up each child in a fixed order and binds the header subtree through
 * PreorderHeaderBinding.bind. It throws naming the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class SimpleMpoBasketBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaterialCardView contentContainer;

  /**
   * A nested binding rather than a view; its root is the view found under
   * incPreOrderHeaderContainer.
   */
  @NonNull
  public final PreorderHeaderBinding incPreOrderHeaderContainer;

  @NonNull
  public final RecyclerView itemsRv;

  @NonNull
  public final MaterialCardView itemsRvContainer;

  /**
   * Same object as rootView, because bind takes it from the root cast rather than from a lookup.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final PepperButton submitBtn;

  public SimpleMpoBasketBinding(@NonNull CoordinatorLayout rootView,
      @NonNull MaterialCardView contentContainer,
      @NonNull PreorderHeaderBinding incPreOrderHeaderContainer, @NonNull RecyclerView itemsRv,
      @NonNull MaterialCardView itemsRvContainer, @NonNull CoordinatorLayout root,
      @NonNull PepperButton submitBtn) {
    this.rootView = rootView;
    this.contentContainer = contentContainer;
    this.incPreOrderHeaderContainer = incPreOrderHeaderContainer;
    this.itemsRv = itemsRv;
    this.itemsRvContainer = itemsRvContainer;
    this.root = root;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMpoBasketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params here. With attachToParent true it must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.fragment_simple_mpo_basket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMpoBasketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.contentContainer;
      MaterialCardView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.incPreOrderHeaderContainer;
      View incPreOrderHeaderContainer = rootView.findViewById(id);
      if (incPreOrderHeaderContainer == null) {
        break missingId;
      }
      // Runs before itemsRv is looked up, so anything this call throws surfaces ahead of the later
      // checks.
      PreorderHeaderBinding binding_incPreOrderHeaderContainer = PreorderHeaderBinding.bind(incPreOrderHeaderContainer);

      id = R.id.itemsRv;
      RecyclerView itemsRv = rootView.findViewById(id);
      if (itemsRv == null) {
        break missingId;
      }

      id = R.id.itemsRvContainer;
      MaterialCardView itemsRvContainer = rootView.findViewById(id);
      if (itemsRvContainer == null) {
        break missingId;
      }

      // The cast comes after three lookups, so a root of another type passes those checks and then
      // throws ClassCastException here, before submitBtn is checked.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.submitBtn;
      PepperButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      return new SimpleMpoBasketBinding((CoordinatorLayout) rootView, contentContainer,
          binding_incPreOrderHeaderContainer, itemsRv, itemsRvContainer, root, submitBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
