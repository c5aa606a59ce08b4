package app.preorder.main;

import app.api.repository.CartStore;
import app.api.repository.PepperRepository;
import app.checkout.support.Basket;
import app.checkout.support.ProgressDialogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for PreOrderMenuPresenter. It keeps one provider for each constructor dependency,
 * and each get call takes a value from every provider and passes them, in constructor order, to a
 * new presenter. The static create method wraps a set of providers in a factory, and newInstance
 * builds a presenter directly from values that are already resolved. Each get call returns a new
 * presenter; whether the repository, dialog helper, basket and store are shared depends on the
 * providers.
 */
public final class PreOrderMenuPresenter_Factory implements Factory<PreOrderMenuPresenter> {
  public final Provider<PepperRepository> menuRepositoryProvider;

  public final Provider<ProgressDialogHelper> dialogManagerProvider;

  public final Provider<Basket> basketManagerProvider;

  public final Provider<CartStore> orderStoreProvider;

  public PreOrderMenuPresenter_Factory(Provider<PepperRepository> menuRepositoryProvider,
      Provider<ProgressDialogHelper> dialogManagerProvider,
      Provider<Basket> basketManagerProvider, Provider<CartStore> orderStoreProvider) {
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.dialogManagerProvider = dialogManagerProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.orderStoreProvider = orderStoreProvider;
  }

  @Override
  public PreOrderMenuPresenter get() {
    // The argument order must match the constructor: menu repository, dialog helper, basket, cart
    // store.
    return newInstance(menuRepositoryProvider.get(), dialogManagerProvider.get(), basketManagerProvider.get(), orderStoreProvider.get());
  }

  public static PreOrderMenuPresenter_Factory create(
      Provider<PepperRepository> menuRepositoryProvider,
      Provider<ProgressDialogHelper> dialogManagerProvider,
      Provider<Basket> basketManagerProvider, Provider<CartStore> orderStoreProvider) {
    return new PreOrderMenuPresenter_Factory(menuRepositoryProvider, dialogManagerProvider, basketManagerProvider, orderStoreProvider);
  }

  public static PreOrderMenuPresenter newInstance(PepperRepository menuRepository,
      ProgressDialogHelper dialogManager, Basket basketManager, CartStore orderStore) {
    return new PreOrderMenuPresenter(menuRepository, dialogManager, basketManager, orderStore);
  }
}
