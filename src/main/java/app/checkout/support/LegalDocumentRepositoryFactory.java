package app.checkout.support;

import dagger.internal.Factory;

import f.c.a.e_2;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new LegalDocumentRepository, and with it a new OkHttpClient
 * and a base URL for the tenant configured at that moment.
 */
public final class LegalDocumentRepositoryFactory implements Factory<LegalDocumentRepository> {
    public final Provider<ConfigDataManager> configProvider;
    public final Provider<FraudSignalsProvider> resourceManagerProvider;
    public final Provider<e_2> markwonProvider;

    public LegalDocumentRepositoryFactory(Provider<ConfigDataManager> configProvider, Provider<FraudSignalsProvider> resourceManagerProvider, Provider<e_2> markwonProvider) {
        this.configProvider = configProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.markwonProvider = markwonProvider;
    }

    public static LegalDocumentRepositoryFactory create(Provider<ConfigDataManager> configProvider, Provider<FraudSignalsProvider> resourceManagerProvider, Provider<e_2> markwonProvider) {
        return new LegalDocumentRepositoryFactory(configProvider, resourceManagerProvider, markwonProvider);
    }

    public static LegalDocumentRepository newInstance(ConfigDataManager config, FraudSignalsProvider resourceManager, e_2 markwon) {
        return new LegalDocumentRepository(config, resourceManager, markwon);
    }

    @Override // javax.inject.Provider
    public LegalDocumentRepository get() {
        return newInstance(this.configProvider.get(), this.resourceManagerProvider.get(), this.markwonProvider.get());
    }
}
