package d.i.a.a.g.d.g0.paymentmethod;

import app.client.mobile.core.data.helpers.SdkRepository;
import app.api.repository.StorageHelper;
import payment.cards.add.PaymentCardManager;
import app.client.mobile.core.managers.ResourceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Builds a new PaymentCardManager on each get(), since providePaymentCardManager always constructs
 * one.
 */
public final class ProcessorFactory implements Factory<PaymentCardManager> {
    public final PaymentMethodModule module;

    public final Provider<SdkRepository> sdkHelperProvider;

    public final Provider<StorageHelper> storageHelperProvider;

    public final Provider<ResourceProvider> uiLoadingManagerProvider;

    public ProcessorFactory(PaymentMethodModule module,
                                      Provider<SdkRepository> sdkHelperProvider,
                                      Provider<StorageHelper> storageHelperProvider,
                                      Provider<ResourceProvider> uiLoadingManagerProvider) {
        this.module = module;
        this.sdkHelperProvider = sdkHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.uiLoadingManagerProvider = uiLoadingManagerProvider;
    }

    @Override
    public PaymentCardManager get() {
        // Dependencies are resolved in the order the module method takes them. Each get() asks the
        // providers again.
        return proxyProvidePaymentCardManager(module, sdkHelperProvider.get(), storageHelperProvider.get(), uiLoadingManagerProvider.get());
    }

    public static ProcessorFactory create(PaymentMethodModule module,
                                                    Provider<SdkRepository> sdkHelperProvider,
                                                    Provider<StorageHelper> storageHelperProvider,
                                                    Provider<ResourceProvider> uiLoadingManagerProvider) {
        return new ProcessorFactory(module, sdkHelperProvider, storageHelperProvider, uiLoadingManagerProvider);
    }

    /**
     * Static entry point that skips the factory. A null result from the module would throw here as
     * NullPointerException.
     */
    public static PaymentCardManager proxyProvidePaymentCardManager(PaymentMethodModule instance,
                                                                            SdkRepository sdkHelper,
                                                                            StorageHelper storageHelper,
                                                                            ResourceProvider uiLoadingManager) {
        return Preconditions.checkNotNull(instance.providePaymentCardManager(sdkHelper, storageHelper, uiLoadingManager));
    }
}
