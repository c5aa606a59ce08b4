/*
 * Dagger factory for LegalDocumentRepository: get resolves the tenant settings, resources and
 * Markwon providers on each call and builds a new repository through newInstance. Each new
 * repository also creates its own OkHttpClient and reads the tenant id again, because its
 * constructor does both.
 */
package app.checkout.support;

import dagger.internal.Factory;

import io.noties.markwon.Markwon;

import javax.inject.Provider;

public final class LegalDocumentRepositoryFactory implements Factory<LegalDocumentRepository> {
    public final Provider<TenantSettingsManager> configProvider;
    public final Provider<AppResources> resourceManagerProvider;
    public final Provider<Markwon> markwonProvider;

    /**
     * Stores the providers only; the tenant id is not read until a repository is built.
     */
    public LegalDocumentRepositoryFactory(Provider<TenantSettingsManager> configProvider, Provider<AppResources> resourceManagerProvider, Provider<Markwon> markwonProvider) {
        this.configProvider = configProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.markwonProvider = markwonProvider;
    }

    public static LegalDocumentRepositoryFactory create(Provider<TenantSettingsManager> configProvider, Provider<AppResources> resourceManagerProvider, Provider<Markwon> markwonProvider) {
        return new LegalDocumentRepositoryFactory(configProvider, resourceManagerProvider, markwonProvider);
    }

    /**
     * Direct construction from resolved values; the argument order matches the repository
     * constructor.
     */
    public static LegalDocumentRepository newInstance(TenantSettingsManager config, AppResources resourceManager, Markwon markwon) {
        return new LegalDocumentRepository(config, resourceManager, markwon);
    }

    @Override // javax.inject.Provider
    public LegalDocumentRepository get() {
        // Resolves the providers in order: config, resources, Markwon.
        return newInstance(this.configProvider.get(), this.resourceManagerProvider.get(), this.markwonProvider.get());
    }
}
