/*
 * Sets the fragment's four injected fields by direct assignment, one static method per field.
 * LocationDetailsFragment reads storageHelper and configDataManager in setupViews, so these calls
 * must run before its views are set up.
 */
package app.locations.ui;

import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.decorator.UiSettings2;
import app.ui.modules.CtaListenerFactory;

public final class LocationDetailsFragmentInjector {
  /**
   * A later call replaces the value set by an earlier one.
   */
  public static void injectConfigDataManager(
      LocationDetailsFragment instance, TenantSettingsManager configDataManager) {
    instance.configDataManager = configDataManager;
  }

  public static void injectCtaListenerFactory(
      LocationDetailsFragment instance, CtaListenerFactory ctaListenerFactory) {
    instance.ctaListenerFactory = ctaListenerFactory;
  }

  public static void injectStorageHelper(
      LocationDetailsFragment instance, StorageHelper storageHelper) {
    instance.storageHelper = storageHelper;
  }

  public static void injectTemplatedUiSettings(
      LocationDetailsFragment instance, UiSettings2 templatedUiSettings) {
    instance.templatedUiSettings = templatedUiSettings;
  }
}
