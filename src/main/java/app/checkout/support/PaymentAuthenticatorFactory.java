package app.checkout.support;

import app.ui.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new PaymentAuthenticator from freshly resolved providers, so
 * separately obtained instances never share tracked emitters.
 */
public final class PaymentAuthenticatorFactory implements Factory<PaymentAuthenticator> {
    public final Provider<BaseActivity<?, ?, ?>> activityProvider;
    public final Provider<FraudSignalsProvider> resourceManagerProvider;
    public final Provider<ConfigDataManager> configDataManagerProvider;

    public PaymentAuthenticatorFactory(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<FraudSignalsProvider> resourceManagerProvider, Provider<ConfigDataManager> configDataManagerProvider) {
        this.activityProvider = activityProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    public static PaymentAuthenticatorFactory create(Provider<BaseActivity<?, ?, ?>> activityProvider, Provider<FraudSignalsProvider> resourceManagerProvider, Provider<ConfigDataManager> configDataManagerProvider) {
        return new PaymentAuthenticatorFactory(activityProvider, resourceManagerProvider, configDataManagerProvider);
    }

    public static PaymentAuthenticator newInstance(BaseActivity<?, ?, ?> activity, FraudSignalsProvider resourceManager, ConfigDataManager configDataManager) {
        return new PaymentAuthenticator(activity, resourceManager, configDataManager);
    }

    @Override // javax.inject.Provider
    public PaymentAuthenticator get() {
        return newInstance(this.activityProvider.get(), this.resourceManagerProvider.get(), this.configDataManagerProvider.get());
    }
}
