package app.checkout.support;

import app.ui.base.BaseActivity;

import app.ui.decoration.UiDecorator;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Produces a ResourceProvider. Each get() creates a new one from the current activity and
 * decorator supplied by the providers.
 */
public final class ServiceFactory implements Factory<ResourceProvider> {

    public final Provider<BaseActivity<?, ?, ?>> activityProvider;

    public final Provider<UiDecorator> helperProvider;

    public ServiceFactory(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<UiDecorator> helperProvider) {
        this.activityProvider = activityProvider;
        this.helperProvider = helperProvider;
    }

    public static ServiceFactory create(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<UiDecorator> helperProvider) {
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
