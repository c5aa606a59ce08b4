/*
 * Gives typed access to the views of the bill screen layout, including a list, a floating button,
 * a toolbar and several text views. inflate creates the tree, optionally attaches it, and calls
 * bind, which looks up fifteen children by id in a fixed order and stops at the first one missing.
 * The SwipeRefreshLayout root is stored twice, as rootView and as refreshLayout. If any lookup
 * fails, the resulting NullPointerException names the failing id's resource, so a layout change
 * that drops or renames a view shows up at bind time rather than at first use.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.CustomFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class BillMainBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as refreshLayout.
   */
  @NonNull
  public final SwipeRefreshLayout rootView;

  /**
   * Found by the id actionToolbarBtn, not by an id matching this field's name, so renaming one
   * does not rename the other.
   */
  @NonNull
  public final AppCompatImageView actionToolbarButton;

  @NonNull
  public final LinearLayout additionalInfoContainer;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialCardView contentContainer;

  @NonNull
  public final View contentOverlay;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final DefaultFontTextView invitePinTv;

  @NonNull
  public final CustomFontTextView locationNameTv;

  @NonNull
  public final FloatingActionButton orderMoreBtn;

  @NonNull
  public final DefaultFontTextView passphraseTv;

  /**
   * Found by the id root and cast to ConstraintLayout; because the SwipeRefreshLayout root cannot
   * pass that cast, this must be a view inside the tree.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final DefaultFontTextView tableNumberTv;

  @NonNull
  public final CustomFontTextView titleTv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView usersRv;

  public BillMainBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatImageView actionToolbarButton,
      @NonNull LinearLayout additionalInfoContainer, @NonNull AppBarLayout appBarLayout,
      @NonNull MaterialCardView contentContainer, @NonNull View contentOverlay,
      @NonNull FrameLayout fragmentContainer, @NonNull DefaultFontTextView invitePinTv,
      @NonNull CustomFontTextView locationNameTv, @NonNull FloatingActionButton orderMoreBtn,
      @NonNull DefaultFontTextView passphraseTv, @NonNull ConstraintLayout root,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull DefaultFontTextView tableNumberTv,
      @NonNull CustomFontTextView titleTv, @NonNull Toolbar toolbar,
      @NonNull RecyclerView usersRv) {
    this.rootView = rootView;
    this.actionToolbarButton = actionToolbarButton;
    this.additionalInfoContainer = additionalInfoContainer;
    this.appBarLayout = appBarLayout;
    this.contentContainer = contentContainer;
    this.contentOverlay = contentOverlay;
    this.fragmentContainer = fragmentContainer;
    this.invitePinTv = invitePinTv;
    this.locationNameTv = locationNameTv;
    this.orderMoreBtn = orderMoreBtn;
    this.passphraseTv = passphraseTv;
    this.root = root;
    this.refreshLayout = refreshLayout;
    this.tableNumberTv = tableNumberTv;
    this.titleTv = titleTv;
    this.toolbar = toolbar;
    this.usersRv = usersRv;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BillMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent; the view is added after inflating so bind
    // always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_bill_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillMainBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the error.
    int id;
    // Each step records its id first; a null lookup breaks out here so the message after the block
    // names that id.
    missingId: {
      id = R.id.actionToolbarBtn;
      AppCompatImageView actionToolbarButton = rootView.findViewById(id);
      if (actionToolbarButton == null) {
        break missingId;
      }

      id = R.id.additionalInfoContainer;
      LinearLayout additionalInfoContainer = rootView.findViewById(id);
      if (additionalInfoContainer == null) {
        break missingId;
      }

      // Some ids, like this one, are read from R classes of other packages; the lookup only
      // succeeds if the inflated layout has a view carrying that same int id.
      id = com.talrono.judokit.android.R.id.appBarLayout;
      AppBarLayout appBarLayout = rootView.findViewById(id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentOverlay;
      View contentOverlay = rootView.findViewById(id);
      if (contentOverlay == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = rootView.findViewById(id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.invitePinTv;
      DefaultFontTextView invitePinTv = rootView.findViewById(id);
      if (invitePinTv == null) {
        break missingId;
      }

      id = R.id.locationNameTv;
      CustomFontTextView locationNameTv = rootView.findViewById(id);
      if (locationNameTv == null) {
        break missingId;
      }

      id = R.id.orderMoreBtn;
      FloatingActionButton orderMoreBtn = rootView.findViewById(id);
      if (orderMoreBtn == null) {
        break missingId;
      }

      id = R.id.passphraseTv;
      DefaultFontTextView passphraseTv = rootView.findViewById(id);
      if (passphraseTv == null) {
        break missingId;
      }

      id = com.elnono.secretdj.R.id.root;
      ConstraintLayout root = rootView.findViewById(id);
      if (root == null) {
        break missingId;
      }

      // Not looked up: the root itself is cast, so a layout whose root is not a SwipeRefreshLayout
      // fails here with a ClassCastException instead of the missing-view error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      id = R.id.tableNumberTv;
      DefaultFontTextView tableNumberTv = rootView.findViewById(id);
      if (tableNumberTv == null) {
        break missingId;
      }

      id = R.id.titleTv;
      CustomFontTextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = com.elnono.secretdj.R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.usersRv;
      RecyclerView usersRv = rootView.findViewById(id);
      if (usersRv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order; the root goes in twice, once cast as
      // rootView and once as refreshLayout.
      return new BillMainBinding((SwipeRefreshLayout) rootView, actionToolbarButton,
          additionalInfoContainer, appBarLayout, contentContainer, contentOverlay, fragmentContainer,
          invitePinTv, locationNameTv, orderMoreBtn, passphraseTv, root, refreshLayout,
          tableNumberTv, titleTv, toolbar, usersRv);
    }
    // Runs only after a break; getResourceName maps the last stored id to its resource name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
