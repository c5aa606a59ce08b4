/*
 * Wraps the favourites list layout: a frame root holding a recycler list and a text view for the
 * empty state. inflate creates the layout detached, optionally adds it to the parent and calls
 * bind. bind looks up the empty-state text first and then the list, so when both are missing the
 * error names the text's id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;

public final class PreorderFavouritesBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final DefaultFontTextView emptyListText;

  @NonNull
  public final RecyclerView favouritesList;

  public PreorderFavouritesBinding(@NonNull FrameLayout rootView,
      @NonNull DefaultFontTextView emptyListText, @NonNull RecyclerView favouritesList) {
    this.rootView = rootView;
    this.emptyListText = emptyListText;
    this.favouritesList = favouritesList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreorderFavouritesBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.preorder_favourites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreorderFavouritesBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with the id of the missing view.
    int id;
    missingId: {
      id = R.id.emptyListText;
      DefaultFontTextView emptyListText = rootView.findViewById(id);
      if (emptyListText == null) {
        break missingId;
      }

      id = R.id.favouritesList;
      RecyclerView favouritesList = rootView.findViewById(id);
      if (favouritesList == null) {
        break missingId;
      }

      // The frame cast happens only after both children are found; a root that is not a
      // FrameLayout throws ClassCastException instead of the missing-view error.
      return new PreorderFavouritesBinding((FrameLayout) rootView, emptyListText, favouritesList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
