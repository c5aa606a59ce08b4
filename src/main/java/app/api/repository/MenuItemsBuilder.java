/*
 * Builds the lists of AccountSection entries for the account screen: buildMainMenu reads tenant
 * flags from TenantSettingsManager to decide which sections appear, and both methods take their
 * labels from AppResources. Both dependencies are set once by the constructor and afterwards only
 * read, so the methods may be called in any order.
 */
package app.api.repository;

import android.annotation.SuppressLint;

import com.elnono.tenants.brakspear.R;

import app.api.model.AccountSection;
import app.util.format.AppNameFormatter;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class MenuItemsBuilder {
    public final AppResources resourceManager;
    public final TenantSettingsManager configDataManager;

    public MenuItemsBuilder(TenantSettingsManager configDataManager, AppResources resourceManager) {
        this.configDataManager = configDataManager;
        this.resourceManager = resourceManager;
    }

    /**
     * Entries are added in display order. The list always has history, vouchers, user details and
     * preferences, so it holds four or five sections.
     */
    public final List<AccountSection> buildMainMenu() {
        // A new ArrayList is made on every call, so a caller can change its copy without affecting
        // later calls.
        List<AccountSection> it = new ArrayList<>();
        it.add(new AccountSection(AccountSection.Type.HISTORY, resourceManager.getString(R.string.menu_history), true));
        // Payments appear only when a provider is configured and at least one of the three flows
        // is on. For example, with a provider set and only pre-order on, the list has five entries
        // and payments is second; with the provider UNDEFINED it has four entries even if every
        // flag is on.
        if (configDataManager.getPaymentsProvider() != TenantSettingsManager.PaymentsProvider.UNDEFINED && (configDataManager.isPayAtPosEnabled() || configDataManager.isPreOrderEnabled() || configDataManager.isOttEnabled())) {
            it.add(new AccountSection(AccountSection.Type.PAYMENT_METHODS, resourceManager.getString(R.string.menu_payments), true));
        }
        it.add(new AccountSection(AccountSection.Type.VOUCHERS, resourceManager.getString(R.string.menu_vouchers), true));
        it.add(new AccountSection(AccountSection.Type.USER_DETAILS, resourceManager.getString(R.string.menu_user_details), true));
        it.add(new AccountSection(AccountSection.Type.PREFERENCES, resourceManager.getString(R.string.menu_preferences), true));
        return it;
    }

    /**
     * Silences lint's format-argument check for this method only; the string is formatted with the
     * app display name after it passes through AppNameFormatter.
     */
    @SuppressLint("StringFormatInvalid")
    public final List<AccountSection> buildSignUpBenefits() {
        // Returns a one-element read-only list; its single entry is built with false, where every
        // main-menu entry passes true.
        return CollectionsKt.listOf(
                new AccountSection(AccountSection.Type.SIGN_UP_BENEFITS, resourceManager.getString(R.string.sign_up_benefits, AppNameFormatter.format(configDataManager.getAppDisplayName())), false));
    }
}
