/*
 * A Dagger factory that builds StampAwardPresenterImpl from four injected providers. On each call,
 * get asks every provider for a value and hands them to newInstance, so every call yields a new
 * presenter. create and newInstance are static entry points: the first for wiring the factory, the
 * second for building a presenter directly from values.
 */
package app.award.stamp;

import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StampAwardPresenterFactory implements Factory<StampAwardPresenterImpl> {
  public final Provider<PepperRepository> repositoryProvider;

  public final Provider<StampEncryptionProvider> encryptionProvider;

  /**
   * This has the same type as repositoryProvider; the two are told apart only by argument
   * position, so swapping them still compiles.
   */
  public final Provider<PepperRepository> sdkHelperProvider;

  public final Provider<StorageHelper> storageHelperProvider;

  public StampAwardPresenterFactory(Provider<PepperRepository> repositoryProvider, Provider<StampEncryptionProvider> encryptionProvider, Provider<PepperRepository> sdkHelperProvider, Provider<StorageHelper> storageHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.encryptionProvider = encryptionProvider;
    this.sdkHelperProvider = sdkHelperProvider;
    this.storageHelperProvider = storageHelperProvider;
  }

  @Override
  public StampAwardPresenterImpl get() {
    // The arguments follow the constructor order: repository, encryption provider, second
    // repository, storage helper.
    return newInstance(repositoryProvider.get(), encryptionProvider.get(), sdkHelperProvider.get(), storageHelperProvider.get());
  }

  public static StampAwardPresenterFactory create(
      Provider<PepperRepository> repositoryProvider, Provider<StampEncryptionProvider> encryptionProvider, Provider<PepperRepository> sdkHelperProvider, Provider<StorageHelper> storageHelperProvider) {
    return new StampAwardPresenterFactory(repositoryProvider, encryptionProvider, sdkHelperProvider, storageHelperProvider);
  }

  public static StampAwardPresenterImpl newInstance(PepperRepository repository,
      StampEncryptionProvider encryptionProvider, PepperRepository sdkHelper,
      StorageHelper storageHelper) {
    return new StampAwardPresenterImpl(repository, encryptionProvider, sdkHelper, storageHelper);
  }
}
