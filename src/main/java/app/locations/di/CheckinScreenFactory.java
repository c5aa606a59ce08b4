/*
 * Builds a CtaListenerFactory by forwarding its eleven dependencies, including the CheckinManager,
 * unchanged to ProvidersModule.provideCtaListenerFactory.
 */
package app.locations.di;

import com.elnono.tenants.tenantname.managers.CheckinManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.PlaceholderResolver;
import app.checkout.support.PrepayChecker;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.navigation.Navigator;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.decorator.UiSettings2;
import app.ui.modules.CtaListenerFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckinScreenFactory
{
    public static CtaListenerFactory provideCheckinScreen(ProvidersModule module, PepperRepository repository, Navigator navigator, ProgressDialogHelper progressDialogHelper, StorageHelper storageHelper, UiSettings2 uiSettings, PlaceholderResolver placeholderResolver, CheckinManager checkinManager, AppResources resources, TenantSettingsManager tenantSettingsManager, OfflineCheckinHelper offlineCheckinHelper, PrepayChecker prepayChecker)
    {
        // Only the returned value is checked here; the incoming dependencies are passed on without
        // any null check. If the module returns null, checkNotNullFromProvides throws a
        // NullPointerException at this call instead of letting null reach the caller.
        return Preconditions.checkNotNullFromProvides(module.provideCtaListenerFactory(repository, navigator, progressDialogHelper, storageHelper, uiSettings, placeholderResolver, checkinManager, resources, tenantSettingsManager, offlineCheckinHelper, prepayChecker));
    }
}
