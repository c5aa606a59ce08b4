package app.locations.list;

import app.api.repository.CurrentSession;
import app.client.android.core.data.helpers.SdkHelper;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;

import e.c.c_2;
import g.a.a;

/**
 * Factory for LocationsPresenter. Each call to get() reads the get() of all four fields at that
 * moment and builds a new presenter, so no instance is shared.
 */
public final class LocationsPresenter_Factory implements c_2<LocationsPresenter> {
    public final a<StorageHelper> storageHelperProvider;

    public final a<SdkHelper> sdkHelperProvider;

    public final a<AppResources> resourceManagerProvider;

    public final a<CurrentSession> currentSessionProvider;

    public LocationsPresenter_Factory(final a<StorageHelper> storageHelperProvider, final a<SdkHelper> sdkHelperProvider, final a<AppResources> resourceManagerProvider, final a<CurrentSession> currentSessionProvider) {
        super();
        this.storageHelperProvider = storageHelperProvider;
        this.sdkHelperProvider = sdkHelperProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.currentSessionProvider = currentSessionProvider;
    }

    @Override
    public LocationsPresenter get() {
        return newLocationsPresenter(storageHelperProvider.get(), sdkHelperProvider.get(), resourceManagerProvider.get(), currentSessionProvider.get());
    }

    /**
     * Stores the four arguments as they are. Nothing is read until get() is called.
     */
    public static LocationsPresenter_Factory create(final a<StorageHelper> storageHelperProvider, final a<SdkHelper> sdkHelperProvider, final a<AppResources> resourceManagerProvider, final a<CurrentSession> currentSessionProvider) {
        return new LocationsPresenter_Factory(storageHelperProvider, sdkHelperProvider, resourceManagerProvider, currentSessionProvider);
    }

    /**
     * Builds a presenter straight from the given arguments, skipping the fields. The arguments are
     * in the constructor's order.
     */
    public static LocationsPresenter newLocationsPresenter(final StorageHelper storageHelper, final SdkHelper sdkHelper, final AppResources resourceManager, final CurrentSession currentSession) {
        return new LocationsPresenter(storageHelper, sdkHelper, resourceManager, currentSession);
    }
}
