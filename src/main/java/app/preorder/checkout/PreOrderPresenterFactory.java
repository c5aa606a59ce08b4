/*
 * Dependency-injection factory that builds a PreOrderPresenter from five providers. get pulls one
 * value from each provider at call time and hands them to newInstance. Every call therefore yields
 * a new presenter, while each provider decides whether its own dependency is shared. create wraps
 * the providers, and newInstance lets callers that already hold the dependencies build a presenter
 * directly.
 */
package app.preorder.checkout;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.ui.anim.RxUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreOrderPresenterFactory implements Factory<PreOrderPresenter> {
    public final Provider<PreOrderUseCase> preOrderUseCaseProvider;
    public final Provider<AppResources> resourceManagerProvider;
    public final Provider<RxUtils> rxUtilsProvider;
    public final Provider<ProgressDialogHelper> uiLoadingManagerProvider;
    public final Provider<app.preorder.presenter.PreOrderPresenter> parentPresenterProvider;

    public PreOrderPresenterFactory(Provider<PreOrderUseCase> preOrderUseCaseProvider, Provider<AppResources> resourceManagerProvider, Provider<RxUtils> rxUtilsProvider,
                                    Provider<ProgressDialogHelper> uiLoadingManagerProvider, Provider<app.preorder.presenter.PreOrderPresenter> parentPresenterProvider) {
        this.preOrderUseCaseProvider = preOrderUseCaseProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.rxUtilsProvider = rxUtilsProvider;
        this.uiLoadingManagerProvider = uiLoadingManagerProvider;
        this.parentPresenterProvider = parentPresenterProvider;
    }

    @Override
    public PreOrderPresenter get() {
        // Providers are queried in constructor-parameter order: use case, resources, rx utilities,
        // loading helper, parent presenter.
        return newInstance(this.preOrderUseCaseProvider.get(), this.resourceManagerProvider.get(), this.rxUtilsProvider.get(), this.uiLoadingManagerProvider.get(), this.parentPresenterProvider.get());
    }

    public static PreOrderPresenterFactory create(Provider<PreOrderUseCase> preOrderUseCaseProvider, Provider<AppResources> resourceManagerProvider, Provider<RxUtils> rxUtilsProvider,
                                                  Provider<ProgressDialogHelper> uiLoadingManagerProvider, Provider<app.preorder.presenter.PreOrderPresenter> parentPresenterProvider) {
        return new PreOrderPresenterFactory(preOrderUseCaseProvider, resourceManagerProvider, rxUtilsProvider, uiLoadingManagerProvider, parentPresenterProvider);
    }

    /**
     * Takes the dependencies in the same order as PreOrderPresenter's constructor and passes them
     * through unchanged.
     */
    public static PreOrderPresenter newInstance(PreOrderUseCase preOrderUseCase, AppResources appResources,
                                                RxUtils rxUtils, ProgressDialogHelper progressDialogHelper, app.preorder.presenter.PreOrderPresenter parentPresenter) {
        return new PreOrderPresenter(preOrderUseCase, appResources, rxUtils, progressDialogHelper, parentPresenter);
    }
}
