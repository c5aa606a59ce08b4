/*
 * Builds OrderCheckoutPresenter objects for Dagger. Fourteen providers are stored once at
 * construction, and each get() call asks every one of them for a value and passes the results, in
 * a fixed order, to the presenter's constructor. create is the static entry point that wraps the
 * constructor, and newInstance does the final construction from values already in hand. Nothing is
 * cached here, so whether a dependency is freshly made on each call depends on how its own
 * provider is scoped.
 */
package app.checkout.order.presenter;

import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;

import app.api.repository.StorageHelper;
import app.checkout.model.CheckoutHelper;
import app.checkout.support.AppResources;
import app.checkout.support.AppReviewManager;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.preorder.presenter.PreOrderPresenter;
import app.ui.anim.CredentialValidator;
import app.ui.anim.RxUtils;

public final class PreOrderPresenterFactory implements dagger.internal.Factory<OrderCheckoutPresenter> {
  /**
   * Each provider field is written only in the constructor. Its type parameter, not its name,
   * decides which presenter argument it fills, since newInstance matches values by position.
   */
  public final javax.inject.Provider<TenantSettingsManager> productUseCaseProvider;

  public final javax.inject.Provider<TipCalculator> orderUseCaseProvider;

  public final javax.inject.Provider<GooglePayManager> googlePayManagerProvider;

  public final javax.inject.Provider<PayByBankManager> payByBankManagerProvider;

  public final javax.inject.Provider<StorageHelper> cartManagerProvider;

  public final javax.inject.Provider<PaymentMethodManager> paymentMethodManagerProvider;

  public final javax.inject.Provider<CheckoutHelper> sessionProvider;

  public final javax.inject.Provider<CredentialValidator> settingsProvider;

  public final javax.inject.Provider<AppResources> basketProvider;

  public final javax.inject.Provider<ProgressDialogHelper> deliveryProvider;

  public final javax.inject.Provider<PreOrderUseCase> preOrderUseCaseProvider;

  public final javax.inject.Provider<RxUtils> ordersProvider;

  public final javax.inject.Provider<AppReviewManager> userProvider;

  public final javax.inject.Provider<PreOrderPresenter> presenterProvider;

  /**
   * Stores the providers without calling them or checking them for null. A null provider shows up
   * as a NullPointerException only when get() first runs.
   */
  public PreOrderPresenterFactory(javax.inject.Provider<TenantSettingsManager> productUseCaseProvider,
      javax.inject.Provider<TipCalculator> orderUseCaseProvider,
      javax.inject.Provider<GooglePayManager> googlePayManagerProvider,
      javax.inject.Provider<PayByBankManager> payByBankManagerProvider,
      javax.inject.Provider<StorageHelper> cartManagerProvider,
      javax.inject.Provider<PaymentMethodManager> paymentMethodManagerProvider,
      javax.inject.Provider<CheckoutHelper> sessionProvider,
      javax.inject.Provider<CredentialValidator> settingsProvider, javax.inject.Provider<AppResources> basketProvider,
      javax.inject.Provider<ProgressDialogHelper> deliveryProvider,
      javax.inject.Provider<PreOrderUseCase> preOrderUseCaseProvider, javax.inject.Provider<RxUtils> ordersProvider,
      javax.inject.Provider<AppReviewManager> userProvider, javax.inject.Provider<PreOrderPresenter> presenterProvider) {
    this.productUseCaseProvider = productUseCaseProvider;
    this.orderUseCaseProvider = orderUseCaseProvider;
    this.googlePayManagerProvider = googlePayManagerProvider;
    this.payByBankManagerProvider = payByBankManagerProvider;
    this.cartManagerProvider = cartManagerProvider;
    this.paymentMethodManagerProvider = paymentMethodManagerProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
    this.basketProvider = basketProvider;
    this.deliveryProvider = deliveryProvider;
    this.preOrderUseCaseProvider = preOrderUseCaseProvider;
    this.ordersProvider = ordersProvider;
    this.userProvider = userProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Forwards its arguments unchanged to the constructor, so its parameter order must stay the same
   * as the constructor's.
   */
  public static PreOrderPresenterFactory create(
      javax.inject.Provider<TenantSettingsManager> productUseCaseProvider,
      javax.inject.Provider<TipCalculator> orderUseCaseProvider,
      javax.inject.Provider<GooglePayManager> googlePayManagerProvider,
      javax.inject.Provider<PayByBankManager> payByBankManagerProvider,
      javax.inject.Provider<StorageHelper> cartManagerProvider,
      javax.inject.Provider<PaymentMethodManager> paymentMethodManagerProvider,
      javax.inject.Provider<CheckoutHelper> sessionProvider,
      javax.inject.Provider<CredentialValidator> settingsProvider, javax.inject.Provider<AppResources> basketProvider,
      javax.inject.Provider<ProgressDialogHelper> deliveryProvider,
      javax.inject.Provider<PreOrderUseCase> preOrderUseCaseProvider, javax.inject.Provider<RxUtils> ordersProvider,
      javax.inject.Provider<AppReviewManager> userProvider, javax.inject.Provider<PreOrderPresenter> presenterProvider) {
    return new PreOrderPresenterFactory(productUseCaseProvider, orderUseCaseProvider, googlePayManagerProvider, payByBankManagerProvider, cartManagerProvider, paymentMethodManagerProvider, sessionProvider, settingsProvider, basketProvider, deliveryProvider, preOrderUseCaseProvider, ordersProvider, userProvider, presenterProvider);
  }

  /**
   * Builds the presenter directly from already-resolved dependencies, with no providers involved,
   * which lets a caller that already holds the objects skip the providers. The argument order must
   * match the OrderCheckoutPresenter constructor's parameter order.
   */
  public static OrderCheckoutPresenter newInstance(TenantSettingsManager productUseCase,
      TipCalculator orderUseCase, GooglePayManager googlePayManager,
      PayByBankManager payByBankManager, StorageHelper cartManager,
      PaymentMethodManager paymentMethodManager, CheckoutHelper session,
      CredentialValidator settings, AppResources basket, ProgressDialogHelper delivery,
      PreOrderUseCase preOrderUseCase, RxUtils orders, AppReviewManager user,
      PreOrderPresenter presenter) {
    return new OrderCheckoutPresenter(productUseCase, orderUseCase, googlePayManager, payByBankManager, cartManager, paymentMethodManager, session, settings, basket, delivery, preOrderUseCase, orders, user, presenter);
  }

  @Override
  public OrderCheckoutPresenter get() {
    // Java evaluates arguments left to right, so the providers are queried in argument order and
    // any side effects of their get() calls happen in that order. Each call here creates one new
    // OrderCheckoutPresenter through new in newInstance.
    return newInstance(productUseCaseProvider.get(), orderUseCaseProvider.get(), googlePayManagerProvider.get(), payByBankManagerProvider.get(), cartManagerProvider.get(), paymentMethodManagerProvider.get(), sessionProvider.get(), settingsProvider.get(), basketProvider.get(), deliveryProvider.get(), preOrderUseCaseProvider.get(), ordersProvider.get(), userProvider.get(), presenterProvider.get());
  }
}
