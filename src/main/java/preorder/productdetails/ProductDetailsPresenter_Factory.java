/*
 * A Dagger factory that builds ProductDetailsOC2Presenter from a PreOrderUseCase and a
 * PreOrderPresenter. The providers are stored at construction and queried only in get(). So each
 * get() call asks both providers for an instance and builds a new presenter, and how those
 * dependencies are shared depends on how the providers are scoped. newInstance is the direct route
 * when both dependencies are already in hand.
 */
package preorder.productdetails;

import app.preorder.presenter.PreOrderPresenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.features.preorder_oc2.productdetails.ProductDetailsOC2Presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProductDetailsPresenter_Factory implements Factory<ProductDetailsOC2Presenter> {

    public final Provider<PreOrderUseCase> useCaseProvider;
    public final Provider<PreOrderPresenter> interactorProvider;

    public ProductDetailsPresenter_Factory(Provider<PreOrderUseCase> useCaseProvider,
                                           Provider<PreOrderPresenter> interactorProvider) {
        this.useCaseProvider = useCaseProvider;
        this.interactorProvider = interactorProvider;
    }

    public static ProductDetailsPresenter_Factory create(Provider<PreOrderUseCase> preOrderUseCase,
                                                         Provider<PreOrderPresenter> interactor) {
        return new ProductDetailsPresenter_Factory(preOrderUseCase,
                interactor);
    }

    public static ProductDetailsOC2Presenter newInstance(PreOrderUseCase preOrderInteractor,
                                                             PreOrderPresenter interactor) {
        return new ProductDetailsOC2Presenter(preOrderInteractor,
                interactor);
    }

    @Override
    public ProductDetailsOC2Presenter get() {
        // Asks the use-case provider first, then the other provider, and passes both straight to
        // the constructor.
        return newInstance(useCaseProvider.get(),
                interactorProvider.get());
    }
}
