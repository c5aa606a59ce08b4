/*
 * Maps the fragment_locations_details layout, whose root is a ScrollView, onto 19 typed child
 * views, plus the root. The children cover address, contact and description text, a favourites
 * toggle, directions and share controls, social and travel link icons, and a banner image inside a
 * rounded container. Callers use inflate to build and bind in one step, or bind to wrap a tree
 * that already exists. bind checks the children in a fixed order, and the first one it cannot find
 * stops it with an exception instead of returning a partly filled binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.ui.customViews.DefaultFontTextView;
import com.elnono.tenants.tenantname.ui.customViews.GrayscaleImageView;
import com.elnono.tenants.tenantname.ui.customViews.PepperButton;
import com.elnono.tenants.tenantname.ui.customViews.RoundedFrameLayout;
import com.elnono.tenants.tenantname.ui.customViews.StaredButton;
import com.elnono.tenants.tenantname.ui.customViews.v4.BannerImageView;

public final class LocationsDetailsFragmentBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final DefaultFontTextView address;

  @NonNull
  public final LinearLayout buttons;

  @NonNull
  public final ImageView citymapper;

  @NonNull
  public final DefaultFontTextView description;

  @NonNull
  public final AppCompatTextView descriptionShowMoreText;

  @NonNull
  public final PepperButton directions;

  @NonNull
  public final DefaultFontTextView email;

  @NonNull
  public final ImageView facebook;

  @NonNull
  public final StaredButton favouritesToggle;

  @NonNull
  public final GrayscaleImageView foursquare;

  @NonNull
  public final GrayscaleImageView hailo;

  @NonNull
  public final BannerImageView imageView;

  @NonNull
  public final RoundedFrameLayout imageViewContainer;

  @NonNull
  public final ImageView instagram;

  @NonNull
  public final FlexboxLayout linksLayout;

  @NonNull
  public final ImageView share;

  @NonNull
  public final DefaultFontTextView telephone;

  @NonNull
  public final ImageView twitter;

  @NonNull
  public final ImageView uber;

  public LocationsDetailsFragmentBinding(@NonNull ScrollView rootView,
      @NonNull DefaultFontTextView address, @NonNull LinearLayout buttons,
      @NonNull ImageView citymapper, @NonNull DefaultFontTextView description,
      @NonNull AppCompatTextView descriptionShowMoreText, @NonNull PepperButton directions,
      @NonNull DefaultFontTextView email, @NonNull ImageView facebook,
      @NonNull StaredButton favouritesToggle, @NonNull GrayscaleImageView foursquare,
      @NonNull GrayscaleImageView hailo, @NonNull BannerImageView imageView,
      @NonNull RoundedFrameLayout imageViewContainer, @NonNull ImageView instagram,
      @NonNull FlexboxLayout linksLayout, @NonNull ImageView share,
      @NonNull DefaultFontTextView telephone, @NonNull ImageView twitter,
      @NonNull ImageView uber) {
    this.rootView = rootView;
    this.address = address;
    this.buttons = buttons;
    this.citymapper = citymapper;
    this.description = description;
    this.descriptionShowMoreText = descriptionShowMoreText;
    this.directions = directions;
    this.email = email;
    this.facebook = facebook;
    this.favouritesToggle = favouritesToggle;
    this.foursquare = foursquare;
    this.hailo = hailo;
    this.imageView = imageView;
    this.imageViewContainer = imageViewContainer;
    this.instagram = instagram;
    this.linksLayout = linksLayout;
    this.share = share;
    this.telephone = telephone;
    this.twitter = twitter;
    this.uber = uber;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * The returned binding holds the same root view that is attached to the parent when
   * attachToParent is true. getRoot returns that root.
   */
  @NonNull
  public static LocationsDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so that inflate returns the layout's ScrollView rather than the
    // parent. When a parent is given, it still supplies the layout params, and addView below
    // appends the root as the parent's last child.
    View root = inflater.inflate(R.layout.fragment_locations_details, parent, false);
    // A true attachToParent with a null parent fails inside parent.addView, so callers that pass
    // no parent must pass false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocationsDetailsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below. Because id
    // is reassigned before each findViewById, its value after a break always names the lookup that
    // returned null.
    missingId: {
      id = R.id.address;
      // findViewById searches rootView and all of its descendants, and its generic return type is
      // cast at this assignment. A view that has this id but is not a DefaultFontTextView
      // therefore throws ClassCastException here instead of breaking out.
      DefaultFontTextView address = rootView.findViewById(id);
      if (address == null) {
        break missingId;
      }

      id = R.id.buttons;
      LinearLayout buttons = rootView.findViewById(id);
      if (buttons == null) {
        break missingId;
      }

      id = R.id.citymapper;
      // citymapper, facebook, instagram, share, twitter and uber are all bound as plain ImageView,
      // so any ImageView subclass in the layout passes the cast.
      ImageView citymapper = rootView.findViewById(id);
      if (citymapper == null) {
        break missingId;
      }

      id = R.id.description;
      DefaultFontTextView description = rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionShowMoreText;
      AppCompatTextView descriptionShowMoreText = rootView.findViewById(id);
      if (descriptionShowMoreText == null) {
        break missingId;
      }

      id = R.id.directions;
      PepperButton directions = rootView.findViewById(id);
      if (directions == null) {
        break missingId;
      }

      id = R.id.email;
      DefaultFontTextView email = rootView.findViewById(id);
      if (email == null) {
        break missingId;
      }

      id = R.id.facebook;
      ImageView facebook = rootView.findViewById(id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.favouritesToggle;
      StaredButton favouritesToggle = rootView.findViewById(id);
      if (favouritesToggle == null) {
        break missingId;
      }

      id = R.id.foursquare;
      // foursquare and hailo need the GrayscaleImageView type, unlike the other link icons, which
      // are plain ImageView.
      GrayscaleImageView foursquare = rootView.findViewById(id);
      if (foursquare == null) {
        break missingId;
      }

      id = R.id.hailo;
      GrayscaleImageView hailo = rootView.findViewById(id);
      if (hailo == null) {
        break missingId;
      }

      id = R.id.imageView;
      BannerImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.imageViewContainer;
      RoundedFrameLayout imageViewContainer = rootView.findViewById(id);
      if (imageViewContainer == null) {
        break missingId;
      }

      id = R.id.instagram;
      ImageView instagram = rootView.findViewById(id);
      if (instagram == null) {
        break missingId;
      }

      id = R.id.linksLayout;
      FlexboxLayout linksLayout = rootView.findViewById(id);
      if (linksLayout == null) {
        break missingId;
      }

      id = R.id.share;
      ImageView share = rootView.findViewById(id);
      if (share == null) {
        break missingId;
      }

      id = R.id.telephone;
      DefaultFontTextView telephone = rootView.findViewById(id);
      if (telephone == null) {
        break missingId;
      }

      id = R.id.twitter;
      ImageView twitter = rootView.findViewById(id);
      if (twitter == null) {
        break missingId;
      }

      // uber is the last lookup. If several views are missing, the one that comes first in this
      // order is the one reported.
      id = R.id.uber;
      ImageView uber = rootView.findViewById(id);
      if (uber == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ScrollView; any other root type throws
      // ClassCastException here after every lookup has succeeded. The arguments must stay in the
      // constructor's parameter order, because several neighbouring parameters share a type and a
      // swap would still compile.
      return new LocationsDetailsFragmentBinding((ScrollView) rootView, address, buttons, citymapper,
          description, descriptionShowMoreText, directions, email, facebook, favouritesToggle,
          foursquare, hailo, imageView, imageViewContainer, instagram, linksLayout, share, telephone,
          twitter, uber);
    }
    // getResourceName turns the numeric id into a readable "package:type/entry" name for the
    // message. It throws Resources.NotFoundException if the id does not exist in the app's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
