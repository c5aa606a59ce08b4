/*
 * Dagger factory for GooglePayStrategyResolver. create only stores the three providers, and each
 * get() reads one value from each and builds a new resolver through newInstance. Each resolver
 * holds its own Lazy handler, so every resolver made here chooses its handler independently on
 * first use.
 */
package app.payment.gpay.gateways;

import android.content.Context;

import app.checkout.support.TenantSettingsManager;
import app.checkout.support.PaymentSdkHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GooglePayStrategyResolverFactory implements Factory<GooglePayStrategyResolver> {
    public final Provider<TenantSettingsManager> configDataManagerProvider;
    public final Provider<PaymentSdkHelper> paymentSDKHelperProvider;
    /**
     * The Context is passed on to JudoGooglePayGateway when the provider is TALRONO.
     */
    public final Provider<Context> contextProvider;

    public GooglePayStrategyResolverFactory(Provider<TenantSettingsManager> configDataManagerProvider, Provider<PaymentSdkHelper> paymentSDKHelperProvider, Provider<Context> contextProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.paymentSDKHelperProvider = paymentSDKHelperProvider;
        this.contextProvider = contextProvider;
    }

    public static GooglePayStrategyResolverFactory create(Provider<TenantSettingsManager> configDataManagerProvider, Provider<PaymentSdkHelper> paymentSDKHelperProvider, Provider<Context> contextProvider) {
        return new GooglePayStrategyResolverFactory(configDataManagerProvider, paymentSDKHelperProvider, contextProvider);
    }

    public static GooglePayStrategyResolver newInstance(TenantSettingsManager configDataManager, PaymentSdkHelper paymentSDKHelper, Context context) {
        return new GooglePayStrategyResolver(configDataManager, paymentSDKHelper, context);
    }

    @Override
    public GooglePayStrategyResolver get() {
        // Arguments go in constructor order: settings, then SDK helper, then Context.
        return newInstance(this.configDataManagerProvider.get(), this.paymentSDKHelperProvider.get(), this.contextProvider.get());
    }
}
