/*
 * Dagger factory that, on each get(), takes the current activity and UiDecorator from their
 * providers and constructs a new ProgressDialogHelper with them.
 */
package app.checkout.support;

import app.ui.base.BaseActivity;

import app.ui.decorator.UiDecorator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServiceFactory implements Factory<ProgressDialogHelper> {

    public final Provider<BaseActivity<?, ?, ?>> activityProvider;

    public final Provider<UiDecorator> helperProvider;

    public ServiceFactory(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<UiDecorator> helperProvider) {
        this.activityProvider = activityProvider;
        this.helperProvider = helperProvider;
    }

    public static ServiceFactory create(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<UiDecorator> helperProvider) {
        return new ServiceFactory(activityProvider, helperProvider);
    }

    /**
     * Static builder that skips the providers; the argument order, activity then decorator,
     * matches the ProgressDialogHelper constructor.
     */
    public static ProgressDialogHelper newInstance(BaseActivity<?, ?, ?> activity, UiDecorator helper) {
        return new ProgressDialogHelper(activity, helper);
    }

    @Override
    public ProgressDialogHelper get() {
        // No instance is cached, so every request gives a separate helper.
        return newInstance(this.activityProvider.get(), this.helperProvider.get());
    }
}
