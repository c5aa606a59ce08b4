package app.locations.di;

import app.api.checkin.CheckinRepository;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.LayoutEngineProvider;
import app.checkout.support.TenantSettingsManager;
import app.ui.decorator.UiSettings2;
import app.ui.modules.CtaListenerFactory;

import d.n.g.b_2;

import e.c.c_2;
import e.c.f_2;

public final class CheckinViewFactory implements c_2<LayoutEngineProvider>
{
    /**
     * Supplies the LayoutEngineProvider. It needs a CtaListenerFactory, so that must be available
     * before this one.
     */
    public static LayoutEngineProvider provideCheckinView(CheckinModule module, StorageHelper storageHelper, CtaListenerFactory ctaListenerFactory, UiSettings2 uiSettings, PepperRepository repository, CheckinRepository checkinRepository, b_2 eventBus, TenantSettingsManager tenantSettingsManager, AppResources resources)
    {
        return f_2.e(module.provideLayoutEngineProvider(storageHelper, ctaListenerFactory, uiSettings, repository, checkinRepository, eventBus, tenantSettingsManager, resources));
    }
}
