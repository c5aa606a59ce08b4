/*
 * Dagger factory that builds LocationsPresenter from four providers. get() asks every provider for
 * a value on each call and passes them to the constructor, so each call yields a new presenter.
 * create wraps the providers, and newLocationsPresenter builds the presenter directly from
 * dependencies that are already resolved.
 */
package app.locations.list;

import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class LocationsPresenter_Factory implements Factory<LocationsPresenter> {
    /**
     * One provider per constructor argument, held so that values are resolved on each get() rather
     * than when the factory is built.
     */
    public final Provider<StorageHelper> storageHelperProvider;

    public final Provider<PepperRepository> sdkHelperProvider;

    public final Provider<AppResources> resourceManagerProvider;

    public final Provider<CurrentSession> currentSessionProvider;

    public LocationsPresenter_Factory(final Provider<StorageHelper> storageHelperProvider, final Provider<PepperRepository> sdkHelperProvider, final Provider<AppResources> resourceManagerProvider, final Provider<CurrentSession> currentSessionProvider) {
        super();
        this.storageHelperProvider = storageHelperProvider;
        this.sdkHelperProvider = sdkHelperProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.currentSessionProvider = currentSessionProvider;
    }

    @Override
    public LocationsPresenter get() {
        // Provider order must match the constructor's parameter order: storage, repository,
        // resources, session.
        return newLocationsPresenter(storageHelperProvider.get(), sdkHelperProvider.get(), resourceManagerProvider.get(), currentSessionProvider.get());
    }

    public static LocationsPresenter_Factory create(final Provider<StorageHelper> storageHelperProvider, final Provider<PepperRepository> sdkHelperProvider, final Provider<AppResources> resourceManagerProvider, final Provider<CurrentSession> currentSessionProvider) {
        return new LocationsPresenter_Factory(storageHelperProvider, sdkHelperProvider, resourceManagerProvider, currentSessionProvider);
    }

    public static LocationsPresenter newLocationsPresenter(final StorageHelper storageHelper, final PepperRepository sdkHelper, final AppResources resourceManager, final CurrentSession currentSession) {
        return new LocationsPresenter(storageHelper, sdkHelper, resourceManager, currentSession);
    }
}
