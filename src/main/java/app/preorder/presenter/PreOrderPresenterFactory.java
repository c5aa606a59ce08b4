/*
 * Builds PreOrderPresenter2 for Dagger: get() takes a use case from the provider and passes it to
 * newInstance, so every call returns a new presenter.
 */
package app.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreOrderPresenterFactory implements Factory<PreOrderPresenter2> {
  public final Provider<PreOrderUseCase> useCaseProvider;

  public PreOrderPresenterFactory(Provider<PreOrderUseCase> useCaseProvider) {
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public PreOrderPresenter2 get() {
    return newInstance(useCaseProvider.get());
  }

  public static PreOrderPresenterFactory create(Provider<PreOrderUseCase> useCaseProvider) {
    return new PreOrderPresenterFactory(useCaseProvider);
  }

  /**
   * Constructs the presenter directly from a given use case, without going through the provider.
   */
  public static PreOrderPresenter2 newInstance(PreOrderUseCase useCase) {
    return new PreOrderPresenter2(useCase);
  }
}
