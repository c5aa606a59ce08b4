/*
 * Dagger factory for TopUpDialogPresenter that holds one Provider per constructor dependency. On
 * each get it asks every provider for a value and builds a new presenter from them. The static
 * create builds the factory from providers, and the static newInstance builds a presenter from
 * dependencies already resolved; get goes through newInstance, so both paths share one constructor
 * call.
 */
package app.payment.registered.view;

import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;

import app.api.repository.PepperRepository;
import app.api.repository.StorageHelper;
import app.checkout.support.AppResources;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.TenantSettingsManager;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopUpDialogPresenterFactory implements Factory<TopUpDialogPresenter> {
    /**
     * The seven providers match the presenter constructor's parameters one to one and are kept in
     * the same order.
     */
    public final Provider<PepperRepository> sdkHelperProvider;
    public final Provider<StorageHelper> storageHelperProvider;
    public final Provider<TopUpManager> topUpManagerProvider;
    public final Provider<ProgressDialogHelper> loadingManagerProvider;
    public final Provider<TenantSettingsManager> configDataManagerProvider;
    public final Provider<AppResources> resourceManagerProvider;
    public final Provider<PaymentMethodManager> paymentMethodManagerProvider;

    public TopUpDialogPresenterFactory(Provider<PepperRepository> sdkHelperProvider, Provider<StorageHelper> storageHelperProvider, Provider<TopUpManager> topUpManagerProvider, Provider<ProgressDialogHelper> loadingManagerProvider, Provider<TenantSettingsManager> configDataManagerProvider, Provider<AppResources> resourceManagerProvider, Provider<PaymentMethodManager> paymentMethodManagerProvider) {
        this.sdkHelperProvider = sdkHelperProvider;
        this.storageHelperProvider = storageHelperProvider;
        this.topUpManagerProvider = topUpManagerProvider;
        this.loadingManagerProvider = loadingManagerProvider;
        this.configDataManagerProvider = configDataManagerProvider;
        this.resourceManagerProvider = resourceManagerProvider;
        this.paymentMethodManagerProvider = paymentMethodManagerProvider;
    }

    /**
     * Each call builds a new presenter, and Java evaluates the arguments left to right, so the
     * providers are queried from sdkHelperProvider through to paymentMethodManagerProvider.
     */
    @Override
    public TopUpDialogPresenter get() {
        return newInstance(this.sdkHelperProvider.get(), this.storageHelperProvider.get(), this.topUpManagerProvider.get(), this.loadingManagerProvider.get(), this.configDataManagerProvider.get(), this.resourceManagerProvider.get(), this.paymentMethodManagerProvider.get());
    }

    /**
     * Only wraps the given providers; no dependency is resolved until get is called.
     */
    public static TopUpDialogPresenterFactory create(Provider<PepperRepository> sdkHelperProvider, Provider<StorageHelper> storageHelperProvider, Provider<TopUpManager> topUpManagerProvider, Provider<ProgressDialogHelper> loadingManagerProvider, Provider<TenantSettingsManager> configDataManagerProvider, Provider<AppResources> resourceManagerProvider, Provider<PaymentMethodManager> paymentMethodManagerProvider) {
        return new TopUpDialogPresenterFactory(sdkHelperProvider, storageHelperProvider, topUpManagerProvider, loadingManagerProvider, configDataManagerProvider, resourceManagerProvider, paymentMethodManagerProvider);
    }

    /**
     * The single place where the presenter is constructed; if the constructor's parameters change,
     * this call and both parameter lists must change with it.
     */
    public static TopUpDialogPresenter newInstance(PepperRepository sdkHelper, StorageHelper storageHelper, TopUpManager topUpManager, ProgressDialogHelper loadingManager, TenantSettingsManager configDataManager, AppResources resourceManager, PaymentMethodManager paymentMethodManager) {
        return new TopUpDialogPresenter(sdkHelper, storageHelper, topUpManager, loadingManager, configDataManager, resourceManager, paymentMethodManager);
    }
}
