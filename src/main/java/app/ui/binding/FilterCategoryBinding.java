/*
 * Gives typed access to a filter category card: its title, the layout holding its contents, and
 * the list of filters. inflate creates the layout and hands the root to bind, which finds each
 * child by id and throws with the name of the first missing one. The root card is kept twice, as
 * rootView and as cardView, and both fields refer to the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class FilterCategoryBinding implements ViewBinding {
  @NonNull
  public final MaterialCardView rootView;

  /**
   * cardView is the same object as rootView, not a separate child.
   */
  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final LinearLayout categoryContents;

  @NonNull
  public final DefaultFontTextView categoryTitle;

  @NonNull
  public final RecyclerView filterList;

  public FilterCategoryBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialCardView cardView, @NonNull LinearLayout categoryContents,
      @NonNull DefaultFontTextView categoryTitle, @NonNull RecyclerView filterList) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryContents = categoryContents;
    this.categoryTitle = categoryTitle;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps parent's layout params on the root while returning the
    // root itself for bind; attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterCategoryBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the missing view so it can be reported.
    int id;
    missingId: {
      // cardView needs no lookup because it is the root. A root that is not a MaterialCardView
      // fails here with ClassCastException before any child is checked.
      MaterialCardView cardView = (MaterialCardView) rootView;

      id = R.id.categoryContents;
      LinearLayout categoryContents = rootView.findViewById(id);
      if (categoryContents == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      DefaultFontTextView categoryTitle = rootView.findViewById(id);
      if (categoryTitle == null) {
        break missingId;
      }

      // filterList is the last child checked, so it is reported only when categoryContents and
      // categoryTitle were both found.
      id = R.id.filterList;
      RecyclerView filterList = rootView.findViewById(id);
      if (filterList == null) {
        break missingId;
      }

      return new FilterCategoryBinding((MaterialCardView) rootView, cardView, categoryContents,
          categoryTitle, filterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
