package app.locations.di;

import app.checkout.support.FragmentViewBinder;
import app.checkout.support.LayoutEngineProvider;
import app.ui.decorator.UiSettings2;

import e.c.c_2;
import e.c.f_2;

public final class CheckinRouterFactory implements c_2<FragmentViewBinder>
{
    /**
     * Builds the FragmentViewBinder from an existing LayoutEngineProvider and the UI settings.
     */
    public static FragmentViewBinder provideCheckinRouter(CheckinModule module, LayoutEngineProvider layoutEngineProvider, UiSettings2 uiSettings)
    {
        return f_2.e(module.provideLayoutEngine(layoutEngineProvider, uiSettings));
    }
}
