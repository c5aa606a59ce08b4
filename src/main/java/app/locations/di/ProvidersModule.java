/*
 * Builds the UI collaborators for location screens by plain construction: each method takes its
 * dependencies as parameters and returns a new object made from them. The methods feed one
 * another. CheckinManager is a parameter of CtaListenerFactory, which in turn feeds both
 * LayoutEngineProvider and ModuleViewFactory, and LayoutEngineProvider feeds FragmentViewBinder.
 * Whatever calls them must therefore build the earlier objects first. The class holds no state, so
 * each call returns a new instance.
 */
package app.locations.di;

import com.elnono.tenants.tenantname.managers.CheckinManager;

import app.api.addon.CustomAddOnProvider;
import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.FragmentViewBinder;
import app.checkout.support.LayoutEngineProvider;
import app.checkout.support.PlaceholderResolver;
import app.checkout.support.PrepayChecker;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.data.CheckinRepository;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;
import app.navigation.Navigator;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.anim.OrderUtils;
import app.ui.modules.CtaListenerFactory;
import app.ui.modules.ModuleViewFactory;
import com.squareup.otto.Bus;

/**
 * Provides the CTA listener factory, the layout engine, the module view factory and the checkin manager.
 */
public final class ProvidersModule {

  /**
   * Passes its eleven arguments to CtaListenerFactory in the order received. The CheckinManager
   * argument is the type that provideCheckinManager returns.
   */
  public CtaListenerFactory provideCtaListenerFactory(PepperRepository pepperSdkHelper, Navigator navigationCallback, ProgressDialogHelper uiLoadingManager,
                                                      StorageHelper storageHelper, UiSettings2 templatedUiSettings, PlaceholderResolver urlWrapManager,
                                                      CheckinManager checkinManager, AppResources resourceManager, TenantSettingsManager configDataManager,
                                                      OfflineCheckinHelper offlineCheckinHelper, PrepayChecker paymentModeManager) {
    return new CtaListenerFactory(pepperSdkHelper, navigationCallback, uiLoadingManager, storageHelper, templatedUiSettings, urlWrapManager, checkinManager,
        resourceManager, configDataManager, offlineCheckinHelper, paymentModeManager);
  }

  /**
   * Parameter order differs from constructor order: ctaListenerFactory is taken second but passed
   * third, after templatedUiSettings. Follow the constructor's order when adding dependencies.
   */
  public LayoutEngineProvider provideLayoutEngineProvider(StorageHelper storageHelper, CtaListenerFactory ctaListenerFactory, UiSettings2 templatedUiSettings,
                                                          PepperRepository pepperSdk, CheckinRepository layoutFetcher, Bus eventBus,
                                                          TenantSettingsManager configDataManager, AppResources resourceManager) {
    return new LayoutEngineProvider(storageHelper, templatedUiSettings, ctaListenerFactory, pepperSdk, layoutFetcher, eventBus, configDataManager, resourceManager);
  }

  /**
   * Returns a FragmentViewBinder built on the LayoutEngineProvider from
   * provideLayoutEngineProvider, together with the same UiSettings2.
   */
  public FragmentViewBinder provideLayoutEngine(LayoutEngineProvider layoutEngineProvider, UiSettings2 templatedUiSettings) {
    return new FragmentViewBinder(layoutEngineProvider, templatedUiSettings);
  }

  /**
   * Returns a ModuleViewFactory. storageHelper and customAddOnProvider are in swapped positions
   * between the parameter list and the constructor call, so reorder with care.
   */
  public ModuleViewFactory provideOrderManager(UiSettings2 templatedUiSettings, CtaListenerFactory ctaListenerFactory, CustomAddOnProvider customAddOnProvider,
                                               StorageHelper storageHelper, UiDecorator uiDecorator, AppResources resourceManager,
                                               OrderUtils orderUtils, Bus bus, TenantSettingsManager configDataManager) {
    return new ModuleViewFactory(templatedUiSettings, ctaListenerFactory, storageHelper, customAddOnProvider, uiDecorator, resourceManager, orderUtils, bus, configDataManager);
  }

  /**
   * Depends on no other method here, so it can be built first and its result handed to
   * provideCtaListenerFactory.
   */
  public CheckinManager provideCheckinManager(PepperRepository sdkHelper, CurrentSession currentSession, ProgressDialogHelper loadingManager,
                                              Navigator navigationCallback, Bus eventBus, StorageHelper storageHelper, AppResources resourceManager,
                                              TenantSettingsManager configDataManager, OfflineCheckinHelper offlineCheckinHelper) {
    return new CheckinManager(sdkHelper, currentSession, loadingManager, navigationCallback, eventBus, storageHelper, resourceManager, configDataManager, offlineCheckinHelper);
  }

}
