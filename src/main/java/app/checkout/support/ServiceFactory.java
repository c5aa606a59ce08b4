package app.checkout.support;

import app.ui.base.BaseActivity;

import app.ui.decoration.UiDecorator;

import e.c.c_2;

import g.a.a;

/**
 * Produces a ResourceProvider. Each get() creates a new one from the current activity and
 * decorator supplied by the providers.
 */
public final class ServiceFactory implements c_2<ResourceProvider> {

    public final a<BaseActivity<?, ?, ?>> activityProvider;

    public final a<UiDecorator> helperProvider;

    public ServiceFactory(a<BaseActivity<?, ?, ?>> activityProvider, a<UiDecorator> helperProvider) {
        this.activityProvider = activityProvider;
        this.helperProvider = helperProvider;
    }

    public static ServiceFactory create(a<BaseActivity<?, ?, ?>> activityProvider, a<UiDecorator> helperProvider) {
        return new ServiceFactory(activityProvider, helperProvider);
    }

    public static ResourceProvider newInstance(BaseActivity<?, ?, ?> activity, UiDecorator helper) {
        return new ResourceProvider(activity, helper);
    }

    @Override
    public ResourceProvider get() {
        return newInstance(this.activityProvider.get(), this.helperProvider.get());
    }
}
