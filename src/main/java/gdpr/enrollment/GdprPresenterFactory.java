/*
 * Builds GdprPresenterImpl from three providers kept in final fields. get takes a value from each
 * provider on every call and passes them to newInstance in repository, progress-dialog, resources
 * order, which matches the presenter's constructor. create is a static wrapper around the
 * constructor, and newInstance builds a presenter straight from dependencies that are already
 * resolved.
 */
package gdpr.enrollment;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class GdprPresenterFactory implements Factory<GdprPresenterImpl> {
    public final Provider<PepperRepository> sdkHelperProvider;

    public final Provider<ProgressDialogHelper> loadingManagerProvider;

    public final Provider<AppResources> resourceManagerProvider;

    /**
     * Every call returns a new presenter; whether its dependencies are shared depends on what each
     * provider returns.
     */
    public GdprPresenterImpl get() {
        return newInstance(this.sdkHelperProvider.get(), this.loadingManagerProvider.get(),
                this.resourceManagerProvider.get());
    }

    public static GdprPresenterFactory create(Provider<PepperRepository> sdkHelperProvider,
                                              Provider<ProgressDialogHelper> loadingManagerProvider,
                                              Provider<AppResources> resourceManagerProvider) {

        return new GdprPresenterFactory(sdkHelperProvider, loadingManagerProvider, resourceManagerProvider);
    }

    /**
     * The presenter's constructor rejects a null in any of the three arguments.
     */
    public static GdprPresenterImpl newInstance(PepperRepository sdkHelper, ProgressDialogHelper loadingManager, AppResources resourceManager) {
        return new GdprPresenterImpl(sdkHelper, loadingManager, resourceManager);
    }

    public GdprPresenterFactory(Provider<PepperRepository> sdkHelperProvider, Provider<ProgressDialogHelper> loadingManagerProvider, Provider<AppResources> resourceManagerProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.loadingManagerProvider = loadingManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
    }
}
