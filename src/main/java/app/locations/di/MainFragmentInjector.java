/*
 * Static setters that copy dependencies into MainFragment's public fields. Each call overwrites
 * the field with the given instance, including null. MainFragment dereferences these fields
 * without null checks during inflation, onCreate and setupViews, so the setters must run before
 * those lifecycle steps.
 */
package app.locations.di;

import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.checkout.support.FragmentViewBinder;
import app.checkout.support.PrepayChecker;
import app.checkout.support.TenantSettingsManager;
import app.ui.modules.ModuleViewFactory;

public final class MainFragmentInjector {

  public static void injectAvatarManager(final MainFragment fragment, final AvatarManager avatarManager) {
    fragment.avatarManager = avatarManager;
  }

  public static void injectAccountState(
      final MainFragment fragment,
      final TenantSettingsManager accountState) {
    fragment.accountState = accountState;
  }

  public static void injectFragmentBinder(
      final MainFragment fragment,
      final FragmentViewBinder fragmentBinder) {
    fragment.fragmentBinder = fragmentBinder;
  }

  /**
   * The same factory serves inflation and the event handlers.
   */
  public static void injectCenterContent(
      final MainFragment fragment,
      final ModuleViewFactory centerContent) {
    fragment.centerContent = centerContent;
  }

  public static void injectFeatureFlags(
      final MainFragment fragment,
      final PrepayChecker featureFlags) {
    fragment.featureFlags = featureFlags;
  }

  public static void injectPermissionsManager(
      final MainFragment fragment,
      final PermissionsManager permissionsManager) {
    fragment.permissionsManager = permissionsManager;
  }
}
