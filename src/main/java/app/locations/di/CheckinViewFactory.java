/*
 * Produces a LayoutEngineProvider by passing its eight dependencies, among them the event bus and
 * CheckinRepository, straight to ProvidersModule.provideLayoutEngineProvider.
 */
package app.locations.di;

import app.data.CheckinRepository;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.LayoutEngineProvider;
import app.checkout.support.TenantSettingsManager;
import app.ui.decorator.UiSettings2;
import app.ui.modules.CtaListenerFactory;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckinViewFactory
{
    public static LayoutEngineProvider provideCheckinView(ProvidersModule module, StorageHelper storageHelper, CtaListenerFactory ctaListenerFactory, UiSettings2 uiSettings, PepperRepository repository, CheckinRepository checkinRepository, Bus eventBus, TenantSettingsManager tenantSettingsManager, AppResources resources)
    {
        // The module's result is returned only if it is non-null; otherwise
        // checkNotNullFromProvides throws a NullPointerException.
        return Preconditions.checkNotNullFromProvides(module.provideLayoutEngineProvider(storageHelper, ctaListenerFactory, uiSettings, repository, checkinRepository, eventBus, tenantSettingsManager, resources));
    }
}
