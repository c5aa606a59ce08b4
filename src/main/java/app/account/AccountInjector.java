/*
 * Injects the avatar manager by writing AccountFragment's public avatarManager field directly;
 * this must happen before the fragment sets up its views.
 */
package app.account;

import com.elnono.tenants.tenantname.managers.AvatarManager;

public final class AccountInjector {
    public static void setAvatarManager(AccountFragment accountFragment, AvatarManager avatarManager) {
        accountFragment.avatarManager = avatarManager;
    }
}
