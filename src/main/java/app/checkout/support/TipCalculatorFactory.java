/*
 * Dagger factory for TipCalculator. Each get() reads a StorageHelper and a TenantSettingsManager
 * from its providers and builds a new calculator through newInstance, which runs the constructor
 * that configures the number formats.
 */
package app.checkout.support;

import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TipCalculatorFactory implements Factory<TipCalculator> {
    public final Provider<StorageHelper> storageHelperProvider;
    public final Provider<TenantSettingsManager> configProvider;

    public TipCalculatorFactory(Provider<StorageHelper> storageHelperProvider, Provider<TenantSettingsManager> configProvider) {
        this.storageHelperProvider = storageHelperProvider;
        this.configProvider = configProvider;
    }

    @Override
    public TipCalculator get() {
        // Nothing is cached here, so repeated calls give separate calculators, each with its own
        // lazy values.
        return newInstance(storageHelperProvider.get(), configProvider.get());
    }

    public static TipCalculatorFactory create(Provider<StorageHelper> storageHelperProvider, Provider<TenantSettingsManager> configProvider) {
        return new TipCalculatorFactory(storageHelperProvider, configProvider);
    }

    public static TipCalculator newInstance(StorageHelper storageHelper, TenantSettingsManager configDataManager) {
        return new TipCalculator(storageHelper, configDataManager);
    }
}
