package app.checkout.support;

import android.content.Context;

import com.elnono.tenants.tenantname.managers.AntiFraudManager;

import e.c.c_2;

import g.a.a;

/**
 * Creates a new AntiFraudManager on every get call. The context and FraudSignalsProvider are read
 * from their providers at that moment, and nothing is cached.
 */
public final class AntiFraudManagerFactory implements c_2<AntiFraudManager> {
    public final a<Context> contextProvider;
    public final a<FraudSignalsProvider> fraudSignalsProvider;

    public AntiFraudManagerFactory(a<Context> provider, a<FraudSignalsProvider> provider2) {
        this.contextProvider = provider;
        this.fraudSignalsProvider = provider2;
    }

    @Override
    public AntiFraudManager get() {
        return newInstance((Context) this.contextProvider.get(), (FraudSignalsProvider) this.fraudSignalsProvider.get());
    }

    public static AntiFraudManagerFactory create(a<Context> provider, a<FraudSignalsProvider> provider2) {
        return new AntiFraudManagerFactory(provider, provider2);
    }

    /**
     * Static entry for callers that already hold both dependencies.
     */
    public static AntiFraudManager newInstance(Context context, FraudSignalsProvider fraudSignalsProvider) {
        return new AntiFraudManager(context, fraudSignalsProvider);
    }
}
