/*
 * Holds typed references to every child of fragment_locations that the code looks up: a search row
 * with icon, input, clear button and divider, a map view, a card container, the locations list, a
 * progress bar and a placeholder text. inflate inflates the layout, optionally adds it to parent,
 * and delegates to bind. bind resolves the ten ids in a fixed order and fails fast on the first
 * one that is absent. getRoot exposes the ConstraintLayout at the top.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.PepperEditText;
import com.elnono.tenants.tenantname.ui.customViews.v4.MapView;

public final class FragmentLocationsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final MaterialCardView contentContainer;

  /**
   * Resolved from R.id.locationsList, not from an id that matches the field name.
   */
  @NonNull
  public final RecyclerView locationsRecycler;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout searchContainer;

  /**
   * Typed as a plain View, so bind needs no cast for it and any view class in the layout fits.
   */
  @NonNull
  public final View searchDivider;

  /**
   * Resolved from R.id.searchEt.
   */
  @NonNull
  public final PepperEditText searchInput;

  /**
   * Resolved from R.id.searchIv.
   */
  @NonNull
  public final ImageView searchIcon;

  /**
   * Resolved from R.id.tvPlaceholder.
   */
  @NonNull
  public final DefaultFontTextView placeholderText;

  public FragmentLocationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView clearButton, @NonNull MaterialCardView contentContainer,
      @NonNull RecyclerView locationsRecycler, @NonNull MapView mapView,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout searchContainer,
      @NonNull View searchDivider, @NonNull PepperEditText searchInput,
      @NonNull ImageView searchIcon, @NonNull DefaultFontTextView placeholderText) {
    this.root = rootView;
    this.clearButton = clearButton;
    this.contentContainer = contentContainer;
    this.locationsRecycler = locationsRecycler;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.searchContainer = searchContainer;
    this.searchDivider = searchDivider;
    this.searchInput = searchInput;
    this.searchIcon = searchIcon;
    this.placeholderText = placeholderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentLocationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false even when attachToParent is true. parent still supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.fragment_locations, parent, false);
    // A true flag with a null parent ends in a NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id for the error message.
    int id;
    missingId: {
      // The lookups run in a fixed order, so if several ids are missing, only the first in this
      // sequence is reported.
      id = R.id.clearBtn;
      ImageView clearButton = (ImageView) rootView.findViewById(id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      MaterialCardView contentContainer = (MaterialCardView) rootView.findViewById(id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.locationsList;
      RecyclerView locationsRecycler = (RecyclerView) rootView.findViewById(id);
      if (locationsRecycler == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = (MapView) rootView.findViewById(id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      LinearLayout searchContainer = (LinearLayout) rootView.findViewById(id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchDivider;
      // No cast here, matching the field's plain View type.
      View searchDivider = rootView.findViewById(id);
      if (searchDivider == null) {
        break missingId;
      }

      id = R.id.searchEt;
      PepperEditText searchInput = (PepperEditText) rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.searchIv;
      ImageView searchIcon = (ImageView) rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.tvPlaceholder;
      DefaultFontTextView placeholderText = (DefaultFontTextView) rootView.findViewById(id);
      if (placeholderText == null) {
        break missingId;
      }

      // The cast of rootView here, and each child cast above, throws ClassCastException if the
      // layout uses other view classes.
      return new FragmentLocationsBinding((ConstraintLayout) rootView, clearButton, contentContainer,
          locationsRecycler, mapView, progressBar, searchContainer, searchDivider, searchInput,
          searchIcon, placeholderText);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
