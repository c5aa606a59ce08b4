/*
 * Dagger factory for GdprTextFormatter: get resolves the Navigator and resource providers on each
 * call and builds a new formatter through newInstance.
 */
package app.checkout.support;

import app.navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GdprTextFormatterFactory implements Factory<GdprTextFormatter> {
    public final Provider<Navigator> navigationCallbackProvider;
    public final Provider<AppResources> resourceManagerProvider;

    /**
     * Keeps the providers unresolved until get.
     */
    public GdprTextFormatterFactory(Provider<Navigator> navigationCallbackProvider, Provider<AppResources> resourceManagerProvider) {
        this.navigationCallbackProvider = navigationCallbackProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }

    public static GdprTextFormatterFactory create(Provider<Navigator> navigationCallbackProvider, Provider<AppResources> resourceManagerProvider) {
        return new GdprTextFormatterFactory(navigationCallbackProvider, resourceManagerProvider);
    }

    /**
     * Builds from values that are already resolved; the Navigator comes first, as in the
     * constructor.
     */
    public static GdprTextFormatter newInstance(Navigator navigationCallback, AppResources resourceManager) {
        return new GdprTextFormatter(navigationCallback, resourceManager);
    }

    @Override // javax.inject.Provider
    public GdprTextFormatter get() {
        // Each call makes a new formatter bound to whatever Navigator the provider returns.
        return newInstance(this.navigationCallbackProvider.get(), this.resourceManagerProvider.get());
    }
}
