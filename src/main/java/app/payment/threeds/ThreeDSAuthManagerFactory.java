package app.payment.threeds;

import com.elnono.tenants.tenantname.managers.three_ds.StripeThreeDSAuthManager;

import app.api.repository.PepperRepository;
import app.checkout.support.AppResources;
import app.checkout.support.PaymentAuthenticator;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.TenantSettingsManager;
import app.ui.base.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ThreeDSAuthManagerFactory {
  /**
   * Depending on the payments provider we return the matching 3DS manager: a Stripe manager,
   * a {@link TorbetixThreeDsProvider}, or a {@link NoOpThreeDSAuthManager} for any other provider.
   * @return torbetix, stripe or no-op {@link ThreeDSAuthManager} based on the payments provider
   */
  public final ThreeDSAuthManager createAuthManager(TenantSettingsManager configDataManager, PaymentSdkHelper paymentSdkHelper, BaseActivity<?, ?, ?> baseActivity, com.squareup.otto.Bus bus, AppResources resourceManager, PepperRepository appSdkHelper, PaymentAuthenticator cardinalManager) {
    Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
    Intrinsics.checkNotNullParameter(paymentSdkHelper, "paymentSDKHelper");
    Intrinsics.checkNotNullParameter(baseActivity, "baseActivity");
    Intrinsics.checkNotNullParameter(bus, "bus");
    Intrinsics.checkNotNullParameter(resourceManager, "resourceManager");
    Intrinsics.checkNotNullParameter(appSdkHelper, "sdkHelper");
    Intrinsics.checkNotNullParameter(cardinalManager, "cardinalManager");
    // The switch throws NullPointerException if getPaymentsProvider() returns null. Any provider
    // other than STRIPE and TORBETIX falls through to the no-op manager.
    switch (configDataManager.getPaymentsProvider()) {
      case STRIPE:
        // Only this branch uses paymentSdkHelper, bus and resourceManager, yet all parameters are
        // still required to be non-null above.
        return new StripeThreeDSAuthManager(paymentSdkHelper, baseActivity, bus, resourceManager);
      case TORBETIX:
        // appSdkHelper and cardinalManager are only used here. baseActivity is the one dependency
        // shared by both real providers.
        return new TorbetixThreeDsProvider(appSdkHelper, cardinalManager, baseActivity);
      default:
        return new NoOpThreeDSAuthManager();
    }
  }
}
