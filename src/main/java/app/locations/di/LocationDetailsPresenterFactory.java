/*
 * Builds a MainPresenter from fifteen collaborators for the locations feature. The constructor, or
 * create, stores one javax.inject Provider per collaborator. Each get() call asks every provider
 * for its object once and passes the results in a fixed positional order to newInstance, which is
 * the only place the MainPresenter constructor is called. Nothing is cached here, so every get()
 * yields a new presenter. Whether the collaborators inside it are shared or fresh depends on how
 * each provider is bound.
 */
package app.locations.di;

import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;

import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.AppReviewManager;
import app.checkout.support.FcmTokenManager;
import app.checkout.support.OrderRepository;
import app.checkout.support.PrepayChecker;
import app.checkout.support.TenantSettingsManager;
import app.data.CheckinRepository;
import app.ui.decorator.UiSettings2;
import app.navigation.Navigator;
import com.squareup.otto.Bus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationDetailsPresenterFactory implements Factory<MainPresenter> {
  /**
   * Each field is named after its constructor parameter, not after its type: navigator holds the
   * FcmTokenManager provider and sessionManager the OrderRepository provider. Match entries by
   * type when changing these lists.
   */
  public final Provider<StorageHelper> storageHelper;
  public final Provider<PepperRepository> pepperSdkHelper;
  public final Provider<Bus> eventBus;
  public final Provider<CurrentSession> currentSession;
  public final Provider<AppResources> resourceManager;
  public final Provider<UiSettings2> templatedUiSettings;
  public final Provider<CheckinManager> checkinManager;
  public final Provider<Navigator> navigationCallback;
  public final Provider<CheckinRepository> layoutFetcher;
  public final Provider<PrepayChecker> paymentModeManager;
  public final Provider<TopUpManager> topUpManager;
  public final Provider<OrderRepository> sessionManager;
  public final Provider<FcmTokenManager> navigator;
  public final Provider<TenantSettingsManager> configDataManager;
  public final Provider<AppReviewManager> analyticsManager;

  /**
   * Only stores the providers and calls none of them, so no collaborator is created until get()
   * runs.
   */
  public LocationDetailsPresenterFactory(Provider<StorageHelper> storageHelperProvider,
      Provider<PepperRepository> pepperSdkHelperProvider, Provider<Bus> eventBusProvider,
      Provider<CurrentSession> currentSessionProvider, Provider<AppResources> resourceManagerProvider,
      Provider<UiSettings2> templatedUiSettingsProvider, Provider<CheckinManager> checkinManagerProvider,
      Provider<Navigator> navigationCallbackProvider, Provider<CheckinRepository> layoutFetcherProvider,
      Provider<PrepayChecker> paymentModeManagerProvider, Provider<TopUpManager> topUpManagerProvider,
      Provider<OrderRepository> sessionManagerProvider, Provider<FcmTokenManager> navigatorProvider,
      Provider<TenantSettingsManager> configDataManagerProvider, Provider<AppReviewManager> analyticsManagerProvider) {
    this.storageHelper = storageHelperProvider;
    this.pepperSdkHelper = pepperSdkHelperProvider;
    this.eventBus = eventBusProvider;
    this.currentSession = currentSessionProvider;
    this.resourceManager = resourceManagerProvider;
    this.templatedUiSettings = templatedUiSettingsProvider;
    this.checkinManager = checkinManagerProvider;
    this.navigationCallback = navigationCallbackProvider;
    this.layoutFetcher = layoutFetcherProvider;
    this.paymentModeManager = paymentModeManagerProvider;
    this.topUpManager = topUpManagerProvider;
    this.sessionManager = sessionManagerProvider;
    this.navigator = navigatorProvider;
    this.configDataManager = configDataManagerProvider;
    this.analyticsManager = analyticsManagerProvider;
  }

  @Override
  public MainPresenter get() {
    // Calls each of the fifteen providers exactly once per get(), in field order. Every parameter
    // type is distinct, so two results passed in swapped positions fail to compile instead of
    // wiring the wrong object.
    return newInstance(storageHelper.get(), pepperSdkHelper.get(), eventBus.get(),
        currentSession.get(), resourceManager.get(), templatedUiSettings.get(), checkinManager.get(),
        navigationCallback.get(), layoutFetcher.get(), paymentModeManager.get(), topUpManager.get(),
        sessionManager.get(), navigator.get(), configDataManager.get(), analyticsManager.get());
  }

  /**
   * Static equivalent of the constructor. Its parameters are in the constructor's order, which is
   * also the order get() uses for newInstance.
   */
  public static LocationDetailsPresenterFactory create(
      Provider<StorageHelper> storageHelperProvider,
      Provider<PepperRepository> pepperSdkHelperProvider,
      Provider<Bus> eventBusProvider,
      Provider<CurrentSession> currentSessionProvider,
      Provider<AppResources> resourceManagerProvider,
      Provider<UiSettings2> templatedUiSettingsProvider,
      Provider<CheckinManager> checkinManagerProvider,
      Provider<Navigator> navigationCallbackProvider,
      Provider<CheckinRepository> layoutFetcherProvider,
      Provider<PrepayChecker> paymentModeManagerProvider,
      Provider<TopUpManager> topUpManagerProvider,
      Provider<OrderRepository> sessionManagerProvider,
      Provider<FcmTokenManager> navigatorProvider,
      Provider<TenantSettingsManager> configDataManagerProvider,
      Provider<AppReviewManager> analyticsManagerProvider) {
    return new LocationDetailsPresenterFactory(storageHelperProvider, pepperSdkHelperProvider,
        eventBusProvider, currentSessionProvider, resourceManagerProvider,
        templatedUiSettingsProvider, checkinManagerProvider, navigationCallbackProvider,
        layoutFetcherProvider, paymentModeManagerProvider, topUpManagerProvider,
        sessionManagerProvider, navigatorProvider, configDataManagerProvider,
        analyticsManagerProvider);
  }

  /**
   * Builds a presenter from objects the caller already holds, skipping the providers, with the
   * same construction as get().
   */
  public static MainPresenter newInstance(StorageHelper storageHelper,
      PepperRepository pepperSdkHelper, Bus eventBus, CurrentSession currentSession,
      AppResources resourceManager, UiSettings2 templatedUiSettings,
      CheckinManager checkinManager, Navigator navigationCallback,
      CheckinRepository layoutFetcher, PrepayChecker paymentModeManager,
      TopUpManager topUpManager, OrderRepository sessionManager, FcmTokenManager navigator,
      TenantSettingsManager configDataManager, AppReviewManager analyticsManager) {
    // This is the file's single MainPresenter call. A change to that constructor also needs
    // matching edits to get(), create() and the field list.
    return new MainPresenter(storageHelper, pepperSdkHelper, eventBus, currentSession,
        resourceManager, templatedUiSettings, checkinManager, navigationCallback, layoutFetcher,
        paymentModeManager, topUpManager, sessionManager, navigator, configDataManager, analyticsManager);
  }
}
