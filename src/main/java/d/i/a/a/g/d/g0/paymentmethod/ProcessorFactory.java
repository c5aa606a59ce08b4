/*
 * Supplies a PaymentCardManager to Dagger by resolving a repository, a storage helper and a
 * loading-dialog helper from their Providers and passing them to
 * PaymentMethodModule.providePaymentCardManager. Unlike ManagerFactory, it resolves its
 * dependencies eagerly on every get. Nothing here caches the result, so each call asks the module
 * for a new card manager.
 */
package d.i.a.a.g.d.g0.paymentmethod;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import payment.cards.add.PaymentCardManager;
import app.checkout.support.ProgressDialogHelper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProcessorFactory implements Factory<PaymentCardManager> {
    public final PaymentMethodModule module;

    public final Provider<PepperRepository> sdkHelperProvider;

    public final Provider<StorageHelper> storageHelperProvider;

    public final Provider<ProgressDialogHelper> uiLoadingManagerProvider;

    public ProcessorFactory(PaymentMethodModule module,
                                      Provider<PepperRepository> sdkHelperProvider,
                                      Provider<StorageHelper> storageHelperProvider,
                                      Provider<ProgressDialogHelper> uiLoadingManagerProvider) {
        this.module = module;
        this.sdkHelperProvider = sdkHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.uiLoadingManagerProvider = uiLoadingManagerProvider;
    }

    @Override
    public PaymentCardManager get() {
        // Each call resolves all three Providers in the module's parameter order, then forwards
        // them. An exception from any Provider propagates out of get unchanged.
        return proxyProvidePaymentCardManager(module, sdkHelperProvider.get(), storageHelperProvider.get(), uiLoadingManagerProvider.get());
    }

    public static ProcessorFactory create(PaymentMethodModule module,
                                                    Provider<PepperRepository> sdkHelperProvider,
                                                    Provider<StorageHelper> storageHelperProvider,
                                                    Provider<ProgressDialogHelper> uiLoadingManagerProvider) {
        return new ProcessorFactory(module, sdkHelperProvider, storageHelperProvider, uiLoadingManagerProvider);
    }

    public static PaymentCardManager proxyProvidePaymentCardManager(PaymentMethodModule instance,
                                                                            PepperRepository sdkHelper,
                                                                            StorageHelper storageHelper,
                                                                            ProgressDialogHelper uiLoadingManager) {
        // checkNotNull turns a null module result into NullPointerException. The module as written
        // either returns a new instance or throws on a null argument.
        return Preconditions.checkNotNull(instance.providePaymentCardManager(sdkHelper, storageHelper, uiLoadingManager));
    }
}
