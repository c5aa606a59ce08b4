package app.checkout.order.presenter;

import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;

import app.api.repository.StorageHelper;
import app.checkout.helper.CheckoutHelper;
import app.checkout.support.AppResources;
import app.checkout.support.AppReviewManager;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TipCalculator;
import app.preorder.presenter.PreOrderPresenter;
import app.ui.anim.CredentialValidator;
import app.ui.anim.RxUtils;

/**
 * Builds an OrderCheckoutPresenter from fourteen sources, one per dependency type. Each call to
 * get() produces a new presenter.
 */
public final class PreOrderPresenterFactory implements e.c.c_2<OrderCheckoutPresenter> {
  public final g.a.a<TenantSettingsManager> productUseCaseProvider;

  public final g.a.a<TipCalculator> orderUseCaseProvider;

  public final g.a.a<GooglePayManager> googlePayManagerProvider;

  public final g.a.a<PayByBankManager> payByBankManagerProvider;

  public final g.a.a<StorageHelper> cartManagerProvider;

  public final g.a.a<PaymentMethodManager> paymentMethodManagerProvider;

  public final g.a.a<CheckoutHelper> sessionProvider;

  public final g.a.a<CredentialValidator> settingsProvider;

  public final g.a.a<AppResources> basketProvider;

  public final g.a.a<ProgressDialogHelper> deliveryProvider;

  public final g.a.a<PreOrderUseCase> preOrderUseCaseProvider;

  public final g.a.a<RxUtils> ordersProvider;

  public final g.a.a<AppReviewManager> userProvider;

  public final g.a.a<PreOrderPresenter> presenterProvider;

  /**
   * Only stores the sources and calls none of them, so nothing is resolved until get(). A null
   * source fails only there.
   */
  public PreOrderPresenterFactory(g.a.a<TenantSettingsManager> productUseCaseProvider,
      g.a.a<TipCalculator> orderUseCaseProvider,
      g.a.a<GooglePayManager> googlePayManagerProvider,
      g.a.a<PayByBankManager> payByBankManagerProvider,
      g.a.a<StorageHelper> cartManagerProvider,
      g.a.a<PaymentMethodManager> paymentMethodManagerProvider,
      g.a.a<CheckoutHelper> sessionProvider,
      g.a.a<CredentialValidator> settingsProvider, g.a.a<AppResources> basketProvider,
      g.a.a<ProgressDialogHelper> deliveryProvider,
      g.a.a<PreOrderUseCase> preOrderUseCaseProvider, g.a.a<RxUtils> ordersProvider,
      g.a.a<AppReviewManager> userProvider, g.a.a<PreOrderPresenter> presenterProvider) {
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
   * Static equivalent of the constructor. Its parameters must stay in the constructor's order,
   * position for position.
   */
  public static PreOrderPresenterFactory create(
      g.a.a<TenantSettingsManager> productUseCaseProvider,
      g.a.a<TipCalculator> orderUseCaseProvider,
      g.a.a<GooglePayManager> googlePayManagerProvider,
      g.a.a<PayByBankManager> payByBankManagerProvider,
      g.a.a<StorageHelper> cartManagerProvider,
      g.a.a<PaymentMethodManager> paymentMethodManagerProvider,
      g.a.a<CheckoutHelper> sessionProvider,
      g.a.a<CredentialValidator> settingsProvider, g.a.a<AppResources> basketProvider,
      g.a.a<ProgressDialogHelper> deliveryProvider,
      g.a.a<PreOrderUseCase> preOrderUseCaseProvider, g.a.a<RxUtils> ordersProvider,
      g.a.a<AppReviewManager> userProvider, g.a.a<PreOrderPresenter> presenterProvider) {
    return new PreOrderPresenterFactory(productUseCaseProvider, orderUseCaseProvider, googlePayManagerProvider, payByBankManagerProvider, cartManagerProvider, paymentMethodManagerProvider, sessionProvider, settingsProvider, basketProvider, deliveryProvider, preOrderUseCaseProvider, ordersProvider, userProvider, presenterProvider);
  }

  /**
   * Builds the presenter from ready dependencies, without using the stored sources. Every
   * parameter has its own type, so a reordered argument list will normally fail to compile rather
   * than swap two dependencies.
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
    // Asks every source for a value on each call, in parameter order. Whether two presenters share
    // an instance depends only on what each source returns.
    return newInstance(productUseCaseProvider.get(), orderUseCaseProvider.get(), googlePayManagerProvider.get(), payByBankManagerProvider.get(), cartManagerProvider.get(), paymentMethodManagerProvider.get(), sessionProvider.get(), settingsProvider.get(), basketProvider.get(), deliveryProvider.get(), preOrderUseCaseProvider.get(), ordersProvider.get(), userProvider.get(), presenterProvider.get());
  }
}
