/*
 * Dagger factory for FavouritesPresenterImpl. It holds one provider for each constructor
 * dependency, and each get call takes a value from every provider and passes them, in constructor
 * order, to a new presenter. The static create method wraps a set of providers in a factory, and
 * newInstance builds a presenter directly from values that are already resolved. Each get call
 * returns a new presenter; whether the dependencies are shared depends on the providers.
 */
package app.preorder.favourites;

import app.api.repository.CartStore;
import app.api.repository.StorageHelper;
import app.checkout.support.Basket;
import app.checkout.support.ModifierService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FavouritesPresenterImpl_Factory implements Factory<FavouritesPresenterImpl> {
  public final Provider<CartStore> orderStoreProvider;

  public final Provider<Basket> basketManagerProvider;

  public final Provider<ModifierService> userRepositoryProvider;

  public final Provider<StorageHelper> basketStoreProvider;

  public FavouritesPresenterImpl_Factory(Provider<CartStore> orderStoreProvider,
      Provider<Basket> basketManagerProvider, Provider<ModifierService> userRepositoryProvider,
      Provider<StorageHelper> basketStoreProvider) {
    this.orderStoreProvider = orderStoreProvider;
    this.basketManagerProvider = basketManagerProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.basketStoreProvider = basketStoreProvider;
  }

  @Override
  public FavouritesPresenterImpl get() {
    // The argument order must match the constructor: cart store, basket, modifier service, storage
    // helper.
    return newInstance(orderStoreProvider.get(), basketManagerProvider.get(), userRepositoryProvider.get(), basketStoreProvider.get());
  }

  public static FavouritesPresenterImpl_Factory create(
      Provider<CartStore> orderStoreProvider, Provider<Basket> basketManagerProvider,
      Provider<ModifierService> userRepositoryProvider,
      Provider<StorageHelper> basketStoreProvider) {
    return new FavouritesPresenterImpl_Factory(orderStoreProvider, basketManagerProvider, userRepositoryProvider, basketStoreProvider);
  }

  public static FavouritesPresenterImpl newInstance(CartStore orderStore, Basket basketManager,
      ModifierService userRepository, StorageHelper basketStore) {
    return new FavouritesPresenterImpl(orderStore, basketManager, userRepository, basketStore);
  }
}
