/*
 * Static setters that a dependency injector calls to fill the fragment's public manager fields.
 * setConfigDataManager must run before setupViews, because that method reads the field.
 */
package onboarding;

import com.elnono.tenants.tenantname.managers.PermissionsManager;

import app.checkout.support.TenantSettingsManager;

public final class OnboardingFragmentInjector {
    public static void setConfigDataManager(OnboardingFragment $receiver, TenantSettingsManager configDataManager) {
        $receiver.configDataManager = configDataManager;
    }

    public static void setPermissionsManager(OnboardingFragment $receiver, PermissionsManager permissionsManager) {
        $receiver.permissionsManager = permissionsManager;
    }
}
