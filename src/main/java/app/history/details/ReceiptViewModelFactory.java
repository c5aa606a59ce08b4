/*
 * Dagger factory that builds a new ReceiptViewModel on each get call, pulling the repository and
 * resources from their providers at that moment rather than when the factory is constructed.
 * create wraps the two providers, and newInstance builds the view model directly from values that
 * are already resolved.
 */
package app.history.details;

import android.content.res.Resources;

import app.api.repository.PepperRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ReceiptViewModelFactory implements Factory<ReceiptViewModel> {
  public final Provider<PepperRepository> sdkHelperProvider;
  public final Provider<Resources> resourcesProvider;

  public ReceiptViewModelFactory(
      Provider<PepperRepository> sdkHelperProvider,
      Provider<Resources> resourcesProvider) {
    this.sdkHelperProvider = sdkHelperProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ReceiptViewModel get() {
    // Nothing is cached, so two get calls yield two separate view models, each with its own action
    // subject.
    return newInstance(sdkHelperProvider.get(), resourcesProvider.get());
  }

  public static ReceiptViewModelFactory create(
      Provider<PepperRepository> sdkHelperProvider,
      Provider<Resources> resourcesProvider) {
    return new ReceiptViewModelFactory(sdkHelperProvider, resourcesProvider);
  }

  public static ReceiptViewModel newInstance(PepperRepository sdkHelper, Resources resources) {
    return new ReceiptViewModel(sdkHelper, resources);
  }
}
