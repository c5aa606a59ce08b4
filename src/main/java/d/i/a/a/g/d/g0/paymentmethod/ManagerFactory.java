/*
 * Builds a PaymentMethodManager for Dagger from two dependencies that stay unresolved until used:
 * a card data provider and a card manager. The constructor and create store the module and two
 * Providers. get wraps each Provider in a DoubleCheck lazy and passes both to the static proxy,
 * which calls the module and rejects a null result.
 */
package d.i.a.a.g.d.g0.paymentmethod;

import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;

import app.payment.cardentry.CardDataProvider;
import payment.cards.add.PaymentCardManager;
import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory implements Factory<PaymentMethodManager> {
    public final PaymentMethodModule module;

    public final Provider<CardDataProvider> obtainerProvider;

    public final Provider<PaymentCardManager> processorProvider;

    public ManagerFactory(PaymentMethodModule module,
                                    Provider<CardDataProvider> obtainerProvider,
                                    Provider<PaymentCardManager> processorProvider) {
        this.module = module;
        this.obtainerProvider = obtainerProvider;
        this.processorProvider = processorProvider;
    }

    @Override
    public PaymentMethodManager get() {
        // Each get call makes a fresh pair of Lazy wrappers, so nothing is resolved here. Each
        // Lazy calls its Provider only on its own first get, then returns that same instance every
        // time after.
        return proxyProvidePaymentMethodManager(module, DoubleCheck.lazy(obtainerProvider), DoubleCheck.lazy(processorProvider));
    }

    public static ManagerFactory create(PaymentMethodModule module,
                                                  Provider<CardDataProvider> obtainerProvider,
                                                  Provider<PaymentCardManager> processorProvider) {
        return new ManagerFactory(module, obtainerProvider, processorProvider);
    }

    public static PaymentMethodManager proxyProvidePaymentMethodManager(PaymentMethodModule instance,
                                                                                Lazy<CardDataProvider> obtainer,
                                                                                Lazy<PaymentCardManager> processor) {
        // Preconditions.checkNotNull throws NullPointerException if the module returns null, so
        // callers never receive a null manager.
        return Preconditions.checkNotNull(instance.providePaymentMethodManager(obtainer, processor));
    }
}
