/*
 * Dagger factory that builds a new GooglePayManager on each get(). It pulls one value from each of
 * six providers and passes them to the manager's constructor in parameter order. create and the
 * constructor only store the providers, so nothing is resolved until get() runs. newInstance does
 * the same construction for callers that already hold the dependencies.
 */
package app.payment.gpay;

import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;

import app.api.repository.PepperRepository;
import app.ui.base.BaseActivity;
import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.payment.gpay.gateways.GooglePayStrategyResolver;

import dagger.internal.Factory;

import com.squareup.otto.Bus;

import javax.inject.Provider;

public final class GooglePayManagerFactory implements Factory<GooglePayManager> {
    public final Provider<TenantSettingsManager> configDataManagerProvider;
    /**
     * Field names don't follow their types: this provider supplies the BaseActivity,
     * paymentsClientProvider the event Bus, analyticsProvider the AppResources and nonceProvider
     * the PepperRepository.
     */
    public final Provider<BaseActivity<?, ?, ?>> paymentSdkProvider;
    public final Provider<Bus> paymentsClientProvider;
    public final Provider<AppResources> analyticsProvider;
    public final Provider<GooglePayStrategyResolver> strategyResolverProvider;
    public final Provider<PepperRepository> nonceProvider;

    public GooglePayManagerFactory(Provider<TenantSettingsManager> configDataManagerProvider, Provider<BaseActivity<?, ?, ?>> paymentSdkProvider, Provider<Bus> paymentsClientProvider, Provider<AppResources> analyticsProvider, Provider<GooglePayStrategyResolver> strategyResolverProvider, Provider<PepperRepository> nonceProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.paymentSdkProvider = paymentSdkProvider;
        this.paymentsClientProvider = paymentsClientProvider;
        this.analyticsProvider = analyticsProvider;
        this.strategyResolverProvider = strategyResolverProvider;
        this.nonceProvider = nonceProvider;
    }

    public static GooglePayManagerFactory create(Provider<TenantSettingsManager> configDataManagerProvider, Provider<BaseActivity<?, ?, ?>> paymentSdkProvider, Provider<Bus> paymentsClientProvider, Provider<AppResources> analyticsProvider, Provider<GooglePayStrategyResolver> strategyResolverProvider, Provider<PepperRepository> nonceProvider) {
        return new GooglePayManagerFactory(configDataManagerProvider, paymentSdkProvider, paymentsClientProvider, analyticsProvider, strategyResolverProvider, nonceProvider);
    }

    public static GooglePayManager newInstance(TenantSettingsManager configDataManager, BaseActivity<?, ?, ?> baseActivity, Bus eventBus, AppResources appResources, GooglePayStrategyResolver strategyResolver, PepperRepository apiRepository) {
        return new GooglePayManager(configDataManager, baseActivity, eventBus, appResources, strategyResolver, apiRepository);
    }

    @Override
    public GooglePayManager get() {
        // Every call reads fresh values from all six providers, so whether managers share
        // dependencies depends on how those providers are bound.
        return newInstance(this.configDataManagerProvider.get(), this.paymentSdkProvider.get(), this.paymentsClientProvider.get(), this.analyticsProvider.get(), this.strategyResolverProvider.get(), this.nonceProvider.get());
    }
}
