/*
 * Routes requests for screens, dialogs and outside apps for one BaseActivity, building the
 * fragment, dialog or Intent each needs and handing it on. Fragment screens come from their own
 * factories, sometimes get slide or fade transitions, and go to the shared BackStackNavigator
 * through replaceFragment, replaceAboveRoot, clearAndReplace or addFragment. Whole activities are
 * reached through their launchers or through the startActivity helper. Dialogs are shown with
 * DialogUtils on the activity's support fragment manager, through activity.showDialog, or through
 * the navigator's showDialog and showOtherDialog. openPreOrder, openPreOrderClassic,
 * openPreOrderOc2 and openPreOrderOc2Commerce first check opening hours and may put a
 * closed-location warning before the launch, and the static Defaults bridges fill in omitted
 * arguments for the shorter overloads.
 */
package app.navigation;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.transition.Slide;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.elnono.tenants.tenantname.features.preorder.PreOrderActivity;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.locations.OpeningHours;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.view.ItemType;
import com.ssmctech.peppersdk.model.view.ModuleItemProperties;

import app.ui.base.BaseActivity;
import app.ui.base.BaseBindingFragment;
import app.ui.base.BaseRoundedDialogFragment;
import app.ui.anim.DialogUtils;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.locations.di.MainFragment;
import app.locations.ui.LocationDetailsFragment;
import app.preorder.main.PreOrderFragment;
import app.preorder.basket.BasketFragment;
import app.preorder.main.PreOrderFragment;
import app.preorder.filters.FiltersFragment;
import app.order.modifiers.ProductDetailsFragment;
import app.order.active.ActiveOrderFragment;
import app.mobile.client.core.features.order.flow.contract.OrderMode;
import app.preorder.dialog.SimpleProductDialog;
import app.api.model.Product;
import app.checkout.support.LegalDocumentRepository;
import app.features.main.cart.CartFragment;
import app.account.AccountFragment;
import app.features.main.history.HistoryFragment;
import app.history.details.ActionDetailsFragment;
import app.rewarddetails.RewardDetailsDialogFragment;
import app.features.main.awards.stamp.AwardStampDialogFragment;
import app.features.bill.split.FenroTecFragment;
import app.fenrotec.item.FenroTecByItemFragment;
import app.viewbill.ViewBillFragment;
import app.features.main.legal.LegalDocumentFragment;
import app.locations.list.LocationsFragment;
import features.locations.dialog.LocationsDialogFragment;
import app.payment.registered.view.RegisteredPaymentMethodFragment;
import app.session.timeout.AboutFragment;
import app.activation.mvp.AddSecondaryCredentialFragment;
import app.module.nativecontent.NativeFragment;
import gdpr.enrollment.GdprEnrollmentFragment;
import login.reset.ui.ResetFragment;
import tips.preferences.TipFragment;
import d.i.a.a.g.d.userdetails.UserDetailsFragment;
import app.voucher.redeem.VoucherFragment;
import onboarding.OnboardingFragment;
import passwordreset.PasswordResetFragment;
import auth.login.presenter.LoginFragment;
import ui.tabs.openorjoin.OpenOrJoinFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public final class Navigator {
  /**
   * Fragment screens and the showDialog and showOtherDialog dialogs go through this object; no
   * FragmentManager for screens is held here.
   */
  private final BackStackNavigator navigationManager;

  /**
   * Every Intent, launcher call and DialogUtils fragment manager in this class comes from this
   * activity, so one Navigator serves only the activity it was built with.
   */
  private final BaseActivity<?, ?, ?> activity;

  /**
   * Both arguments are checked up front, so a wrong injection fails when the Navigator is built
   * rather than at its first navigation call.
   */
  public Navigator(@NotNull BaseActivity<?, ?, ?> activity, @NotNull BackStackNavigator navigationManager) {
    Intrinsics.checkParameterIsNotNull(activity, "activity");
    Intrinsics.checkParameterIsNotNull(navigationManager, "navigationManager");
    this.activity = activity;
    this.navigationManager = navigationManager;
  }

  public final void openBootScreen(@Nullable Bundle data) {
    // A null data bundle starts the boot activity with no extras; openWelcome and openMain behave
    // the same way through the same helper.
    startActivity(BootActivity.class, data);
  }

  public final void openPromoFragment() {
    LocationsFragment fragment = LocationsFragment.Companion.newInstance();
    // Uses replaceAboveRoot rather than replaceFragment, the entry also used by
    // showFilteredPicker, openGiftCards, openCart, openModuleItem, openProfile and openAccount.
    navigationManager.replaceAboveRoot(fragment);
  }

  public final LocationsDialogFragment showLocationPicker(@Nullable ItemType itemType,
                                                          @NotNull List<? extends LocationSummary> locationList,
                                                          Function1<? super LocationSummary, Unit> listener) {
    // Only locationList is checked; a null itemType or listener is passed on as is.
    Intrinsics.checkParameterIsNotNull(locationList, "locationList");
    LocationsDialogFragment dialogFragment = LocationsDialogFragment.Companion.newInstance(locationList, itemType);
    // The listener is attached before DialogUtils.show, so it is in place by the time the list
    // appears; the dialog is returned so the caller keeps a handle on it.
    dialogFragment.setOnLocationSelected(listener);
    DialogUtils.show(dialogFragment, activity.getSupportFragmentManager());
    return dialogFragment;
  }

  public final void showFilteredPicker(@Nullable ItemType filter, Function1<? super LocationSummary, Unit> listener) {
    // Unlike showLocationPicker, the list appears as a full screen through the navigator instead
    // of as a dialog, with the filter passed to its factory.
    LocationsFragment fragment = LocationsFragment.Companion.newInstance(filter);
    fragment.setOnLocationSelectedListener(listener);
    navigationManager.replaceAboveRoot(fragment);
  }

  public final void openSlideFragment() {
    LoginFragment fragment = LoginFragment.Companion.newInstance();
    // Slide(BOTTOM) brings the screen up from the bottom edge; the START exit follows layout
    // direction, so it leaves to the left in left-to-right layouts and to the right in
    // right-to-left ones.
    fragment.setEnterTransition(new Slide(Gravity.BOTTOM));
    fragment.setExitTransition(new Slide(Gravity.START));
    navigationManager.replaceFragment(fragment);
  }

  public final void openLocationDetail(@NotNull String locationId) {
    Intrinsics.checkParameterIsNotNull(locationId, "locationId");
    // Builds OpenOrJoinFragment from the id; openLocationMenu takes the same kind of id but opens
    // LocationDetailsFragment.
    OpenOrJoinFragment fragment = OpenOrJoinFragment.factory.newInstance(locationId);
    navigationManager.replaceFragment(fragment);
  }

  public final void openNearestLocation(@NotNull Location nearestLocation) {
    Intrinsics.checkParameterIsNotNull(nearestLocation, "nearestLocation");
    // Builds the same screen as openLocationInfo, a PreOrderFragment for the location through
    // replaceFragment.
    PreOrderFragment fragment = PreOrderFragment.newInstance(nearestLocation);
    navigationManager.replaceFragment(fragment);
  }

  public final void openOrderDetail(@NotNull OrderV4 order) {
    Intrinsics.checkParameterIsNotNull(order, "order");
    ActiveOrderFragment fragment = ActiveOrderFragment.FACTORY.create(order);
    navigationManager.replaceFragment(fragment);
  }

  public final void showCheckout() {
    FenroTecFragment fragment = FenroTecFragment.Companion.newInstance();
    // Enter and exit both slide along the bottom edge, as in showSplitByItem, so the screen rises
    // on entry and drops on exit.
    fragment.setEnterTransition(new Slide(Gravity.BOTTOM));
    fragment.setExitTransition(new Slide(Gravity.BOTTOM));
    navigationManager.replaceFragment(fragment);
  }

  public final void showSplitByItem() {
    FenroTecByItemFragment fragment = FenroTecByItemFragment.FACTORY.create();
    fragment.setEnterTransition(new Slide(Gravity.BOTTOM));
    fragment.setExitTransition(new Slide(Gravity.BOTTOM));
    navigationManager.replaceFragment(fragment);
  }

  public final void openFavourites() {
    UserDetailsFragment fragment = UserDetailsFragment.FACTORY.create();
    navigationManager.replaceFragment(fragment);
  }

  public final void openHistory() {
    HistoryFragment fragment = HistoryFragment.Companion.newInstance();
    navigationManager.replaceFragment(fragment);
  }

  public final void openPreOrderLocation(@NotNull Location preorderLocation) {
    Intrinsics.checkParameterIsNotNull(preorderLocation, "preorderLocation");
    BasketFragment fragment = BasketFragment.newInstance(preorderLocation);
    navigationManager.replaceFragment(fragment);
  }

  public final void openFaq() {
    // newInstance$default with mask 2 leaves the second argument at its default, by the same bit
    // rule as the Defaults bridges below, so only the document type is chosen; openPrivacyAsset
    // and openTerms do the same with ASSET_PRIVACY and ASSET_TERMS.
    LegalDocumentFragment fragment = LegalDocumentFragment.Companion.newInstance$default(LegalDocumentFragment.Companion, LegalDocumentRepository.LegalDocumentType.ASSET_FAQ, null, 2, null);
    navigationManager.replaceFragment(fragment);
  }

  public final void showViewBill() {
    ViewBillFragment fragment = ViewBillFragment.FACTORY.create();
    // The entry slides up from the bottom while the exit fades; clearAndReplace is used here, as
    // in openMenu and openCallbackScreen, rather than replaceFragment.
    fragment.setEnterTransition(new Slide(Gravity.BOTTOM));
    fragment.setExitTransition(new androidx.transition.Fade());
    navigationManager.clearAndReplace(fragment);
  }

  public final void openLoyalty() {
    FiltersFragment fragment = FiltersFragment.newInstance();
    navigationManager.replaceFragment(fragment);
  }

  public final void openGiftCards() {
    VoucherFragment fragment = VoucherFragment.newInstance();
    navigationManager.replaceAboveRoot(fragment);
  }

  public final void openLocationFragment(@Nullable String id) {
    // A null id throws right here, before any fragment is created.
    Intrinsics.checkNotNull(id);
    ResetFragment fragment = ResetFragment.Companion.newInstance(id);
    // END entry and START exit, as in openDetailTransition: in left-to-right layouts the screen
    // comes in from the right and leaves to the left.
    fragment.setEnterTransition(new Slide(Gravity.END));
    fragment.setExitTransition(new Slide(Gravity.START));
    navigationManager.replaceFragment(fragment);
  }

  public final void openWelcome(@Nullable Bundle data) {
    startActivity(WelcomeActivity.class, data);
  }

  public final void openMenu() {
    GdprEnrollmentFragment fragment = GdprEnrollmentFragment.FACTORY.create();
    navigationManager.clearAndReplace(fragment);
  }

  public final void openSettingsPanel() {
    // Builds exactly what openHistory builds: a new HistoryFragment through replaceFragment.
    HistoryFragment fragment = HistoryFragment.Companion.newInstance();
    navigationManager.replaceFragment(fragment);
  }

  public final void dialPhone(@NotNull String phoneNumber) {
    Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
    // ACTION_DIAL opens the dialer with the number filled in and leaves placing the call to the
    // user, so no call permission is needed; for example 0123456 becomes tel:0123456.
    Intent intent = new Intent(Intent.ACTION_DIAL);
    intent.setData(Uri.parse("tel:" + phoneNumber));
    activity.startActivity(intent);
  }

  public final void openAction(@NotNull Action action) {
    Intrinsics.checkParameterIsNotNull(action, "action");
    ActionDetailsFragment fragment = ActionDetailsFragment.Companion.newInstance(action);
    navigationManager.replaceFragment(fragment);
  }

  public final void openPrivacyAsset() {
    LegalDocumentFragment fragment = LegalDocumentFragment.Companion.newInstance$default(LegalDocumentFragment.Companion, LegalDocumentRepository.LegalDocumentType.ASSET_PRIVACY, null, 2, null);
    navigationManager.replaceFragment(fragment);
  }

  public final void closeApp() {
    // Passes null to the activity's onChildFragmentAttached, the hook openBackground calls with a
    // real fragment; what null means there is decided by the activity.
    activity.onChildFragmentAttached(null);
  }

  public final void openMain(@Nullable Bundle data) {
    startActivity(MainActivity.class, data);
  }

  public final void sendEmail(@Nullable String email) {
    // Uri.fromParts encodes the address as the scheme-specific part, and ACTION_SENDTO with a
    // mailto URI limits the handlers to mail apps.
    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
    // createChooser makes the system show a picker titled with the send_email_chooser string every
    // time instead of using a remembered default app.
    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.send_email_chooser)));
  }

  public final void openProductOptions(@NotNull Product product, boolean preorder) {
    Intrinsics.checkParameterIsNotNull(product, "product");
    ProductDetailsFragment fragment = ProductDetailsFragment.newInstance(product, preorder);
    navigationManager.replaceFragment(fragment);
  }

  public final void openCart() {
    CartFragment fragment = CartFragment.newInstance();
    navigationManager.replaceAboveRoot(fragment);
  }

  public final void openDetailTransition(@Nullable String id) {
    // Unlike openLocationFragment, the id goes to newInstance without a null check.
    PasswordResetFragment fragment = PasswordResetFragment.Companion.newInstance(id);
    fragment.setEnterTransition(new Slide(Gravity.END));
    fragment.setExitTransition(new Slide(Gravity.START));
    navigationManager.replaceFragment(fragment);
  }

  public final void showDialog(@Nullable BaseRoundedDialogFragment<?> dialogFragment) {
    // A null dialog throws before activity.showDialog; the closed-location warnings of the
    // pre-order methods below are shown through this method.
    Intrinsics.checkNotNull(dialogFragment);
    activity.showDialog(dialogFragment);
  }

  /**
   * The name the bill screen shows its dialogs by; same as showDialog.
   */
  public final void displayDialog(@Nullable BaseRoundedDialogFragment<?> dialogFragment) {
    showDialog(dialogFragment);
  }

  /**
   * The bill's "order more": opens the location's menu to add to the open order, as
   * openPreOrderOc2 does.
   */
  public final void navigateToLocation(@NotNull Location location, @Nullable String tableId, @NotNull String orderId) {
    // tableId is passed in openPreOrderOc2's suggestions position, so it reaches startOrderToTable
    // as that argument.
    openPreOrderOc2(location, tableId, orderId);
  }

  public final void openDefaultMenu() {
    // Mask 1 marks the only argument as defaulted, so this ends in openCallbackScreen(null): a
    // MainFragment with no refresh listener.
    openCallbackScreenDefaults(this, null, 1, null);
  }

  public final void openCallbackScreen(@Nullable final RefreshListener refreshListener) {
    MainFragment fragment = MainFragment.newInstance();
    // The listener is set before the fragment goes to clearAndReplace, so it is attached before
    // the screen is shown; a null listener is passed on unchanged.
    fragment.setRefreshListener(refreshListener);
    navigationManager.clearAndReplace(fragment);
  }

  public final void openPageByUrl(@Nullable String url) {
    // The url is handed to activity.showMessage as text; no browser or web view is opened here.
    activity.showMessage(url);
  }

  public final void openUrlPair(@Nullable String title, @Nullable String url) {
    // showTitledMessage takes the url first and the title second, the reverse of this method's
    // parameters.
    DialogUtils.showTitledMessage(url, title, activity.getSupportFragmentManager());
  }

  public final void openModuleItem(@Nullable ModuleItemProperties properties) {
    // properties may be null and is passed to the factory without a check.
    NativeFragment fragment = NativeFragment.FACTORY.newInstance(properties);
    navigationManager.replaceAboveRoot(fragment);
  }

  public final void openLocationMenu(@NotNull String locationId) {
    Intrinsics.checkParameterIsNotNull(locationId, "locationId");
    LocationDetailsFragment fragment = LocationDetailsFragment.newInstance(locationId);
    navigationManager.replaceFragment(fragment);
  }

  public final void openSetting() {
    // Mask 1 resets onlyScanQR to false, so this is openSetting(false).
    openSettingDefaults(this, false, 1, null);
  }

  public final void openSetting(boolean onlyScanQR) {
    // showAddCard and showAddCardDialog both reach this with onlyScanQR false.
    RegisteredPaymentMethodFragment fragment = RegisteredPaymentMethodFragment.Companion.newInstance(onlyScanQR);
    navigationManager.replaceFragment(fragment);
  }

  public final void showAddCard() {
    CustomDialogFragment customDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ADD_CARD);
    // Only the first button gets an action here: it opens the payment-method screen through
    // openSettingDefaults with mask 1, i.e. openSetting(false).
    customDialog.setFirstButtonListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        openSettingDefaults(Navigator.this, false, 1, null);
      }
    });
    DialogUtils.show(customDialog, activity.getSupportFragmentManager());
  }

  public final void showAddCardDialog(final @NotNull Runnable okCallback,
                                      final @NotNull Runnable skipCallback,
                                      final @NotNull Runnable dismissCallback) {
    Intrinsics.checkParameterIsNotNull(okCallback, "okCallback");
    Intrinsics.checkParameterIsNotNull(skipCallback, "skipCallback");
    Intrinsics.checkParameterIsNotNull(dismissCallback, "dismissCallback");
    // The soft add-card type, with all three buttons wired, each to its own callback.
    CustomDialogFragment customDialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ADD_CARD_SOFT);
    customDialog.setFirstButtonListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        // Navigation is requested before okCallback runs, so the callback runs after the
        // payment-method screen has already been asked for.
        openSettingDefaults(Navigator.this, false, 1, null);
        okCallback.run();
      }
    });

    // SkipListener and DismissListener both just run the Runnable they wrap; they differ only in
    // the button they sit on.
    customDialog.setSecondButtonListener(new SkipListener(skipCallback));

    customDialog.setThirdButtonListener(new DismissListener(dismissCallback));

    // Back presses and outside touches do not cancel this dialog, leaving the three buttons as the
    // user's choices.
    customDialog.setCancelable(false);

    DialogUtils.show(customDialog, activity.getSupportFragmentManager());
  }

  public final void showSignInDialog() {
    final CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_SIGN_IN_REQUIRED);

    dialog.setFirstButtonListener(
        new View.OnClickListener() {
          public final void onClick(View it) {
            // Mask 2 clears the data argument, so this starts WelcomeActivity with no extras in a
            // fresh task through startActivity.
            startActivityDefaults(Navigator.this, WelcomeActivity.class, null, 2, null);
          }
        }
    );

    // The listener holds this same dialog, so the second button closes it.
    dialog.setSecondButtonListener(new DialogDismissListener(dialog));
    DialogUtils.show(dialog, activity.getSupportFragmentManager());
  }

  public final void showAwardDetail(@NotNull Award award) {
    Intrinsics.checkParameterIsNotNull(award, "award");
    RewardDetailsDialogFragment fragment = RewardDetailsDialogFragment.Companion.newInstance(award);
    DialogUtils.show(fragment, activity.getSupportFragmentManager());
  }

  public final void openTerms() {
    LegalDocumentFragment fragment = LegalDocumentFragment.Companion.newInstance$default(LegalDocumentFragment.Companion, LegalDocumentRepository.LegalDocumentType.ASSET_TERMS, null, 2, null);
    navigationManager.replaceFragment(fragment);
  }

  public final void showAwardSummary(@NotNull Award award) {
    Intrinsics.checkParameterIsNotNull(award, "award");
    AwardStampDialogFragment fragment = AwardStampDialogFragment.Companion.newInstance(award);
    // Takes the same Award type as showAwardDetail but shows AwardStampDialogFragment instead of
    // the reward details dialog.
    DialogUtils.show(fragment, activity.getSupportFragmentManager());
  }

  public final void openOrderStartOtt() {
    // Mask 1 nulls locationId, so StartOrderActivity launches in OTT mode with no location;
    // openOrderStartPat() does the same for PAT.
    openOrderStartOttDefaults(this, null, 1, null);
  }

  public final void openOrderStartOtt(@Nullable String locationId) {
    StartOrderActivity.Companion.launch(activity, OrderMode.OTT, locationId);
  }

  public final void openOrderStartPat(@Nullable String locationId) {
    StartOrderActivity.Companion.launch(activity, OrderMode.PAT, locationId);
  }

  public final void openOrderStartPat() {
    openOrderStartPatDefaults(this, null, 1, null);
  }

  public final void openPreOrder(@NotNull Location location, @Nullable String suggestions, @Nullable String itemType) {
    Intrinsics.checkParameterIsNotNull(location, "location");
    OpeningHours openingHours = location.getOpeningHours();
    // A null OpeningHours throws here, before any dialog or launch.
    Intrinsics.checkExpressionValueIsNotNull(openingHours, "location.openingHours");
    // isOpenNow is read once; if the location opens or closes while the warning is up, the choice
    // already made stands.
    if (!openingHours.isOpenNow()) {
      CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_WARNING);
      // Only the second button gets an action, and it launches the pre-order anyway; the dialog's
      // other buttons keep whatever CustomDialogFragment gives them.
      dialog.setSecondButtonListener(
          new View.OnClickListener() {
            public final void onClick(View it) {
              PreOrderOC2Activity.Launcher.startPreorder(activity, location);
            }
          }
      );
      // Goes through showDialog, hence activity.showDialog, unlike showAddCard and
      // showSignInDialog, which use DialogUtils.show.
      showDialog(dialog);
    } else {
      // An open location skips the warning and gets the same launch the warning's second button
      // makes.
      PreOrderOC2Activity.Launcher.startPreorder(activity, location);
    }
  }

  public final void openPreOrderClassic(@NotNull Location location) {
    Intrinsics.checkParameterIsNotNull(location, "location");
    OpeningHours openingHours = location.getOpeningHours();
    Intrinsics.checkExpressionValueIsNotNull(openingHours, "location.openingHours");
    // Same closed-location guard as openPreOrder, but both branches start PreOrderActivity instead
    // of the PreOrderOC2Activity launcher.
    if (!openingHours.isOpenNow()) {
      CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_WARNING);
      dialog.setSecondButtonListener(
          new View.OnClickListener() {
            public final void onClick(View it) {
              PreOrderActivity.start(activity, location);
            }
          }
      );
      showDialog(dialog);
    } else {
      PreOrderActivity.start(activity, location);
    }
  }

  public final void openLocationInfo(@NotNull Location location) {
    Intrinsics.checkParameterIsNotNull(location, "location");
    PreOrderFragment fragment = PreOrderFragment.newInstance(location);
    navigationManager.replaceFragment(fragment);
  }

  /**
   * Same guard as openPreOrder, but it reopens an existing order through startForOrder. orderId is
   * null when no check number was entered.
   */
  public final void openPreOrderOc2(@NotNull Location location, @Nullable String suggestions, @Nullable String orderId) {
    Intrinsics.checkParameterIsNotNull(location, "location");
    OpeningHours openingHours = location.getOpeningHours();
    Intrinsics.checkExpressionValueIsNotNull(openingHours, "location.openingHours");
    if (!openingHours.isOpenNow()) {
      CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_WARNING);
      dialog.setSecondButtonListener(
          new View.OnClickListener() {
            public final void onClick(View it) {
              // suggestions and orderId are captured when the dialog is built and forwarded
              // unchanged if the user proceeds past the warning.
              PreOrderOC2Activity.Launcher.startOrderToTable(activity, location, suggestions, orderId);
            }
          }
      );
      showDialog(dialog);
    } else {
      PreOrderOC2Activity.Launcher.startOrderToTable(activity, location, suggestions, orderId);
    }
  }

  public final void openPreOrderOc2Commerce(@NotNull Location location) {
    Intrinsics.checkParameterIsNotNull(location, "location");
    OpeningHours openingHours = location.getOpeningHours();
    Intrinsics.checkExpressionValueIsNotNull(openingHours, "location.openingHours");
    // Same guard and same startPreorder launch as openPreOrder, taking only the location.
    if (!openingHours.isOpenNow()) {
      CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_LOCATION_CLOSED_WARNING);
      dialog.setSecondButtonListener(
          new View.OnClickListener() {
            public final void onClick(View it) {
              PreOrderOC2Activity.Launcher.startPreorder(activity, location);
            }
          }
      );
      showDialog(dialog);
    } else {
      PreOrderOC2Activity.Launcher.startPreorder(activity, location);
    }
  }

  public final void openIntroSlide() {
    OnboardingFragment fragment = OnboardingFragment.Companion.newInstance();
    // addFragment instead of replaceFragment; no other method here uses it.
    navigationManager.addFragment(fragment);
  }

  public final void openSignUp() {
    // Mask 2 leaves the launcher's second argument at its default; openSignUpWithCredential
    // instead calls start with a pending credential.
    SignUpActivity.Launcher.startDefaults$default(SignUpActivity.Launcher, activity, null, 2, null);
  }

  public final void openRewards() {
    TipFragment fragment = TipFragment.Companion.newInstance();
    navigationManager.replaceFragment(fragment);
  }

  public final void openBrowserDefault(@NotNull String url) {
    // Mask 2 nulls data, so this is openBrowser(url, null); the url null check runs inside
    // openBrowser.
    openBrowserDefaults(this, url, null, 2, null);
  }

  public final void openBrowser(@NotNull String url, @Nullable Bundle data) {
    Intrinsics.checkParameterIsNotNull(url, "url");
    BrowserActivity.launcher.launchUrl(activity, url, data);
  }

  public final void openBrowserTitled(@Nullable String title, @Nullable String url) {
    BrowserActivity.BrowserLauncher launcher = BrowserActivity.launcher;
    // A null url throws here before launchHtml; title may still be null.
    Intrinsics.checkNotNull(url);
    launcher.launchHtml(activity, title, url);
  }

  public final io.reactivex.Completable openWalletUnlink() {
    AddSecondaryCredentialFragment fragment = AddSecondaryCredentialFragment.Companion.newInstanceFirstLaunch();
    // The dialog is shown before its result Completable is returned, so the caller subscribes to a
    // dialog already on screen to learn its outcome.
    navigationManager.showOtherDialog(fragment);
    return fragment.getResult();
  }

  public final io.reactivex.Completable openWalletLink() {
    // Same flow as openWalletUnlink, but built with newInstance instead of newInstanceFirstLaunch.
    AddSecondaryCredentialFragment fragment = AddSecondaryCredentialFragment.Companion.newInstance();
    navigationManager.showOtherDialog(fragment);
    return fragment.getResult();
  }

  public final void popBackStack() {
    // popBackStack calls navigateBack, while goBack calls resetToRoot; the two call different
    // navigator methods.
    navigationManager.navigateBack();
  }

  public final void openProduct(@NotNull Product product, @NotNull Function2<? super Product, ? super Integer, Unit> callback) {
    Intrinsics.checkParameterIsNotNull(product, "product");
    Intrinsics.checkParameterIsNotNull(callback, "callback");
    // The callback goes to the dialog unchanged, and the dialog is shown through the navigator's
    // showDialog rather than DialogUtils.
    SimpleProductDialog dialogFragment = SimpleProductDialog.COMPANION.newInstance(product, callback);
    navigationManager.showDialog(dialogFragment);
  }

  public final void goBack() {
    navigationManager.resetToRoot();
  }

  public final void openProfile() {
    AboutFragment fragment = AboutFragment.Companion.create();
    navigationManager.replaceAboveRoot(fragment);
  }

  public final void openAccount() {
    AccountFragment fragment = AccountFragment.Companion.create();
    navigationManager.replaceAboveRoot(fragment);
  }

  public final void openSignUpWithCredential(@NotNull String pendingCredential) {
    Intrinsics.checkParameterIsNotNull(pendingCredential, "pendingCredential");
    SignUpActivity.Launcher.start(activity, pendingCredential);
  }

  public final void openBill(@NotNull String orderId) {
    Intrinsics.checkParameterIsNotNull(orderId, "orderId");
    BillMainActivity.Companion.start(activity, orderId);
  }

  // Starts the activity in a fresh task, clearing the current one.
  public final void startActivity(Class<?> activityClass, @Nullable Bundle data) {
    Intent intent = new Intent(activity, activityClass);
    // NEW_TASK is paired with CLEAR_TASK because Android honours CLEAR_TASK only alongside
    // NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    // A null bundle is skipped rather than merged, so openWelcome(null) and the like start the
    // activity with no extras.
    if (data != null) {
      intent.putExtras(data);
    }
    activity.startActivity(intent);
  }

  public final void openBackground(BaseBindingFragment<?, ?, ?> fragment) {
    activity.onChildFragmentAttached(fragment);
  }

  /**
   * Single callback that openCallbackScreen hands to MainFragment; when onDone fires is up to that
   * fragment.
   */
  public interface RefreshListener { void onDone(); }

  // Default-argument bridges: a set bit in mask means the matching argument takes its default.
  public static void openBrowserDefaults(Navigator navigator, String url, Bundle data, int mask, Object marker) {
    // url is bit 1 and is never replaced; only bit 2, the data argument, is checked. Example:
    // openBrowserDefaults(n, u, b, 2, null) becomes n.openBrowser(u, null).
    if ((mask & 2) != 0) {
      data = (Bundle) null;
    }

    navigator.openBrowser(url, data);
  }

  public static void startActivityDefaults(Navigator navigator, Class activityClass, Bundle data, int mask, Object marker) {
    // activityClass is bit 1 and always used as given; mask 2 drops data, which showSignInDialog
    // uses to start WelcomeActivity without extras.
    if ((mask & 2) != 0) {
      data = (Bundle) null;
    }

    navigator.startActivity(activityClass, data);
  }

  public static void openSettingDefaults(Navigator navigator, boolean onlyScanQR, int mask, Object marker) {
    // onlyScanQR is the first argument, hence bit 1; mask 1 forces false whatever value was
    // passed.
    if ((mask & 1) != 0) {
      onlyScanQR = false;
    }

    navigator.openSetting(onlyScanQR);
  }

  public static void openOrderStartPatDefaults(Navigator navigator, String locationId, int mask, Object marker) {
    // locationId is bit 1, so mask 1 replaces it with null and mask 0 passes the given id through.
    if ((mask & 1) != 0) {
      locationId = (String) null;
    }

    navigator.openOrderStartPat(locationId);
  }

  public static void openOrderStartOttDefaults(Navigator navigator, String locationId, int mask, Object marker) {
    if ((mask & 1) != 0) {
      locationId = (String) null;
    }

    navigator.openOrderStartOtt(locationId);
  }

  public static void openCallbackScreenDefaults(Navigator navigator, RefreshListener refreshListener, int mask, Object marker) {
    // refreshListener is bit 1; openDefaultMenu passes mask 1 to get a null listener.
    if ((mask & 1) != 0) {
      refreshListener = (RefreshListener) null;
    }

    navigator.openCallbackScreen(refreshListener);
  }

  public static void openWelcomeDefaults(Navigator navigator, Bundle data, int mask, Object marker) {
    // data is the first argument here and so uses bit 1, unlike startActivityDefaults, where data
    // is second and uses bit 2.
    if ((mask & 1) != 0) {
      data = (Bundle) null;
    }

    navigator.openWelcome(data);
  }
}
