/*
 * Assigns injected collaborators straight onto SignUpFormFragment fields, one field per method, so
 * those fields must stay visible within this package.
 */
package app.signup.form;

import app.checkout.support.GdprTextFormatter;
import app.checkout.support.TenantSettingsManager;

/** Injects dependencies into {@link SignUpFormFragment}. */
public final class SignUpInjector {

  public static void injectFirstDependency(
      SignUpFormFragment instance, TenantSettingsManager tenantSettingsManager) {
    instance.configDataManager = tenantSettingsManager;
  }

  public static void injectSecondDependency(
      SignUpFormFragment instance, GdprTextFormatter termsTextHelper) {
    instance.termsTextHelper = termsTextHelper;
  }
}
