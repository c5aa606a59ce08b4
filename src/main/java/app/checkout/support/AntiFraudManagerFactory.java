/*
 * Supplies AntiFraudManager objects to Dagger. get reads both providers and passes the Context and
 * the AppResources value to the AntiFraudManager constructor, making a new manager on each call.
 */
package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AntiFraudManagerFactory implements Factory<AntiFraudManager> {
    public final Provider<Context> contextProvider;
    public final Provider<AppResources> fraudSignalsProvider;

    public AntiFraudManagerFactory(Provider<Context> provider, Provider<AppResources> provider2) {
        this.contextProvider = provider;
        this.fraudSignalsProvider = provider2;
    }

    @Override
    public AntiFraudManager get() {
        return newInstance((Context) this.contextProvider.get(), (AppResources) this.fraudSignalsProvider.get());
    }

    public static AntiFraudManagerFactory create(Provider<Context> provider, Provider<AppResources> provider2) {
        return new AntiFraudManagerFactory(provider, provider2);
    }

    /**
     * Builds a manager from ready dependencies without providers; get delegates here.
     */
    public static AntiFraudManager newInstance(Context context, AppResources fraudSignalsProvider) {
        return new AntiFraudManager(context, fraudSignalsProvider);
    }
}
