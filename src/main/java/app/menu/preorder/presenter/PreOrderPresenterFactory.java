/*
 * Dagger factory that builds the pre-order presenter implementation from a use case and a parent
 * presenter that acts as navigator. get() asks each provider for a value on every call and passes
 * both to newInstance, so each call returns a new presenter; newInstance can also be called
 * directly with ready-made dependencies.
 */
package app.menu.preorder.presenter;

import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;


import dagger.internal.Factory;

import javax.inject.Provider;

public final class PreOrderPresenterFactory implements Factory<PreOrderPresenterImpl> {

	public final Provider<PreOrderUseCase> preOrderUseCaseProvider;

	/**
	 * Supplies the parent presenter from the wider pre-order flow, which receives category
	 * selections.
	 */
	public final Provider<app.preorder.presenter.PreOrderPresenter> parentNavigatorProvider;

	public PreOrderPresenterFactory(
			Provider<PreOrderUseCase> preOrderUseCaseProvider,
			Provider<app.preorder.presenter.PreOrderPresenter> parentNavigatorProvider) {
		this.preOrderUseCaseProvider = preOrderUseCaseProvider;
		this.parentNavigatorProvider = parentNavigatorProvider;
	}

	public static PreOrderPresenterFactory create(
			Provider<PreOrderUseCase> preOrderUseCaseProvider,
					Provider<app.preorder.presenter.PreOrderPresenter> parentNavigatorProvider) {
		return new PreOrderPresenterFactory(preOrderUseCaseProvider, parentNavigatorProvider);
	}

	public static PreOrderPresenterImpl newInstance(PreOrderUseCase preOrderUseCase,
													app.preorder.presenter.PreOrderPresenter parentNavigator) {
		return new PreOrderPresenterImpl(preOrderUseCase, parentNavigator);
	}

	@Override
	public PreOrderPresenterImpl get() {
		return newInstance(preOrderUseCaseProvider.get(), parentNavigatorProvider.get());
	}
}
