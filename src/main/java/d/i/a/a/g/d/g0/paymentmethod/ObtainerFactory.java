/*
 * Supplies a CardDataProvider to Dagger by resolving eight dependencies and passing them to
 * PaymentMethodModule.provideCardObtainer, which picks the concrete implementation from the
 * tenant's payments provider setting. The constructor and create store the module plus one
 * Provider per dependency. get resolves all of them in parameter order and forwards them to the
 * static proxy. The proxy can also be called directly when the caller already holds the instances.
 * A null result from the module becomes a NullPointerException.
 */
package d.i.a.a.g.d.g0.paymentmethod;

import app.ui.base.BaseActivity;
import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.payment.cardentry.CardDataProvider;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.ProgressDialogHelper;
import app.ui.decorator.UiDecorator;
import com.squareup.otto.Bus;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ObtainerFactory implements Factory<CardDataProvider> {
    public final PaymentMethodModule module;

    public final Provider<TenantSettingsManager> configDataManagerProvider;

    public final Provider<BaseActivity<?, ?, ?>> activityProvider;

    public final Provider<PaymentSdkHelper> paymentSdkHelperProvider;

    public final Provider<Bus> busProvider;

    public final Provider<ProgressDialogHelper> uiLoadingManagerProvider;

    /**
     * Despite the field name, this Provider yields a PepperRepository, which the module receives
     * as its sdkHelper parameter.
     */
    public final Provider<PepperRepository> sdkHelperProvider;

    public final Provider<UiDecorator> uiDecoratorProvider;

    public final Provider<StorageHelper> storageHelperProvider;

    public ObtainerFactory(PaymentMethodModule module,
                                     Provider<TenantSettingsManager> configDataManagerProvider,
                                     Provider<BaseActivity<?, ?, ?>> activityProvider,
                                     Provider<PaymentSdkHelper> paymentSdkHelperProvider,
                                     Provider<Bus> busProvider,
                                     Provider<ProgressDialogHelper> uiLoadingManagerProvider,
                                     Provider<PepperRepository> sdkHelperProvider,
                                     Provider<UiDecorator> uiDecoratorProvider,
                                     Provider<StorageHelper> storageHelperProvider) {
        this.module = module;
        this.configDataManagerProvider = configDataManagerProvider;
        this.activityProvider = activityProvider;
        this.paymentSdkHelperProvider = paymentSdkHelperProvider;
        this.busProvider = busProvider;
        this.uiLoadingManagerProvider = uiLoadingManagerProvider;
        this.sdkHelperProvider = sdkHelperProvider;
        this.uiDecoratorProvider = uiDecoratorProvider;
        this.storageHelperProvider = storageHelperProvider;
    }

    @Override
    public CardDataProvider get() {
        // All eight Providers are called before the module's switch runs, so every dependency is
        // built on each get even though any single branch uses only some of them. A Provider that
        // throws aborts the call before a provider type is chosen.
        return proxyProvideCardObtainer(module, configDataManagerProvider.get(),
                activityProvider.get(), paymentSdkHelperProvider.get(),
                busProvider.get(), uiLoadingManagerProvider.get(),
                sdkHelperProvider.get(), uiDecoratorProvider.get(),
                storageHelperProvider.get());
    }

    /**
     * Works the same as the constructor and adds no checks, so a null Provider only shows up as a
     * NullPointerException when get is later called.
     */
    public static ObtainerFactory create(PaymentMethodModule module,
                                                   Provider<TenantSettingsManager> configDataManagerProvider,
                                                   Provider<BaseActivity<?, ?, ?>> activityProvider,
                                                   Provider<PaymentSdkHelper> paymentSdkHelperProvider,
                                                   Provider<Bus> busProvider,
                                                   Provider<ProgressDialogHelper> uiLoadingManagerProvider,
                                                   Provider<PepperRepository> sdkHelperProvider,
                                                   Provider<UiDecorator> uiDecoratorProvider,
                                                   Provider<StorageHelper> storageHelperProvider) {
        return new ObtainerFactory(module, configDataManagerProvider, activityProvider, paymentSdkHelperProvider, busProvider, uiLoadingManagerProvider, sdkHelperProvider, uiDecoratorProvider, storageHelperProvider);
    }

    /**
     * Forwards the eight instances in the order the module declares them. Every parameter has a
     * distinct type, so a misordered call fails to compile rather than mixing dependencies.
     */
    public static CardDataProvider proxyProvideCardObtainer(PaymentMethodModule instance,
                                                                       TenantSettingsManager configDataManager,
                                                                       BaseActivity<?, ?, ?> activity,
                                                                       PaymentSdkHelper paymentSDKHelper,
                                                                       Bus bus,
                                                                       ProgressDialogHelper uiLoadingManager,
                                                                       PepperRepository sdkHelper,
                                                                       UiDecorator uiDecorator,
                                                                       StorageHelper storageHelper) {
        // checkNotNull rejects a null from the module with NullPointerException. An unsupported
        // provider setting never reaches this point, because the module throws
        // IllegalArgumentException first.
        return Preconditions.checkNotNull(instance.provideCardObtainer(configDataManager, activity, paymentSDKHelper, bus, uiLoadingManager, sdkHelper, uiDecorator, storageHelper));
    }
}
