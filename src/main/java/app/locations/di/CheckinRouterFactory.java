/*
 * Asks ProvidersModule.provideLayoutEngine for a FragmentViewBinder built from the layout engine
 * provider and UI settings, and throws NullPointerException if it returns null.
 */
package app.locations.di;

import app.checkout.support.FragmentViewBinder;
import app.checkout.support.LayoutEngineProvider;
import app.ui.decorator.UiSettings2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CheckinRouterFactory
{
    public static FragmentViewBinder provideCheckinRouter(ProvidersModule module, LayoutEngineProvider layoutEngineProvider, UiSettings2 uiSettings)
    {
        return Preconditions.checkNotNullFromProvides(module.provideLayoutEngine(layoutEngineProvider, uiSettings));
    }
}
