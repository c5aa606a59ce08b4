/*
 * Binds the views of the rv_item_menu_filter_group layout to typed fields. inflate creates the
 * tree and attaches it only on request, then passes it to bind. bind finds the description, title,
 * card and inner RecyclerView in that order, throws naming the first one that is missing, and
 * requires the root to be a FrameLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class MenuFilterGroupBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DefaultFontTextView categoryDescriptionTv;

  @NonNull
  public final DefaultFontTextView categoryTitleTv;

  @NonNull
  public final MaterialCardView contentContainer;

  /**
   * Inner list inside the item; this class only hands out the reference, and the caller sets up
   * its adapter and layout manager.
   */
  @NonNull
  public final RecyclerView filtersRv;

  public MenuFilterGroupBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultFontTextView categoryDescriptionTv,
      @NonNull DefaultFontTextView categoryTitleTv, @NonNull MaterialCardView contentContainer,
      @NonNull RecyclerView filtersRv) {
    this.rootView = rootView;
    this.categoryDescriptionTv = categoryDescriptionTv;
    this.categoryTitleTv = categoryTitleTv;
    this.contentContainer = contentContainer;
    this.filtersRv = filtersRv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuFilterGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Callers whose container adds the view itself, as a RecyclerView does with item views, should
    // pass attachToParent false so the view is not added twice.
    View root = inflater.inflate(R.layout.rv_item_menu_filter_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuFilterGroupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first null breaks to the throw with id still naming that
    // view. For example, a layout without filtersRv fails after three successful lookups, and the
    // message names filtersRv.
    missingId: {
      id = R.id.categoryDescriptionTv;
      DefaultFontTextView categoryDescriptionTv = rootView.findViewById(id);
      if (categoryDescriptionTv == null) {
        break missingId;
      }

      id = R.id.categoryTitleTv;
      DefaultFontTextView categoryTitleTv = rootView.findViewById(id);
      if (categoryTitleTv == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.filtersRv;
      RecyclerView filtersRv = rootView.findViewById(id);
      if (filtersRv == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a FrameLayout; any other root type throws
      // ClassCastException here.
      return new MenuFilterGroupBinding((FrameLayout) rootView, categoryDescriptionTv, categoryTitleTv, contentContainer, filtersRv);
    }
    // Resolves the id of the missing view to its resource name, so the NullPointerException says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
