/*
 * Dagger-style factory for OrderRepository: create wraps providers of PepperRepository,
 * StorageHelper and ProgressDialogHelper, get resolves all three, and newInstance calls the
 * OrderRepository constructor directly with the resolved values.
 */
package app.checkout.support;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaymentResultFactory implements Factory<OrderRepository> {
  public final Provider<PepperRepository> sdkHelper;

  public final Provider<StorageHelper> dataProvider;

  public final Provider<ProgressDialogHelper> resourceProvider;

  public PaymentResultFactory(
      Provider<PepperRepository> sdkHelper,
      Provider<StorageHelper> dataProvider,
      Provider<ProgressDialogHelper> resourceProvider) {
    this.sdkHelper = sdkHelper;
    this.dataProvider = dataProvider;
    this.resourceProvider = resourceProvider;
  }

  @Override
  public OrderRepository get() {
    // Each call resolves all three providers again and builds a separate OrderRepository;
    // newInstance takes its arguments by position in the constructor's order, so the order here
    // must match it.
    return newInstance(sdkHelper.get(), dataProvider.get(), resourceProvider.get());
  }

  public static PaymentResultFactory create(
      Provider<PepperRepository> sdkHelper,
      Provider<StorageHelper> dataProvider,
      Provider<ProgressDialogHelper> resourceProvider) {
    return new PaymentResultFactory(sdkHelper, dataProvider, resourceProvider);
  }

  public static OrderRepository newInstance(PepperRepository sdkHelper, StorageHelper dataProvider, ProgressDialogHelper resourceProvider) {
    return new OrderRepository(sdkHelper, dataProvider, resourceProvider);
  }
}
