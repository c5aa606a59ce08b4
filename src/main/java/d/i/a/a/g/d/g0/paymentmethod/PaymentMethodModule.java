/*
 * Holds the Dagger provider methods for the payment-method feature. One builds the card manager
 * from repository, storage and loading-dialog helpers. One selects a card data provider
 * implementation from the tenant's configured payments provider. One combines lazy handles to both
 * into a PaymentMethodManager. Every method first checks each parameter with
 * Intrinsics.checkNotNullParameter, which throws on null before any object is built. The class
 * keeps no state, so the factories can call it repeatedly.
 */
package d.i.a.a.g.d.g0.paymentmethod;

import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer.BraintreeCardObtainer;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer.JudoCardObtainer;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer.SquareCardObtainer;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.obtainer.StripeCardObtainer;

import app.ui.base.BaseActivity;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.payment.cardentry.CardDataProvider;
import app.payment.cardentry.TorbetixCardDataProvider;
import payment.cards.add.PaymentCardManager;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.ProgressDialogHelper;
import app.ui.decorator.UiDecorator;
import com.squareup.otto.Bus;
import dagger.Lazy;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentMethodModule {

    /**
     * Receives Lazy handles rather than instances, so neither dependency is built here; resolving
     * them is left to the manager.
     */
    public final PaymentMethodManager providePaymentMethodManager(Lazy<CardDataProvider> obtainer,
                                                                                     Lazy<PaymentCardManager> processor) {
        Intrinsics.checkNotNullParameter(obtainer, "obtainer");

        Intrinsics.checkNotNullParameter(processor, "processor");
        return new PaymentMethodManager(obtainer, processor);
    }

    public final PaymentCardManager providePaymentCardManager(PepperRepository sdkHelper,
                                                          StorageHelper storageHelper,
                                                          ProgressDialogHelper uiLoadingManager) {
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");
        Intrinsics.checkNotNullParameter(uiLoadingManager, "uiLoadingManager");
        return new PaymentCardManager(sdkHelper, storageHelper, uiLoadingManager);
    }

    public final CardDataProvider provideCardObtainer(TenantSettingsManager configDataManager,
                                                     BaseActivity<?, ?, ?> activity,
                                                     PaymentSdkHelper paymentSDKHelper,
                                                     Bus bus,
                                                     ProgressDialogHelper uiLoadingManager,
                                                     PepperRepository sdkHelper,
                                                     UiDecorator uiDecorator,
                                                     StorageHelper storageHelper) {
        Intrinsics.checkNotNullParameter(configDataManager, "configDataManager");
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(paymentSDKHelper, "paymentSDKHelper");
        Intrinsics.checkNotNullParameter(bus, "bus");
        Intrinsics.checkNotNullParameter(uiLoadingManager, "uiLoadingManager");
        Intrinsics.checkNotNullParameter(sdkHelper, "sdkHelper");
        Intrinsics.checkNotNullParameter(uiDecorator, "uiDecorator");
        Intrinsics.checkNotNullParameter(storageHelper, "storageHelper");

        // The provider setting alone chooses the implementation, and each branch takes only the
        // dependencies it needs, in its own constructor order. A null setting makes the switch
        // throw NullPointerException. Any constant not listed here falls to the default, which
        // throws IllegalArgumentException instead of returning null.
        switch (configDataManager.getPaymentsProvider()) {
            case BRAINTREE:
                return new BraintreeCardObtainer(sdkHelper, uiLoadingManager, activity, bus, configDataManager);
            // The TALRONO setting maps to JudoCardObtainer. The constant and class names differ,
            // so search for both when changing this branch.
            case TALRONO:
                return new JudoCardObtainer(paymentSDKHelper, activity, bus);
            case SQUARE:
                return new SquareCardObtainer(activity, paymentSDKHelper, bus);
            case STRIPE:
                return new StripeCardObtainer(paymentSDKHelper, uiLoadingManager, activity, sdkHelper, bus, uiDecorator);
            case TORBETIX:
                // This branch alone uses storageHelper; the other four branches ignore it, yet
                // provideCardObtainer still requires it to be non-null.
                return new TorbetixCardDataProvider(uiDecorator, activity, paymentSDKHelper, storageHelper);
            default:
                throw new IllegalArgumentException("Unsupported Payment Method");
        }
    }
}
