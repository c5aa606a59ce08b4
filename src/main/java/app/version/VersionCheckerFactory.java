/*
 * Dagger factory for VersionChecker: create stores providers for VersionService and
 * TenantSettingsManager, and each get call takes one value from each and builds a new checker
 * through newInstance.
 */
package app.version;

import app.checkout.support.TenantSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VersionCheckerFactory implements Factory<VersionChecker> {
    public final Provider<TenantSettingsManager> configDataManagerProvider;
    public final Provider<VersionService> versioningServiceProvider;

    /**
     * The service provider comes first here even though the fields are declared in the opposite
     * order; the argument order follows VersionChecker's constructor.
     */
    public VersionCheckerFactory(Provider<VersionService> versioningServiceProvider, Provider<TenantSettingsManager> configDataManagerProvider) {
        this.versioningServiceProvider = versioningServiceProvider;
        this.configDataManagerProvider = configDataManagerProvider;
    }

    public static VersionCheckerFactory create(Provider<VersionService> versioningServiceProvider, Provider<TenantSettingsManager> configDataManagerProvider) {
        return new VersionCheckerFactory(versioningServiceProvider, configDataManagerProvider);
    }

    public static VersionChecker newInstance(VersionService versioningService, TenantSettingsManager configDataManager) {
        return new VersionChecker(versioningService, configDataManager);
    }

    @Override
    public VersionChecker get() {
        // The providers are read in constructor order, service first.
        return newInstance(versioningServiceProvider.get(), configDataManagerProvider.get());
    }
}
