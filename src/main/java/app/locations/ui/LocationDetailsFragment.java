/*
 * Shows one location's details. The id given to newInstance is passed to the presenter in
 * onCreate. setupViews subscribes to the presenter's location stream and binds each emitted
 * Location into the header image, expandable description, contact rows, social icons and a column
 * of action buttons built from the location's button list. Row and icon clicks go straight to
 * presenter methods. Action buttons get listeners from CtaListenerFactory, with preorder, checkin
 * and tabs swapped for a sign-in prompt when the user is logged out. The checkin and tabs buttons
 * are kept so their labels can follow stored state and bus check-in and check-out events.
 */
package app.locations.ui;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.core.view.ViewCompat;

import androidx.appcompat.widget.AppCompatButton;
import androidx.transition.TransitionManager;

import com.elnono.tenants.brakspear.R;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.Links;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.view.BannerSize;
import com.ssmctech.peppersdk.model.view.ItemType;

import app.api.AppEvents;
import app.api.repository.StorageHelper;
import app.checkout.support.AnalyticsManager;
import app.checkout.support.TenantSettingsManager;
import app.ui.decorator.UiSettings2;
import app.ui.anim.DialogUtils;
import app.ui.anim.EditTextUtils;
import app.ui.anim.ImageLoader;
import app.ui.base.BaseBindingFragment;
import app.ui.base.optional.ClickHelper;
import app.ui.binding.LocationsDetailsFragmentBinding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.modules.CtaListenerFactory;
import com.squareup.otto.Subscribe;

import kotlin.jvm.functions.Function3;

import java.util.Map;

/**
 * A screen that shows the location details.
 */
public class LocationDetailsFragment
    extends BaseBindingFragment<LocationDetailsView, LocationDetailsPresenter, LocationsDetailsFragmentBinding>
    implements LocationDetailsView {

  /**
   * Bundle key for the location id. newInstance writes it, and onCreate and onUserCheckedIn read
   * it back.
   */
  private static final String ARG_LOCATION = "location";

  /**
   * Set from a resource in setupViews and used both as the collapsed line limit and as the
   * threshold for showing the toggle. It must differ from Integer.MAX_VALUE, which marks the
   * expanded state.
   */
  public int collapsedMaxLines;
  /**
   * Starts empty so getTitle2 returns a non-null title before the first location is bound.
   */
  public String locationTitle = "";

  /**
   * Assigned by LocationDetailsFragmentInjector. storageHelper and configDataManager are read in
   * setupViews, so injection has to happen before the views are set up.
   */
  public StorageHelper storageHelper;
  public UiSettings2 templatedUiSettings;
  public CtaListenerFactory ctaListenerFactory;
  public TenantSettingsManager configDataManager;

  /**
   * Null until addLocationButtons meets a CHECKIN or TABS button; when a location lists several of
   * one type, the last one is kept. The titles hold the label that is restored when the user is
   * not checked in, or has no order, at this location.
   */
  public Button checkinButton, tabsButton;
  public String checkinButtonTitle, tabsButtonTitle;


  //region Lifecycle

  public static LocationDetailsFragment newInstance(String locationId) {
    LocationDetailsFragment fragment = new LocationDetailsFragment();
    Bundle args = new Bundle();
    args.putString(ARG_LOCATION, locationId);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Needs the arguments set by newInstance. A fragment created without them gets null from
    // getArguments() and throws here.
    presenter.loadLocation(getArguments().getString(ARG_LOCATION));
  }

  //endregion


  //region UI

  @Override
  public Function3<LayoutInflater, ViewGroup, Boolean, LocationsDetailsFragmentBinding> getBindingInflater() {
    return LocationsDetailsFragmentBinding::inflate;
  }

  @Override
  public String getTitle2() {
    return locationTitle;
  }


  @Override
  public void setupViews() {
    // The star is offered only to logged-in users when multiple locations are enabled. It starts
    // unstarred, and bindLocation sets the real state once a location arrives.
    if (storageHelper.isLoggedIn() && configDataManager.areMultipleLocationsEnabled()) {
      getBinding().favouritesToggle.setup(getString(R.string.favourites_remove), getString(R.string.favourites_add), templatedUiSettings);
      getBinding().favouritesToggle.setStar(false);
    } else {
      getBinding().favouritesToggle.setVisibility(View.GONE);
    }

    uiDecorator.decorateBannerContainer(getBinding().imageViewContainer);

    // The description starts collapsed to this many lines, and onDescriptionToggle switches
    // between this value and Integer.MAX_VALUE.
    collapsedMaxLines = getResources().getInteger(R.integer.locationDetailsMaxLines);
    getBinding().description.setMaxLines(collapsedMaxLines);
    uiDecorator.decorateBodyText(getBinding().description);

    uiDecorator.decoratePrimaryButton(getBinding().directions);

    getBinding().descriptionShowMoreText.setTextColor(templatedUiSettings.getLinkColor());
    ViewCompat.setBackgroundTintList(getBinding().descriptionShowMoreText, ColorStateList.valueOf(uiDecorator.getAccentColor()));

    getBinding().share.setImageTintList(ColorStateList.valueOf(uiDecorator.getUiSettings().getTintColor()));

    // Subscribing after collapsedMaxLines is set means every bindLocation call, and the layout
    // listener it installs, sees the collapsed limit. Errors are only printed, leaving the screen
    // as it was.
    addDisposable(presenter.observeLocation()
        .subscribe((this::bindLocation), Throwable::printStackTrace));

    // The address row and the directions button share one handler, as do the description and its
    // toggle text below.
    getBinding().address.setOnClickListener(view -> onDirectionsClick());
    getBinding().telephone.setOnClickListener(view -> onPhoneClick());
    getBinding().email.setOnClickListener(view -> onEmailClick());
    getBinding().facebook.setOnClickListener(view -> onFacebookClick());
    getBinding().foursquare.setOnClickListener(view -> onFoursquareClick());
    getBinding().citymapper.setOnClickListener(view -> onCitymapperClick());
    getBinding().hailo.setOnClickListener(view -> onHailoClick());
    getBinding().uber.setOnClickListener(view -> onUberClick());
    getBinding().twitter.setOnClickListener(view -> onTwitterClick());
    getBinding().instagram.setOnClickListener(view -> onInstagramClick());
    getBinding().share.setOnClickListener(view -> onShareClick());
    getBinding().directions.setOnClickListener(view -> onDirectionsClick());
    getBinding().favouritesToggle.setOnClickListener(view -> onFavouriteClick());
    getBinding().description.setOnClickListener(view -> onDescriptionToggle());
    getBinding().descriptionShowMoreText.setOnClickListener(view -> onDescriptionToggle());
  }

  /**
   * Posted by updateDescriptionToggle rather than called directly, because that method runs inside
   * a layout-change callback.
   */
  private void requestDescriptionLayout() {
    getBinding().descriptionShowMoreText.requestLayout();
  }

  private void onDescriptionLayoutChanged(Location location, View v, int left, int top, int right, int bottom,
                                          int oldLeft, int oldTop, int oldRight, int oldBottom) {
    // A pass that leaves the bounds as they were changes nothing; answering it would request the
    // next pass, for ever.
    if (left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) return;
    // Shows the toggle only when the description, wrapped at the view's current width (right minus
    // left), needs more lines than the collapsed limit. With a limit of 3, a count of 5 shows it
    // and a count of 3 hides it. The label follows the current expanded state.
    updateDescriptionToggle(collapsedMaxLines < EditTextUtils.countLines(getBinding().description.getTextSize(), location.getDescription(), right - left), isDescriptionExpanded());
  }

  public final void bindLocation(Location location) {
    // The title is stored before updateHostTitle so the host reads the new value through
    // getTitle2.
    locationTitle = location.getTitle();
    updateHostTitle();

    // A null or blank URL skips loading and leaves the image view as the layout set it.
    if (location.getMainImageUrl() != null && !location.getMainImageUrl().trim().isEmpty()) {
      ImageLoader.load(getBinding().imageView, location.getMainImageUrl(), true, true, BannerSize.FAVOURITE);
    }

    getBinding().description.setText(location.getDescription());
    // The listener captures this location so the line count uses its description. It fires on each
    // later change of the description's bounds, such as after expanding.
    getBinding().description.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) ->
        onDescriptionLayoutChanged(location, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

    addLocationButtons(location);
    bindLinks(location);
    bindContacts(location);

    // The star state comes from the presenter rather than the Location and is set after all other
    // views are filled.
    getBinding().favouritesToggle.setStar(presenter.isFavourite());
  }

  public final void bindContacts(Location location) {
    // Expects getContacts() and getAddress() to be non-null. A missing "phone" or "email" key,
    // like a null full address, hides its row; present values are shown in the templated link
    // colour.
    Map<String, String> contacts = location.getContacts();
    if (location.getAddress().getFullAddress() == null) {
      getBinding().address.setVisibility(View.GONE);
    } else {
      getBinding().address.setText(location.getAddress().getFullAddress());
      getBinding().address.setTextColor(templatedUiSettings.getLinkColor());
    }

    if (contacts.get("phone") == null) {
      getBinding().telephone.setVisibility(View.GONE);
    } else {
      getBinding().telephone.setText(contacts.get("phone"));
      getBinding().telephone.setTextColor(templatedUiSettings.getLinkColor());
    }

    if (contacts.get("email") == null) {
      getBinding().email.setVisibility(View.GONE);
    } else {
      getBinding().email.setText(contacts.get("email"));
      getBinding().email.setTextColor(templatedUiSettings.getLinkColor());
    }
  }

  public final void bindLinks(Location location) {
    // With no Links object the icons keep their layout visibility. Otherwise each icon is shown or
    // removed by its own enabled flag.
    Links links = location.getLinks();
    if (links != null) {
      getBinding().twitter.setVisibility(links.twitterEnabled() ? View.VISIBLE : View.GONE);
      getBinding().citymapper.setVisibility(links.citymapperEnabled() ? View.VISIBLE : View.GONE);
      getBinding().facebook.setVisibility(links.facebookEnabled() ? View.VISIBLE : View.GONE);
      getBinding().hailo.setVisibility(links.hailoEnabled() ? View.VISIBLE : View.GONE);
      getBinding().instagram.setVisibility(links.instagramEnabled() ? View.VISIBLE : View.GONE);
      getBinding().uber.setVisibility(links.uberEnabled() ? View.VISIBLE : View.GONE);
      getBinding().foursquare.setVisibility(links.foursquareEnabled() ? View.VISIBLE : View.GONE);
    }
  }

  public final void addLocationButtons(Location location) {
    // Create the Button views to add to the original layout
    boolean isLoggedIn = storageHelper.isLoggedIn();
    // Each entry becomes a full-width AppCompatButton, appended to the buttons container in list
    // order with a medium_padding bottom margin. setAllCaps(false) keeps the title's own casing.
    for (Location.LocationButton locationButton : location.getButtons()) {
      Button button = new AppCompatButton(getContext());
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.bottomMargin = getResources().getDimensionPixelSize(com.elnono.secretdj.R.dimen.medium_padding);
      button.setLayoutParams(params);
      button.setText(locationButton.getTitle());
      button.setAllCaps(false);

      // keep the reference of checkin button because of the multiple logic for setting the correct text of the button according to
      // the current checkin state
      if (locationButton.getItemType() == ItemType.CHECKIN) {
        checkinButton = button;
        checkinButtonTitle = locationButton.getTitle();
        // The label is set right away from the stored checkin, so a user already checked in here
        // sees the checkout text.
        updateCheckinButton(location.get_id());
      } else if (locationButton.getItemType() == ItemType.TABS) {
        tabsButton = button;
        tabsButtonTitle = locationButton.getTitle();
        // An open order at this location gives the tabs button the active-tab label from the
        // start.
        updateTabsButton(location);
      }

      // Style the button
      if (locationButton.getStyle() == Location.Style.PRIMARY) {
        uiDecorator.decoratePrimaryButton(button);
      } else {
        uiDecorator.decorateSecondaryButton(button);
      }

      // On click tasks
      View.OnClickListener buttonListener;
      // Opening times use the location's alternative text when it is non-empty, and otherwise the
      // dialog of presenter.getOpeningTimes(). Preorder, checkin and tabs need login and otherwise
      // prompt sign-in. Browser opens the button's URL, and any other type gets a null listener.
      switch (locationButton.getItemType()) {
        case OPENING_TIMES:
          if (location.getAlternativeOpeningHoursText() != null && !location.getAlternativeOpeningHoursText().isEmpty()) {
            buttonListener = ctaListenerFactory.createTextListener(getString(R.string.opening_times_screen_title), location.getAlternativeOpeningHoursText());
          } else {
            buttonListener = createOpeningTimesListener();
          }
          break;
        case PREORDER:
          buttonListener = isLoggedIn ? ctaListenerFactory.createPreorderListener(location) : createLoginPromptListener();
          break;
        case CHECKIN:
          buttonListener = isLoggedIn ? ctaListenerFactory.createCheckinListener(location) : createLoginPromptListener();
          break;
        case TABS:
          buttonListener = isLoggedIn ? ctaListenerFactory.createTabsListener(location) : createLoginPromptListener();
          break;
        case BROWSER:
          buttonListener = ctaListenerFactory.createBrowserListener(locationButton.getUrl());
          break;
        default:
          buttonListener = null;
      }
      // The analytics logger, carrying the location id and the button's action, is handed to
      // ClickHelper.wrap for every button, including those whose listener is null.
      button.setOnClickListener(ClickHelper.wrap(buttonListener, () -> {
        AnalyticsManager.getInstance().logLocationButtonClick(location.get_id(), locationButton.getAction());
      }));

      getBinding().buttons.addView(button);
    }
  }

  public final View.OnClickListener createOpeningTimesListener() {
    return view -> showOpeningTimesDialog(view);
  }

  public final View.OnClickListener createLoginPromptListener() {
    return view -> showLoginDialog(view);
  }

  /**
   * Ignores the clicked view and only shows the sign-in dialog.
   */
  private void showLoginDialog(View view) {
    navigationCallback.showSignInDialog();
  }

  private void showOpeningTimesDialog(View view) {
    // Opening times are taken from the presenter at click time, not from the bound Location.
    DialogUtils.showDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_OPENING_TIMES, presenter.getOpeningTimes()), getChildFragmentManager());
  }

  //endregion


  //region Description handling

  public final boolean isDescriptionExpanded() {
    // Integer.MAX_VALUE is the expanded marker, and setDescriptionExpanded writes exactly that
    // value, so the two stay consistent.
    return getBinding().description.getMaxLines() == Integer.MAX_VALUE;
  }

  public final void setDescriptionExpanded(boolean expanded) {
    // Animates the max-lines change across the fragment's root view, which must be a ViewGroup for
    // this cast.
    TransitionManager.beginDelayedTransition((ViewGroup) getView());

    getBinding().description.setMaxLines(expanded ? Integer.MAX_VALUE : collapsedMaxLines);
  }

  /**
   * Called from the layout listener with whether the toggle is needed and whether the text is
   * expanded; shown=true and expanded=false gives a visible show-more label. Skipping unchanged
   * values keeps the callback from redoing view updates on every layout pass.
   */
  public final void updateDescriptionToggle(boolean shown, boolean expanded) {
    int visibility = shown ? View.VISIBLE : View.GONE;
    int stringId = expanded ? R.string.location_details_show_less : R.string.location_details_show_more;
    String text = getString(stringId);

    // Change the visibility only if needed.
    if (visibility != getBinding().descriptionShowMoreText.getVisibility()) {
      getBinding().descriptionShowMoreText.setVisibility(visibility);
    }
    // Change the text only if needed. Notice the null-safety.
    if (!TextUtils.equals(getBinding().descriptionShowMoreText.getText(), text)) {
      getBinding().descriptionShowMoreText.setText(text);
    }

    // Request the layout on the next pass rather than synchronously.
    getBinding().descriptionShowMoreText.post(this::requestDescriptionLayout);
  }

  //endregion


  //region Click listeners

  public void onPhoneClick() {
    // These row and icon handlers forward to the presenter with no arguments; the fragment passes
    // no location data.
    presenter.callPhone();
  }

  public void onEmailClick() {
    presenter.sendEmail();
  }

  public void onFacebookClick() {
    presenter.openFacebook();
  }

  public void onFoursquareClick() {
    presenter.openFoursquare();
  }

  public void onCitymapperClick() {
    presenter.openCitymapper();
  }

  public void onHailoClick() {
    presenter.openHailo();
  }

  public void onUberClick() {
    presenter.openUber();
  }

  public void onTwitterClick() {
    presenter.openTwitter();
  }

  public void onInstagramClick() {
    presenter.openInstagram();
  }

  /**
   * Share location.
   */
  public void onShareClick() {
    presenter.shareLocation();
  }

  /**
   * Called when we click on the address or the directions button.
   */
  public void onDirectionsClick() {
    presenter.openDirections();
  }

  public void onFavouriteClick() {
    // Login is checked at click time because the state read in setupViews can change while the
    // screen is open.
    if (!storageHelper.isLoggedIn()) {
      navigationCallback.showSignInDialog();
    } else {
      presenter.toggleFavourite();
    }
  }

  /**
   * Called when we click on the description, or the "show more" view.
   */
  public void onDescriptionToggle() {
    // Flips the state. Once the description's bounds change, the layout listener updates the
    // toggle label to match.
    boolean expanded = isDescriptionExpanded();
    setDescriptionExpanded(!expanded);
  }

  //endregion


  //region Helpers

  public final void updateCheckinButton(String locationId) {
    // Does nothing when there is no checkin button. A stored checkin at location "A" with
    // locationId "A" gives the checkout label; a different id or no checkin restores the original
    // title.
    if (checkinButton == null) return;
    Checkin checkin = storageHelper.getCheckin();
    boolean checkedIn = checkin != null && TextUtils.equals(checkin.getLocationId(), locationId);
    if (checkedIn) {
      checkinButton.setText(R.string.cta_checkout);
    } else {
      checkinButton.setText(checkinButtonTitle);
    }
  }

  public final void updateTabsButton(Location location) {
    if (tabsButton == null) return;
    // Makes the same comparison against the current order's location id to choose the active-tab
    // label.
    OrderV4 session = storageHelper.getCurrentOrder();
    if (session != null && TextUtils.equals(session.getLocationId(), location.get_id())) {
      tabsButton.setText(R.string.cta_tab_active);
    } else {
      tabsButton.setText(tabsButtonTitle);
    }
  }

  //endregion


  //region View contract

  @Override
  public LocationDetailsView getViewContract() {
    return this;
  }

  //endregion


  //region Events

  @Subscribe
  public void onUserCheckedIn(AppEvents.UserCheckedInEvent event) {
    // Reads the id from the arguments, so the label is compared against this screen's location.
    updateCheckinButton(getArguments().getString(ARG_LOCATION));
  }

  @Subscribe
  public void onUserCheckedOut(AppEvents.UserCheckedOutEvent event) {
    // Uses the location id of the checkin carried by the event, not the id of this screen.
    updateCheckinButton(event.checkin.getLocationId());
  }

  //endregion


  //region LocationDetailsView

  @Override
  public void setStarred(boolean starred) {
    getBinding().favouritesToggle.setStar(starred);
  }

  @Override
  public void showError(String s) {
    showErrorMessage3(s);
  }

  //endregion


  @Override
  public String getScreenName() {
    // Fixed screen name returned to the base fragment.
    return "fragLocationsDetails";
  }
}
