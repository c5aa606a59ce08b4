/*
 * Dagger factory for PaymentAuthenticator: get resolves the activity, resource and tenant settings
 * providers on each call and builds a new authenticator through newInstance. Each authenticator
 * holds the activity it was given, so it belongs to whichever activity the provider returns at
 * that moment.
 */
package app.checkout.support;

import app.ui.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentAuthenticatorFactory implements Factory<PaymentAuthenticator> {
    public final Provider<BaseActivity<?, ?, ?>> activityProvider;
    public final Provider<AppResources> resourceManagerProvider;
    public final Provider<TenantSettingsManager> configDataManagerProvider;

    /**
     * Keeps the providers unresolved; no activity is fetched until get runs.
     */
    public PaymentAuthenticatorFactory(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<AppResources> resourceManagerProvider, Provider<TenantSettingsManager> configDataManagerProvider) {
        this.activityProvider = activityProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    public static PaymentAuthenticatorFactory create(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<AppResources> resourceManagerProvider, Provider<TenantSettingsManager> configDataManagerProvider) {
        return new PaymentAuthenticatorFactory(activityProvider, resourceManagerProvider, configDataManagerProvider);
    }

    /**
     * Direct construction from resolved values; the activity comes first, matching the
     * authenticator constructor.
     */
    public static PaymentAuthenticator newInstance(BaseActivity<?, ?, ?> activity, AppResources resourceManager, TenantSettingsManager configDataManager) {
        return new PaymentAuthenticator(activity, resourceManager, configDataManager);
    }

    @Override // javax.inject.Provider
    public PaymentAuthenticator get() {
        // Every call yields a separate authenticator with its own emitter fields, although all of
        // them drive the same Cardinal SDK singleton.
        return newInstance(this.activityProvider.get(), this.resourceManagerProvider.get(), this.configDataManagerProvider.get());
    }
}
