/*
 * Wraps the dialog_locations layout so callers reach its cancel button, map container, locations
 * list and two text views through typed final fields instead of repeated lookups. inflate builds
 * the view tree and hands it to bind, which finds each child by id, casts it and builds the
 * holder. getRoot returns the top LinearLayout. A caller that already has an inflated view can
 * call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;

public final class DialogLocationsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  /**
   * Resolved in bind from R.id.btnCancel.
   */
  @NonNull
  public final PepperButton cancelButton;

  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final RecyclerView locationsRecycler;

  /**
   * Resolved from R.id.tvText1.
   */
  @NonNull
  public final DefaultFontTextView primaryText;

  @NonNull
  public final DefaultFontTextView titleText;

  /**
   * Stores the views as given; bind is the path that checks each one is present before calling
   * this.
   */
  public DialogLocationsBinding(@NonNull LinearLayout rootView,
      @NonNull PepperButton cancelButton, @NonNull FrameLayout mapContainer,
      @NonNull RecyclerView locationsRecycler, @NonNull DefaultFontTextView primaryText,
      @NonNull DefaultFontTextView titleText) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.mapContainer = mapContainer;
    this.locationsRecycler = locationsRecycler;
    this.primaryText = primaryText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent and attach false, the inflater uses parent only to build layout params, so
    // attaching stays under this method's control.
    View root = inflater.inflate(R.layout.dialog_locations, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btnCancel;
      PepperButton cancelButton = (PepperButton) rootView.findViewById(id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.flMap;
      FrameLayout mapContainer = (FrameLayout) rootView.findViewById(id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.rvLocations;
      RecyclerView locationsRecycler = (RecyclerView) rootView.findViewById(id);
      if (locationsRecycler == null) {
        break missingId;
      }

      id = R.id.tvText1;
      DefaultFontTextView primaryText = (DefaultFontTextView) rootView.findViewById(id);
      if (primaryText == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      DefaultFontTextView titleText = (DefaultFontTextView) rootView.findViewById(id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new DialogLocationsBinding((LinearLayout) rootView, cancelButton, mapContainer,
          locationsRecycler, primaryText, titleText);
    }
    // id still holds the failed lookup. For example, if btnCancel is found but flMap is not, the
    // message names flMap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
