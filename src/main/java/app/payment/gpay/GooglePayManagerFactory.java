package app.payment.gpay;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import app.api.repository.ApiRepository;
import app.ui.base.BaseActivity;
import app.checkout.support.AppResources;
import app.checkout.support.ConfigDataManager;
import app.payment.gpay.gateways.GooglePayStrategyResolver;

import dagger.internal.Factory;

import events.bus.EventBus;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() call builds a new GooglePayManager from freshly fetched dependencies.
 */
public final class GooglePayManagerFactory implements Factory<GooglePayManager> {
    public final Provider<ConfigDataManager> configDataManagerProvider;
    /**
     * Field names don't describe what each provider supplies; go by the declared types.
     */
    public final Provider<BaseActivity<?, ?, ?>> paymentSdkProvider;
    public final Provider<EventBus> paymentsClientProvider;
    public final Provider<AppResources> analyticsProvider;
    public final Provider<GooglePayStrategyResolver> strategyResolverProvider;
    public final Provider<ApiRepository> nonceProvider;

    public GooglePayManagerFactory(Provider<ConfigDataManager> configDataManagerProvider, Provider<BaseActivity<?, ?, ?>> paymentSdkProvider, Provider<EventBus> paymentsClientProvider, Provider<AppResources> analyticsProvider, Provider<GooglePayStrategyResolver> strategyResolverProvider, Provider<ApiRepository> nonceProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.paymentSdkProvider = paymentSdkProvider;
        this.paymentsClientProvider = paymentsClientProvider;
        this.analyticsProvider = analyticsProvider;
        this.strategyResolverProvider = strategyResolverProvider;
        this.nonceProvider = nonceProvider;
    }

    public static GooglePayManagerFactory create(Provider<ConfigDataManager> configDataManagerProvider, Provider<BaseActivity<?, ?, ?>> paymentSdkProvider, Provider<EventBus> paymentsClientProvider, Provider<AppResources> analyticsProvider, Provider<GooglePayStrategyResolver> strategyResolverProvider, Provider<ApiRepository> nonceProvider) {
        return new GooglePayManagerFactory(configDataManagerProvider, paymentSdkProvider, paymentsClientProvider, analyticsProvider, strategyResolverProvider, nonceProvider);
    }

    public static GooglePayManager newInstance(ConfigDataManager configDataManager, BaseActivity<?, ?, ?> baseActivity, EventBus eventBus, AppResources appResources, GooglePayStrategyResolver strategyResolver, ApiRepository apiRepository) {
        return new GooglePayManager(configDataManager, baseActivity, eventBus, appResources, strategyResolver, apiRepository);
    }

    @Override
    public GooglePayManager get() {
        // The argument order must match the GooglePayManager constructor: config, activity, event
        // bus, resources, resolver, repository.
        return newInstance(this.configDataManagerProvider.get(), this.paymentSdkProvider.get(), this.paymentsClientProvider.get(), this.analyticsProvider.get(), this.strategyResolverProvider.get(), this.nonceProvider.get());
    }
}
