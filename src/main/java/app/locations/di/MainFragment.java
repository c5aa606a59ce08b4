/*
 * Runs the main screen. It inflates a module-based layout through the injected view binder. It
 * reacts to Otto bus events by pushing order, preorder, check-in, tab, balance and avatar changes
 * into the module factory and the header views. It also relays three app-local broadcasts to the
 * presenter, which answers through the CheckinView methods implemented here, mostly by showing
 * dialogs or navigating. onCreate registers the receivers and onDestroy unregisters them; onResume
 * posts LoadModulesEvent and starts the locations stream, while onPause posts ResetModulesEvent
 * and disposes that stream.
 */
package app.locations.di;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elnono.secretdj.api.Profile;
import com.elnono.secretdj.api.SecretDjCredentials;
import com.elnono.secretdj.api.UiSettings;
import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.PermissionsManager;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.locations.LocationSummary;
import com.ssmctech.peppersdk.model.view.ModuleType;

import app.checkout.support.AnalyticsManager;
import app.checkout.support.FragmentViewBinder;
import app.checkout.support.PrepayChecker;
import app.checkout.support.TenantSettingsManager;
import app.api.AppEvents.AvatarUpdatedEvent;
import app.api.AppEvents.ExternalLoyaltyCreatedEvent;
import app.api.AppEvents.LoadModulesEvent;
import app.api.AppEvents.LocationPermissionEvent;
import app.api.AppEvents.LocationsLoadedEvent;
import app.api.AppEvents.ModuleChangedEvent;
import app.api.AppEvents.OrderOc2ChangedEvent;
import app.api.AppEvents.OrderRefreshedEvent;
import app.api.AppEvents.PreorderOc1ErrorEvent;
import app.api.AppEvents.PreorderOc1PendingEvent;
import app.api.AppEvents.PreorderOc1TickEvent;
import app.api.AppEvents.RefreshDataEvent;
import app.api.AppEvents.ResetModulesEvent;
import app.api.AppEvents.UserBalanceChangedEvent;
import app.api.AppEvents.UserCheckInStatusEvent;
import app.api.AppEvents.UserCheckedInEvent;
import app.api.AppEvents.UserCheckedOutEvent;
import app.api.AppEvents.UserDataChangedEvent;
import app.api.AppEvents.UserTabChangedEvent;
import app.api.AppEvents.ValidateCheckInEvent;
import app.navigation.Navigator;
import app.ui.anim.CollectionUtils;
import app.ui.anim.DialogUtils;
import app.ui.anim.PriceFormatter;
import app.ui.base.BaseBindingFragment;
import app.ui.binding.MainV4Binding;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.modules.ModuleViewFactory;

import kotlin.jvm.functions.Function3;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import java.util.Arrays;
import java.util.List;

/**
 * The generic arguments tie the base fragment to the CheckinView contract, its presenter and the
 * MainV4Binding view binding; getViewContract hands this instance back as the view.
 */
public class MainFragment extends BaseBindingFragment<CheckinView, CheckinPresenter, MainV4Binding>
		implements CheckinView {

	/**
	 * The module factory receives every order, preorder, check-in and tab update, and it is also
	 * passed to the view binder at inflation, so it must be injected before onCreateView.
	 */
	public ModuleViewFactory centerContent;
	public FragmentViewBinder fragmentBinder;

	/**
	 * The header views are null until setupViews looks them up, which is why the event handlers
	 * and updateBalance or updateAvatar check them first.
	 */
	public ImageView avatarView;
	public TextView balanceText;
	public Button retryButton;
	public ProgressBar loadingIndicator;
	public View balanceContainer;
	public AvatarManager avatarManager;
	/**
	 * Its isPrepay answer is one of the three conditions updateBalance needs before it shows the
	 * balance.
	 */
	public PrepayChecker featureFlags;
	/**
	 * Its payments provider must be something other than UNDEFINED for the balance to show.
	 */
	public TenantSettingsManager accountState;
	public Navigator.RefreshListener refreshListener;
	public PermissionsManager permissionsManager;
	/**
	 * Handle to the current locations stream, kept so that a later subscribeToLocations or onPause
	 * can dispose it.
	 */
	public Disposable locationSubscription;

	public MainFragment() {

	}

	public static MainFragment newInstance() {
		MainFragment fragment = new MainFragment();
		return fragment;
	}

	@Override
	public Function3<LayoutInflater, ViewGroup, Boolean, MainV4Binding> getBindingInflater() {
		return MainV4Binding::inflate;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Ignores the supplied inflater and uses the fragment's own, handing the binder this
		// fragment, the layout id and the module factory.
		return fragmentBinder.inflateView(getLayoutInflater(), container, this, R.layout.fragment_main_v4, centerContent);
	}

	@com.squareup.otto.Subscribe
	public void onCurrentOrderOC2Changed(final OrderOc2ChangedEvent event) {
		this.centerContent.updateOrderV4(event.order);
	}

	@com.squareup.otto.Subscribe
	public void onPreorderOC1Pending(final PreorderOc1PendingEvent event) {
		this.centerContent.updatePreorder(event.preorder);
	}

	@com.squareup.otto.Subscribe
	public void onPreorderOC1Error(final PreorderOc1ErrorEvent event) {
		// Shows the event's message in a preorder-error dialog, then clears the preorder module by
		// passing null.
		DialogUtils.show(CustomDialogFragment.newInstance(DialogType.DIALOG_PREORDER_ERROR, event.message),
				getChildFragmentManager());
		this.centerContent.updatePreorder(null);
	}

	@com.squareup.otto.Subscribe
	public void onPreorderOC1UpdateTick(final PreorderOc1TickEvent event) {
		this.centerContent.updatePreorder(event.preorder);
	}

	@com.squareup.otto.Subscribe
	public void onCurrentOTTChanged(final OrderRefreshedEvent event) {
		this.centerContent.updateTableOrder(event.order);
	}

	@com.squareup.otto.Subscribe
	public void userCheckedOut(final UserCheckedOutEvent event) {
		// The factory is null-checked here and in userCheckedIn, while the other handlers
		// dereference it directly.
		if (this.centerContent != null) {
			this.centerContent.updateCheckin(null);
		}
		// After the check-in is cleared, change events are posted for the marketing and
		// primary-action module types so that their listeners update.
		eventBus.post(new ModuleChangedEvent(ModuleType.MARKETING));
		eventBus.post(new ModuleChangedEvent(ModuleType.PRIMARY_ACTION));
	}

	@com.squareup.otto.Subscribe
	public void userTabChanged(final UserTabChangedEvent event) {
		// A non-null tab turns on both the tabs view and the pay-at-table view; a null tab turns
		// both off.
		this.centerContent.updateTabs(event.tab != null);
		this.centerContent.updatePayAtTable(event.tab != null);
	}

	@com.squareup.otto.Subscribe
	public void userCheckedIn(final UserCheckedInEvent event) {
		if (this.centerContent != null) {
			// Reads the check-in back from storage rather than from the event, so what is shown is
			// whatever was last saved.
			this.centerContent.updateCheckin(this.storageHelper.getCheckin());
		}
		eventBus.post(new ModuleChangedEvent(ModuleType.MARKETING));
		eventBus.post(new ModuleChangedEvent(ModuleType.PRIMARY_ACTION));
	}

	@com.squareup.otto.Subscribe
	public void validateCheckInStatus(final ValidateCheckInEvent event) {
		this.centerContent.updateCheckin(this.storageHelper.getCheckin());
	}

	@com.squareup.otto.Subscribe
	public void onUserCheckInStatusChanged(final UserCheckInStatusEvent event) {
		this.centerContent.updateCheckin(event.checkin);
	}

	@com.squareup.otto.Subscribe
	public void onUserDataUpdated(final UserDataChangedEvent event) {
		// The analytics user is updated even when it is null, but the avatar is reloaded only when
		// there is a user and the avatar view has been bound.
		AnalyticsManager.getInstance().setUser(event.user);
		if (event.user != null && this.avatarView != null) {
			this.avatarManager.loadInto(this.avatarView);
		}
	}

	@com.squareup.otto.Subscribe
	public void onUserBalanceChanged(final UserBalanceChangedEvent event) {
		if (this.balanceText != null) {
			// Events that arrive before setupViews are dropped, and the balance is formatted with
			// the fragment's resources.
			this.balanceText.setText(PriceFormatter.format(getResources(), event.getBalance()));
		}
	}

	@com.squareup.otto.Subscribe
	public void onAvatarChanged(final AvatarUpdatedEvent event) {
		if (this.avatarView != null) {
			// Builds a rounded drawable from the event's avatar directly, instead of reloading
			// through loadInto.
			this.avatarView.setImageDrawable(this.avatarManager.createRoundedAvatar(event.avatar));
		}
	}

	@com.squareup.otto.Subscribe
	public void onExternalLoyaltyAccountCreated(final ExternalLoyaltyCreatedEvent event) {
		eventBus.post(new ModuleChangedEvent(ModuleType.AWARDS));
	}

	@com.squareup.otto.Subscribe
	public void refreshData(final RefreshDataEvent event) {
		// A data refresh is routed to the presenter's stopCheckin, which in MainPresenter clears
		// the analytics user and reposts the initial refresh events.
		this.presenter.stopCheckin();
	}

	@com.squareup.otto.Subscribe
	public void locationPermissionRequest(final LocationPermissionEvent event) {
		requestLocationPermission();
	}

	public final void requestLocationPermission() {
		// Asks for fine and coarse location together, passing titles and bodies for both the
		// rationale and the permanently-denied explanation, along with the request code 303.
		permissionsManager.requestPermissionsWithRationale(getParentHost(), Arrays.asList(
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION),
				getString(R.string.permission_detail_location),
				getString(R.string.permission_detail_location_body),
				getString(R.string.permission_permanently_denied_location_title),
				getString(R.string.permission_permanently_denied_location_body),
				303);
	}

	@Override
	public CheckinView getViewContract() {
		return this;
	}

	@Override
	public String getTitle2() {
		return null;
	}

	/**
	 * Any credentials request makes the presenter run its onResume. In MainPresenter that rebuilds
	 * and sends the profile through showProfile, but only when a view, a selected location and a
	 * stored user all exist.
	 */
	public BroadcastReceiver credentialsRequestReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			((CheckinPresenter) presenter).onResume();
		}
	};

	/**
	 * getStringExtra returns null for a missing extra, so either value may be null. The presenter
	 * stores both values on the user record through checkInWithCode.
	 */
	public BroadcastReceiver saveCredentialsReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			String screenNameFromNative = intent.getStringExtra("EXTRA_SCREEN_NAME");
			String passwordFromNative = intent.getStringExtra("EXTRA_PASSWORD_HASH");
			((CheckinPresenter) presenter).checkInWithCode(screenNameFromNative, passwordFromNative);
		}
	};

	/**
	 * Checks in to the presenter's selected location, or passes null when none is selected, in
	 * which case MainPresenter reports an error at once. Either outcome is broadcast back as a
	 * check-in response limited to this app's package, and the reply is skipped if the fragment no
	 * longer has a context.
	 */
	public BroadcastReceiver checkInReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context ctx, Intent intent) {
			final LocationSummary location = ((CheckinPresenter) presenter).getLocation();
			((CheckinPresenter) presenter).subscribeToCheckin(location != null ? location.getId() : null,
					new CheckinPresenter.CheckinListener() {
						@Override
						public void onCheckinSuccess(Checkin ignored) {
							final Intent data = new Intent("SECRET_DJ_CHECK_IN_RESPONSE");
							data.putExtra("EXTRA_DID_CHECKIN", true);
							CollectionUtils.ifNotNull(getContext(), c -> {
								data.setPackage(c.getPackageName());
								c.sendBroadcast(data);
							});
						}

						@Override
						public void onCheckinError(String err) {
							final Intent data = new Intent("SECRET_DJ_CHECK_IN_RESPONSE");
							data.putExtra("EXTRA_DID_CHECKIN", false);
							data.putExtra("EXTRA_CHECKIN_ERROR", err);
							CollectionUtils.ifNotNull(getContext(), c -> {
								data.setPackage(c.getPackageName());
								c.sendBroadcast(data);
							});
						}
					});
		}
	};

	/**
	 * Sends the credentials, profile and UI settings back to the requester as a broadcast limited
	 * to this app's package. The three objects must be storable as intent extras.
	 */
	@Override
	public void showProfile(final SecretDjCredentials creds,
			final Profile profile,
			final UiSettings settings) {
		final Intent data = new Intent("SECRET_DJ_CREDENTIALS_RESPONSE");
		data.putExtra("EXTRA_CREDENTIALS", creds);
		data.putExtra("EXTRA_PROFILE", profile);
		data.putExtra("EXTRA_UI_SETTINGS", settings);
		data.setPackage(getContext().getPackageName());
		getContext().sendBroadcast(data);
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Location permission is requested on every creation, before the receivers are registered.
		requestLocationPermission();

		// Listen for the Secret DJ requests on the application context
		final Context ctx = getActivity().getApplicationContext();

		// RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching these three
		// receivers. Registering on the application context keeps them active independently of the
		// view, until onDestroy.
		ctx.registerReceiver(credentialsRequestReceiver,
				new IntentFilter("SECRET_DJ_CREDENTIALS_REQUEST"), Context.RECEIVER_NOT_EXPORTED);
		ctx.registerReceiver(saveCredentialsReceiver,
				new IntentFilter("SECRET_DJ_SAVE_CREDENTIALS_REQUEST"), Context.RECEIVER_NOT_EXPORTED);
		ctx.registerReceiver(checkInReceiver,
				new IntentFilter("SECRET_DJ_CHECK_IN_REQUEST"), Context.RECEIVER_NOT_EXPORTED);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistration must use the same application context the receivers were registered on in
		// onCreate, because unregisterReceiver throws for a receiver it does not know.
		final Context ctx = getActivity().getApplicationContext();

		ctx.unregisterReceiver(credentialsRequestReceiver);
		ctx.unregisterReceiver(saveCredentialsReceiver);
		ctx.unregisterReceiver(checkInReceiver);
	}

	@Override
	public String getScreenName() {
		return "fragMain";
	}

	/**
	 * Wired up in updateBalance. The presenter decides between sending the user to add a card and
	 * offering the top-up dialog.
	 */
	private void onBalanceClicked(final View ignored) {
		presenter.showLocations();
	}

	private void onAvatarClicked(final View ignored) {
		navigationCallback.openAccount();
	}

	private void onLocationsError(final Throwable throwable) {
		showErrorMessage2(throwable.getMessage());
	}

	/**
	 * Prefers the Android-specific mipmap when the resource manager has one, and otherwise falls
	 * back to the generic name; applyBackgroundImage follows the same pattern.
	 */
	private void applyTitleBrandImage(final ImageView imageView) {
		imageView.setImageDrawable(this.resourceManager.hasMipmapByName("title_brand_image_android")
				? this.resourceManager.getMipmapDrawableByName("title_brand_image_android")
				: this.resourceManager.getMipmapDrawableByName("title_brand_image"));
	}

	private void applyBackgroundImage(final ImageView imageView) {
		imageView.setImageDrawable(this.resourceManager.hasMipmapByName("simple_anchor_background_android")
				? this.resourceManager.getMipmapDrawableByName("simple_anchor_background_android")
				: this.resourceManager.getMipmapDrawableByName("simple_anchor_background"));
	}

	private void bindRetryButton(final Button retryButton) {
		retryButton.setOnClickListener(v -> onRetryClicked(v));
	}

	/**
	 * Loading and retry are mutually exclusive. Showing the loader hides the retry button, and
	 * hiding the loader shows the retry button again whatever the outcome. Views that were never
	 * bound are skipped.
	 */
	private void showLoadingIndicator() {
		CollectionUtils.ifNotNull(this.retryButton, button -> button.setVisibility(View.GONE));
		CollectionUtils.ifNotNull(this.loadingIndicator, button -> button.setVisibility(View.VISIBLE));
	}

	private void hideLoadingIndicator() {
		CollectionUtils.ifNotNull(this.retryButton, button -> button.setVisibility(View.VISIBLE));
		CollectionUtils.ifNotNull(this.loadingIndicator, button -> button.setVisibility(View.GONE));
	}

	private void onRetryClicked(final View v) {
		refreshAll();
	}

	/**
	 * The disposable argument is unused. The switch is posted to the UI thread so that it is
	 * applied there whatever thread the stream signals on.
	 */
	private void showLoadingState(final Disposable b) {
		CollectionUtils.runOnUiThread(() -> {
			showLoadingIndicator();
		});
	}

	private void hideLoadingState() {
		CollectionUtils.runOnUiThread(() -> {
			hideLoadingIndicator();
		});
	}

	/**
	 * Runs the presenter's full status load. The loader shows on subscribe and the retry button
	 * once the load ends, whether it succeeded, failed or was disposed. The emitted value is
	 * discarded and errors are only printed; the subscription belongs to the base class's
	 * disposables.
	 */
	public final void refreshAll() {
		addDisposable(this.presenter.getCheckInStatus()
				.doOnSubscribe(b -> showLoadingState(b))
				.doFinally(() -> {
					hideLoadingState();
				})
				.subscribe(Functions.emptyConsumer(), Throwable::printStackTrace));
	}

	/**
	 * Only calls openBackground, and onResume calls openBackground again right after calling this.
	 */
	public void registerForEvents() {
		navigationCallback.openBackground(this);
	}

	/**
	 * The stored listener is notified once on each onResume and kept until it is replaced.
	 */
	public void setRefreshListener(Navigator.RefreshListener listener) {
		this.refreshListener = listener;
	}

	@Override
	public void setupViews() {
		this.refreshHost();
		this.avatarView = getView().findViewById(R.id.avatar);
		this.balanceText = getView().findViewById(R.id.accBalanceTv);
		this.balanceContainer = getView().findViewById(R.id.accBalanceContainer);
		this.retryButton = getView().findViewById(R.id.retryBtn);
		this.loadingIndicator = getView().findViewById(R.id.loading_indicator);
		this.uiDecorator.applyStyle((TextView) getView().findViewById(R.id.topUpBtn));

		CollectionUtils.ifNotNull(getView().<ImageView>findViewById(R.id.topBackgroundImage), img -> applyTitleBrandImage(img));
		CollectionUtils.ifNotNull(getView().<ImageView>findViewById(R.id.backgroundImage), img -> applyBackgroundImage(img));
		CollectionUtils.ifNotNull(this.retryButton, btn -> bindRetryButton(btn));

		updateAvatar();
		updateBalance();
		presenter.initialize();
	}

	@Override
	public void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
		// Starts the same status load as refreshAll. The spinner is switched on only when the load
		// succeeds, and doFinally switches it off again once the stream ends or is disposed.
		addDisposable(this.presenter.getCheckInStatus().doOnSuccess(b -> {
			refreshLayout.setRefreshing(true);
		}).doFinally(() -> {
			refreshLayout.setRefreshing(false);
		}).subscribe(Functions.emptyConsumer(), Throwable::printStackTrace));
	}

	@Override
	public void onResume() {
		// Order of steps: dismiss open dialogs, let the presenter make its one-off review request,
		// repost the initial bus events through loadCheckin and notify any refresh listener. Only
		// then are the modules asked to load and the locations stream restarted.
		super.onResume();
		DialogUtils.dismissAll(getActivity());
		presenter.dismissCheckin();
		registerForEvents();
		presenter.loadCheckin();

		if (this.refreshListener != null) {
			this.refreshListener.onDone();
		}

		navigationCallback.openBackground(this);

		eventBus.post(new LoadModulesEvent());
		subscribeToLocations();
	}

	@Override
	public void onPause() {
		// Mirrors onResume. Modules are reset and the locations stream is disposed, so location
		// updates stop while the screen is paused; stopAutoRefresh only calls
		// navigationCallback.closeApp.
		super.onPause();
		presenter.startCheckin();
		stopAutoRefresh();
		eventBus.post(new ResetModulesEvent());

		disposeLocationSubscription();
	}

	public void stopAutoRefresh() {
		navigationCallback.closeApp();
	}

	public final void disposeLocationSubscription() {
		// A null handle is skipped, and disposing an already disposed stream has no effect, so
		// repeated calls are harmless.
		CollectionUtils.ifNotNull(locationSubscription, b -> b.dispose());
	}

	@Override
	public void hideLoading() {
		final CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_TIME_OUT);
		dialog.setSecondButtonListener(this::onTimeoutDialogDismissed);
		DialogUtils.show(dialog, getChildFragmentManager());
	}

	@Override
	public void showLocationList() {
		// The presenter calls this when the user has not agreed to share data.
		navigationCallback.openMenu();
	}

	@Override
	public void showLoading() {
		// The presenter calls this when a top-up is requested without a saved card; it opens the
		// add-card screen.
		navigationCallback.showAddCard();
	}

	@Override
	public void showCheckinCancelled() {
		// Shown when the login-state check reports false. Retry reruns the full status load
		// through requestLocation, and the second button opens the default menu.
		final CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_ERROR_UPDATING_LAYOUT);
		dialog.setFirstButtonListener(this::onErrorDialogRetry);
		dialog.setSecondButtonListener(this::onErrorDialogDismissed);
		DialogUtils.show(dialog, getChildFragmentManager());
	}

	@Override
	public void showError(final String errorMessage) {
		// Falls back to the generic top-up error text when the message is null or empty, for
		// example a Throwable created without a message.
		final String topUpErrorMessage = (errorMessage == null || errorMessage.isEmpty())
				? getResources().getString(R.string.dialog_top_up_error_text)
				: errorMessage;

		DialogUtils.show(CustomDialogFragment.newInstance(DialogType.DIALOG_TOP_UP_ERROR, topUpErrorMessage),
				getChildFragmentManager());
	}

	@Override
	public void showCheckinSuccess() {
		// In the top-up dialog, the first button tops up by the tenant's alternative amount and
		// the second by its default amount, through refreshLocations and cancelCheckin.
		final CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TOPUP);
		dialog.setFirstButtonListener(this::onTopUpConfirmed);
		dialog.setSecondButtonListener(this::onTopUpDialogDismissed);
		DialogUtils.show(dialog, getChildFragmentManager());
	}

	private void onTopUpConfirmed(final View view) {
		this.presenter.refreshLocations();
	}

	private void onTopUpDialogDismissed(final View view) {
		this.presenter.cancelCheckin();
	}

	private void onErrorDialogRetry(final View view) {
		this.presenter.requestLocation();
	}

	private void onErrorDialogDismissed(final View view) {
		this.navigationCallback.openDefaultMenu();
	}

	private void onTimeoutDialogDismissed(final View view) {
		this.navigationCallback.openSettingsPanel();
	}

	public void showErrorMessage2(String message) {
		showErrorMessage3(message);
	}

	/**
	 * Every emitted list is rebroadcast on the bus, even when it is empty.
	 */
	public void onLocationsLoaded(List<LocationSummary> locations) {
		eventBus.post(new LocationsLoadedEvent(locations));
	}

	/**
	 * Returns early before setupViews has bound the views. The balance is shown only when prepay
	 * is enabled, the user is logged in and the payments provider is not UNDEFINED; otherwise the
	 * container is hidden. When shown, tapping the container opens the top-up flow.
	 */
	public final void updateBalance() {
		if (this.balanceContainer == null || this.balanceText == null) {
			return;
		}

		final boolean shouldShowBalance = this.featureFlags.isPrepay()
				&& this.storageHelper.isLoggedIn()
				&& this.accountState.getPaymentsProvider() != app.checkout.support.TenantSettingsManager.PaymentsProvider.UNDEFINED;

		if (shouldShowBalance) {
			this.balanceContainer.setVisibility(View.VISIBLE);
			this.balanceContainer.setOnClickListener(this::onBalanceClicked);
			this.balanceText.setText(PriceFormatter.format(getResources(), this.storageHelper.getUser().getBalance()));
		} else {
			this.balanceContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Skipped until the view is bound; after that, the avatar is loaded and tapping it opens the
	 * account screen.
	 */
	public final void updateAvatar() {
		if (this.avatarView == null) {
			return;
		}
		this.avatarManager.loadInto(this.avatarView);
		this.avatarView.setOnClickListener(this::onAvatarClicked);
	}

	/**
	 * Disposes any previous stream first, so repeated resumes keep a single live subscription. An
	 * error ends the stream and shows its message, and the stream is not started again until the
	 * next onResume.
	 */
	public final void subscribeToLocations() {
		disposeLocationSubscription();
		final Disposable disposable = presenter.getLocations().subscribe(this::onLocationsLoaded,
				this::onLocationsError);

		addDisposable(disposable);
		locationSubscription = disposable;
	}
}
