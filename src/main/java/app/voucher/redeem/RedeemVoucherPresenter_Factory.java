/*
 * Dagger factory that builds RedeemVoucherPresenter from a repository provider and a progress
 * dialog helper provider. get resolves both providers again on each call and passes the results to
 * newInstance, so every call yields a new presenter. create only wraps the providers and does not
 * resolve them.
 */
package app.voucher.redeem;

import app.api.repository.PepperRepository;
import app.checkout.support.ProgressDialogHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RedeemVoucherPresenter_Factory implements Factory<RedeemVoucherPresenter> {
  public final Provider<PepperRepository> repositoryProvider;

  public final Provider<ProgressDialogHelper> progressDialogHelperProvider;

  public RedeemVoucherPresenter_Factory(
      Provider<PepperRepository> repositoryProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.progressDialogHelperProvider = progressDialogHelperProvider;
  }

  @Override
  public RedeemVoucherPresenter get() {
    // Each provider is asked once per get call; whether it hands back a shared instance depends on
    // its own binding.
    return newInstance(repositoryProvider.get(), progressDialogHelperProvider.get());
  }

  public static RedeemVoucherPresenter_Factory create(
      Provider<PepperRepository> repositoryProvider,
      Provider<ProgressDialogHelper> progressDialogHelperProvider) {
    return new RedeemVoucherPresenter_Factory(repositoryProvider, progressDialogHelperProvider);
  }

  public static RedeemVoucherPresenter newInstance(PepperRepository repository,
      ProgressDialogHelper progressDialogHelper) {
    return new RedeemVoucherPresenter(repository, progressDialogHelper);
  }
}
