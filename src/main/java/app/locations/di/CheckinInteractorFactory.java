/*
 * Obtains a ModuleViewFactory from the ProvidersModule by passing its nine dependencies through to
 * provideOrderManager, and never hands back a null result.
 */
package app.locations.di;

import app.api.addon.CustomAddOnProvider;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.ui.anim.OrderUtils;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;
import app.ui.modules.CtaListenerFactory;
import app.ui.modules.ModuleViewFactory;

import com.squareup.otto.Bus;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckinInteractorFactory
{
    public static ModuleViewFactory provideCheckinInteractor(ProvidersModule module, UiSettings2 uiSettings, CtaListenerFactory ctaListenerFactory, CustomAddOnProvider customAddOnProvider, StorageHelper storageHelper, UiDecorator uiDecorator, AppResources resources, OrderUtils orderUtils, Bus eventBus, TenantSettingsManager tenantSettingsManager)
    {
        // Arguments are forwarded in the order they arrive. If the module returns null,
        // checkNotNullFromProvides throws a NullPointerException, so callers never receive null.
        return Preconditions.checkNotNullFromProvides(module.provideOrderManager(uiSettings, ctaListenerFactory, customAddOnProvider, storageHelper, uiDecorator, resources, orderUtils, eventBus, tenantSettingsManager));
    }
}
