/*
 * Supplies a ThreeDSAuthManager through dagger by delegating to ThreeDSAuthManagerFactory. The
 * factory instance is held directly, while the seven collaborators come through providers. get
 * resolves each provider, and newInstance forwards everything to createAuthManager, which picks
 * the Stripe, Torbetix or no-op implementation from the tenant's payments provider. newInstance
 * then rejects a null result.
 */
package app.payment.threeds;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.PaymentAuthenticator;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.base.BaseActivity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AuthManagerFactoryProvider implements Factory<ThreeDSAuthManager> {
  /**
   * Held as a plain object rather than a Provider, so every get uses this same factory instance.
   */
  public final ThreeDSAuthManagerFactory authManagerFactory;

  public final Provider<TenantSettingsManager> configDataManager;

  public final Provider<PaymentSdkHelper> paymentSdkHelper;

  public final Provider<BaseActivity<?, ?, ?>> baseActivity;

  public final Provider<com.squareup.otto.Bus> bus;

  public final Provider<AppResources> resourceManager;

  public final Provider<PepperRepository> sdkHelper;

  public final Provider<PaymentAuthenticator> cardinalManager;

  public AuthManagerFactoryProvider(
      ThreeDSAuthManagerFactory authManagerFactory,
      Provider<TenantSettingsManager> configDataManager,
      Provider<PaymentSdkHelper> paymentSdkHelper,
      Provider<BaseActivity<?, ?, ?>> baseActivity,
      Provider<com.squareup.otto.Bus> bus,
      Provider<AppResources> resourceManager,
      Provider<PepperRepository> sdkHelper,
      Provider<PaymentAuthenticator> cardinalManager) {
    this.authManagerFactory = authManagerFactory;
    this.configDataManager = configDataManager;
    this.paymentSdkHelper = paymentSdkHelper;
    this.baseActivity = baseActivity;
    this.bus = bus;
    this.resourceManager = resourceManager;
    this.sdkHelper = sdkHelper;
    this.cardinalManager = cardinalManager;
  }

  @Override
  public ThreeDSAuthManager get() {
    // Every call resolves all providers and asks the factory again, so the implementation is
    // chosen anew each time; for example STRIPE yields a StripeThreeDSAuthManager, and any
    // provider not listed in the factory yields a NoOpThreeDSAuthManager.
    return newInstance(authManagerFactory, configDataManager.get(), paymentSdkHelper.get(), baseActivity.get(), bus.get(), resourceManager.get(), sdkHelper.get(), cardinalManager.get());
  }

  public static AuthManagerFactoryProvider create(
      ThreeDSAuthManagerFactory authManagerFactory,
      Provider<TenantSettingsManager> configDataManager,
      Provider<PaymentSdkHelper> paymentSdkHelper,
      Provider<BaseActivity<?, ?, ?>> baseActivity,
      Provider<com.squareup.otto.Bus> bus,
      Provider<AppResources> resourceManager,
      Provider<PepperRepository> sdkHelper,
      Provider<PaymentAuthenticator> cardinalManager) {
    return new AuthManagerFactoryProvider(authManagerFactory, configDataManager, paymentSdkHelper, baseActivity, bus, resourceManager, sdkHelper, cardinalManager);
  }

  public static ThreeDSAuthManager newInstance(ThreeDSAuthManagerFactory authManagerFactory, TenantSettingsManager configDataManager, PaymentSdkHelper paymentSDKHelper, BaseActivity<?, ?, ?> baseActivity, com.squareup.otto.Bus bus, AppResources resourceManager, PepperRepository sdkHelper, PaymentAuthenticator cardinalManager) {
    // checkNotNullFromProvides throws NullPointerException if the factory returns null, and
    // createAuthManager throws the same for any null argument before it chooses an implementation.
    return dagger.internal.Preconditions.checkNotNullFromProvides(authManagerFactory.createAuthManager(configDataManager, paymentSDKHelper, baseActivity, bus, resourceManager, sdkHelper, cardinalManager));
  }
}
