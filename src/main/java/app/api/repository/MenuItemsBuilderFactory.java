/*
 * Dagger factory that builds a MenuItemsBuilder: create stores the two providers, and get pulls
 * one value from each provider and passes them to newInstance, which calls the constructor
 * directly. Each get call returns a new MenuItemsBuilder.
 */
package app.api.repository;

import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MenuItemsBuilderFactory implements Factory<MenuItemsBuilder> {
    public final Provider<TenantSettingsManager> configDataManagerProvider;
    public final Provider<AppResources> resourceManagerProvider;

    public MenuItemsBuilderFactory(Provider<TenantSettingsManager> configDataManagerProvider, Provider<AppResources> resourceManagerProvider) {
        this.configDataManagerProvider = configDataManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static MenuItemsBuilderFactory create(Provider<TenantSettingsManager> configDataManagerProvider, Provider<AppResources> resourceManagerProvider) {
        return new MenuItemsBuilderFactory(configDataManagerProvider, resourceManagerProvider);
    }

    /**
     * Builds the object from values that are already available and skips the providers; the
     * argument order matches the MenuItemsBuilder constructor, with settings first.
     */
    public static MenuItemsBuilder newInstance(TenantSettingsManager configDataManager, AppResources resourceManager) {
        return new MenuItemsBuilder(configDataManager, resourceManager);
    }

    @Override
    public MenuItemsBuilder get() {
        // Each provider is queried once per call, settings before resources.
        return newInstance(configDataManagerProvider.get(), resourceManagerProvider.get());
    }
}
