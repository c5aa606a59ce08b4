/*
 * Binds the start-order screen: a coordinator root holding a toolbar include, a scrolling main
 * fragment container, a secondary fragment container, and a bottom sheet card with its header,
 * close button, expand arrow and footer header. inflate(inflater) is a shortcut with no parent and
 * no attaching. The three-argument inflate inflates detached, optionally adds the root to the
 * parent and calls bind. bind looks up each child in order, binds the included toolbar through
 * ToolbarTitleBinding, and throws for the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class StartOrderBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final MaterialCardView bottomSheetContainer;

  @NonNull
  public final LinearLayout bottomSheetHeader;

  @NonNull
  public final DefaultFontTextView bottomSheetHeaderTv;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final LinearLayout footerHeader;

  @NonNull
  public final DefaultFontTextView footerHeaderTv;

  /**
   * A nested binding rather than a view: its views come from ToolbarTitleBinding.bind applied to
   * the included layout's root.
   */
  @NonNull
  public final ToolbarTitleBinding incToolbar;

  @NonNull
  public final FrameLayout mainFragmentContainer;

  @NonNull
  public final NestedScrollView mainFragmentContainerParent;

  @NonNull
  public final FrameLayout secondaryFragmentContainer;

  public StartOrderBinding(@NonNull CoordinatorLayout root,
      @NonNull MaterialCardView bottomSheetContainer, @NonNull LinearLayout bottomSheetHeader,
      @NonNull DefaultFontTextView bottomSheetHeaderTv, @NonNull ImageView closeBtn,
      @NonNull ImageView expandArrow, @NonNull LinearLayout footerHeader,
      @NonNull DefaultFontTextView footerHeaderTv, @NonNull ToolbarTitleBinding incToolbar,
      @NonNull FrameLayout mainFragmentContainer,
      @NonNull NestedScrollView mainFragmentContainerParent,
      @NonNull FrameLayout secondaryFragmentContainer) {
    this.root = root;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetHeader = bottomSheetHeader;
    this.bottomSheetHeaderTv = bottomSheetHeaderTv;
    this.closeBtn = closeBtn;
    this.expandArrow = expandArrow;
    this.footerHeader = footerHeader;
    this.footerHeaderTv = footerHeaderTv;
    this.incToolbar = incToolbar;
    this.mainFragmentContainer = mainFragmentContainer;
    this.mainFragmentContainerParent = mainFragmentContainerParent;
    this.secondaryFragmentContainer = secondaryFragmentContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static StartOrderBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a parent.
    // attachToParent is false, so addView is never reached with the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StartOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start_order, parent, false);
    // When parent is null, attachToParent must be false, since this branch calls addView on the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StartOrderBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.bottomSheetContainer;
      // Lookups run in field order, so bottomSheetContainer's id is the one reported if several
      // children are missing.
      MaterialCardView bottomSheetContainer = rootView.findViewById(id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheetHeader;
      LinearLayout bottomSheetHeader = rootView.findViewById(id);
      if (bottomSheetHeader == null) {
        break missingId;
      }

      id = R.id.bottomSheetHeaderTv;
      DefaultFontTextView bottomSheetHeaderTv = rootView.findViewById(id);
      if (bottomSheetHeaderTv == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      ImageView closeBtn = rootView.findViewById(id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = rootView.findViewById(id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.footerHeader;
      LinearLayout footerHeader = rootView.findViewById(id);
      if (footerHeader == null) {
        break missingId;
      }

      id = R.id.footerHeaderTv;
      DefaultFontTextView footerHeaderTv = rootView.findViewById(id);
      if (footerHeaderTv == null) {
        break missingId;
      }

      id = R.id.incToolbar;
      // The include is first fetched as a plain View so that its absence is reported with this id;
      // only then is it handed to ToolbarTitleBinding.bind.
      View incToolbar = rootView.findViewById(id);
      if (incToolbar == null) {
        break missingId;
      }
      // Any failure inside ToolbarTitleBinding.bind surfaces here, before mainFragmentContainer
      // and the later ids are checked.
      ToolbarTitleBinding binding_incToolbar = ToolbarTitleBinding.bind(incToolbar);

      id = R.id.mainFragmentContainer;
      FrameLayout mainFragmentContainer = rootView.findViewById(id);
      if (mainFragmentContainer == null) {
        break missingId;
      }

      id = R.id.mainFragmentContainerParent;
      NestedScrollView mainFragmentContainerParent = rootView.findViewById(id);
      if (mainFragmentContainerParent == null) {
        break missingId;
      }

      id = R.id.secondaryFragmentContainer;
      FrameLayout secondaryFragmentContainer = rootView.findViewById(id);
      if (secondaryFragmentContainer == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all eleven children resolve; a different
      // root type throws ClassCastException.
      return new StartOrderBinding((CoordinatorLayout) rootView, bottomSheetContainer,
          bottomSheetHeader, bottomSheetHeaderTv, closeBtn, expandArrow, footerHeader,
          footerHeaderTv, binding_incToolbar, mainFragmentContainer, mainFragmentContainerParent,
          secondaryFragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
