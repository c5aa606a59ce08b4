/*
 * Builds the app's object graph by hand from lambdas and the project's factory classes, and serves
 * it to Android components through dagger-android's DispatchingAndroidInjector. The constructor
 * wraps every app-wide object in a single-instance provider. It then fills a class-keyed map whose
 * factories create a new ActivityScope per activity instance. That scope owns a second map for the
 * fragments, dialogs and sheets the activity shows. The injectX helpers set the fields each base
 * class declares. Fragments wanting the activity's presenter read it back through
 * activityPresenter, which works only after injectBaseActivity has run for that activity.
 */
package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.auth.sign_up.main.SignUpActivity;
import com.elnono.tenants.tenantname.features.deeplinks.DeepLinkCatcherActivity;
import com.elnono.tenants.tenantname.features.main.payments.payment_method_manager.PaymentMethodManager;
import com.elnono.tenants.tenantname.features.preorder.PreOrderActivity;
import com.elnono.tenants.tenantname.features.preorder.loading.PreOrderLoadingFragment;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.elnono.tenants.tenantname.features.preorder_oc2.model.PreOrderUseCase;
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderActivity;
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderPresenter;
import com.elnono.tenants.tenantname.managers.SignUpManager;
import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;
import com.elnono.tenants.tenantname.payment.gpay.GooglePayManager;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankDeepLinkActivity;
import com.elnono.tenants.tenantname.payment.paybybank.PayByBankManager;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.main.browser.BrowserActivity;
import com.elnono.tenants.tenantname.features.main.viewers.PDFViewerActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;
import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.elnono.tenants.tenantname.managers.AvatarManager;
import com.elnono.tenants.tenantname.managers.CheckInTrackingManager;
import com.elnono.tenants.tenantname.managers.CheckinManager;
import com.elnono.tenants.tenantname.managers.GlobalEventHandler;
import com.elnono.tenants.tenantname.managers.OC1OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.PermissionsManager;
import com.elnono.tenants.tenantname.managers.TabTrackingManager;
import com.elnono.tenants.tenantname.managers.TopUpManager;
import com.elnono.tenants.tenantname.managers.UiSettingsProvider;
import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.squareup.otto.Bus;

import java.util.HashMap;
import java.util.Map;

import app.account.AccountFragment;
import app.account.AccountInjector;
import app.account.AccountSectionsPresenterFactory;
import app.activation.mvp.ActivationPresenterFactory;
import app.activation.mvp.AddSecondaryCredentialFragment;
import app.api.addon.CustomAddOnProvider;
import app.api.repository.CartStore;
import app.api.repository.MenuItemsBuilderFactory;
import app.award.stamp.StampAwardPresenterFactory;
import app.booking.timeslotpicker.TimeSlotPickerFragment;
import app.checkout.model.CheckoutHelper;
import app.checkout.order.presenter.PreOrderCheckoutFragment;
import app.features.bill.split.BillCheckoutPresenter;
import app.features.bill.split.FenroTecFragment;
import app.fenrotec.item.FenroTecByItemFragment;
import app.fenrotec.item.FenroTecPresenterImpl;
import app.fenrotec.percent.SplitByPercentFragment;
import app.fenrotec.percent.SplitByPercentViewModelImpl;
import app.viewbill.ViewBillFragment;
import app.viewbill.ViewBillPresenterImpl;
import com.elnono.tenants.tenantname.features.bill.main.BillListPresenter;
import com.elnono.tenants.tenantname.features.bill.main.BillMainActivity;
import com.elnono.tenants.tenantname.features.bill.main.BillMainPresenter;
import com.elnono.tenants.tenantname.features.bill.model.BillUseCase;
import app.checkout.support.BarcodeRepository;
import app.checkout.support.Basket;
import app.checkout.support.GdprTextFormatter;
import app.checkout.support.GdprTextFormatterFactory;
import app.checkout.support.LegalDocumentRepository;
import app.checkout.support.LegalDocumentRepositoryFactory;
import app.checkout.support.LocationUpdatesManager;
import app.checkout.support.ModifierService;
import app.checkout.support.NfcManager;
import app.checkout.support.PaymentAuthenticator;
import app.checkout.support.PaymentAuthenticatorFactory;
import app.checkout.support.PaymentSdkHelper;
import app.checkout.support.SignUpValidationManager;
import app.checkout.support.TipCalculator;
import app.checkout.support.TipCalculatorFactory;
import app.checkout.support.DeviceIdProvider;
import app.deeplink.DeepLinkHandler;
import app.features.main.awards.stamp.AwardStampDialogFragment;
import app.features.main.history.HistoryFragment;
import app.features.main.history.HistoryPresenter;
import app.features.main.legal.LegalDocumentFragment;
import app.features.main.legal.LegalDocumentPresenter;
import app.order.active.ActiveOrderFragment;
import app.order.active.ActiveOrderFragmentInjector;
import app.order.active.ActiveOrderPresenterImpl;
import app.preorder.basket.BasketFragment;
import app.preorder.basket.BasketPresenterImpl;
import app.preorder.presenter.CheckoutSubcomponent;
import app.recentorder.items.RecentOrderItemsFragment;
import app.recentorder.items.RecentOrderItemsPresenterImpl;
import app.rewarddetails.RewardDetailsDialogFragment;
import app.rewarddetails.RewardDetailsInjector;
import app.rewarddetails.RewardDetailsPresenterImpl;
import app.ui.anim.ExternalLinksUtils;
import tips.preferences.TipFragment;
import tips.preferences.TipManagerInjector;
import tips.preferences.TipPresenterImpl;
import ui.tabs.jointab.JoinTabFragment;
import ui.tabs.jointab.JoinTabPresenterFactory;
import ui.tabs.openorjoin.OpenOrJoinFragment;
import ui.tabs.openorjoin.OpenOrJoinPresenter;
import ui.tabs.openorjoin.OpenOrJoinPresenterImpl;
import ui.tabs.openorjoin.OpenOrJoinSubcomponent;
import app.history.details.ActionDetailsFragment;
import app.history.details.ActionFeedFragmentInjector;
import app.history.details.ReceiptViewModelFactory;
import app.locations.list.LocationsFragment;
import app.locations.list.LocationsPresenter_Factory;
import app.locations.selection.LocationsFragmentInjector;
import app.locations.selection.OrderLocationPresenterFactory;
import app.locations.selection.StartOrderToTableManualFragment;
import app.locations.ui.LocationDetailsFragment;
import app.locations.ui.LocationDetailsFragmentInjector;
import app.locations.ui.LocationDetailsPresenter;
import app.menu.preorder.presenter.PreOrderMenuCategoriesFragment;
import app.mobile.client.core.features.order.flow.contract.OrderFlowNavigator;
import app.module.nativecontent.NativeFragment;
import app.module.nativecontent.NativeFragmentInjector;
import app.module.nativecontent.NativeModuleFactory;
import app.order.modifiers.ProductDetailsFragment;
import app.order.modifiers.ProductModifierPresenterFactory;
import app.payment.gpay.GooglePayManagerFactory;
import app.payment.gpay.gateways.GooglePayStrategyResolverFactory;
import app.payment.registered.view.DialogInjector;
import app.payment.registered.view.RegisteredPaymentMethodFragment;
import app.payment.registered.view.TopUpDialogPresenterFactory;
import app.payment.threeds.AuthManagerFactoryProvider;
import app.payment.threeds.ThreeDSAuthManager;
import app.payment.threeds.ThreeDSAuthManagerFactory;
import app.preorder.dialog.SimpleProductDialog;
import app.preorder.favourites.FavouritesFragment;
import app.preorder.favourites.FavouritesFragmentInjector;
import app.preorder.favourites.FavouritesPresenterImpl_Factory;
import app.preorder.filters.FiltersFragment;
import app.preorder.filters.FiltersPresenterFactory;
import app.preorder.main.PreOrderFragment;
import app.preorder.main.PreOrderFragmentInjector;
import app.preorder.main.PreOrderMenuPresenter_Factory;
import app.preorder.menu.PreOrderMainFragment;
import app.preorder.presenter.CategorySubcomponent;
import app.preorder.presenter.DeliverySubcomponent;
import app.preorder.presenter.LocationSubcomponent;
import app.preorder.presenter.MenuSubcomponent;
import app.preorder.presenter.OrderSubcomponent;
import app.preorder.presenter.PreOrderOC2Injector;
import app.preorder.presenter.ProductSubcomponent;
import app.preorder.presenter.RootSubcomponent;
import app.preorder.presenter.ScreenSubcomponent;
import app.session.timeout.AboutFragment;
import app.session.timeout.IdleTimeoutPresenter_Factory;
import app.session.timeout.TimeoutInjector;
import app.signup.form.SignUpFormFragment;
import app.signup.form.SignUpInjector;
import app.signup.form.SignUpPresenterFactory;
import app.signup.presenter.SignUpPresenterBase;
import app.signup.presenter.SignUpPresenter_Factory;
import app.ui.base.ActivityFieldInjector;
import app.ui.base.BaseBottomSheetFragment;
import app.ui.base.BaseBottomSheetFragment2;
import app.ui.base.BaseMvpDialogFragment;
import app.ui.base.BaseRoundedDialogFragment;
import app.ui.base.ComponentFieldInjector;
import app.ui.base.PresenterFieldInjector;
import app.ui.dialog.BarcodeDialog;
import app.ui.dialog.BarcodeDialogInjector;
import app.ui.dialog.EnterFieldBottomSheet;
import app.ui.dialog.EnterFieldDialog;
import app.ui.dialog.LocationsFiltersDialog;
import app.ui.dialog.PaymentMethodPickerDialog;
import app.ui.dialog.PreorderBasketQuantityDialog;
import app.ui.dialog.PreorderOC2BasketQuantityDialog;
import app.ui.dialog.SetDefaultTipAmountDialog;
import app.voucher.redeem.RedeemVoucherPresenter_Factory;
import app.voucher.redeem.VoucherFragment;
import d.i.a.a.g.d.g0.paymentmethod.ManagerFactory;
import d.i.a.a.g.d.g0.paymentmethod.ObtainerFactory;
import d.i.a.a.g.d.g0.paymentmethod.PaymentMethodModule;
import d.i.a.a.g.d.g0.paymentmethod.ProcessorFactory;
import d.i.a.a.g.d.userdetails.UserDetailsFragment;
import d.i.a.a.g.d.userdetails.UserDetailsPresenterFactory;
import features.locations.dialog.LocationsDialogFragment;
import features.locations.dialog.LocationsDialogFragmentInjector;
import gdpr.enrollment.GdprEnrollmentFragment;
import gdpr.enrollment.GdprFragmentInjector;
import gdpr.enrollment.GdprPresenterFactory;
import io.noties.markwon.Markwon;
import login.reset.ResetFlowFactory;
import login.reset.ui.FragmentInjector;
import login.reset.ui.ResetFragment;
import login.reset.ui.ResetPresenterFactory;
import preorder.productdetails.ProductDetailsInjector;
import preorder.productdetails.ProductDetailsOc2Fragment;
import preorder.productdetails.ProductDetailsPresenter_Factory;
import signup.credential.CredentialUtilsInjector;
import signup.credential.SecondaryCredentialFragment;
import signup.credential.SignUpDependenciesFactory;
import signup.dob.DobPresenter_Factory;
import signup.dob.EnterDobFragment;
import app.api.repository.CurrentSession;
import app.api.repository.PepperRepository;
import app.api.repository.PreferencesGsonFactory;
import app.api.repository.StorageHelper;
import app.checkout.support.ActivityManagerFactory;
import app.checkout.support.AntiFraudManagerFactory;
import app.checkout.support.AppResources;
import app.checkout.support.AppReviewManager;
import app.checkout.support.AvatarScreenFactory;
import app.checkout.support.CheckInTrackingManagerFactory;
import app.checkout.support.ConfigManagerFactory;
import app.checkout.support.FcmTokenManager;
import app.checkout.support.FcmTokenManagerFactory;
import app.checkout.support.FragmentViewBinder;
import app.checkout.support.GlobalEventHandlerFactory;
import app.checkout.support.LayoutEngineProvider;
import app.checkout.support.LocationTracker;
import app.checkout.support.LogoutManager;
import app.checkout.support.NotificationHelper;
import app.checkout.support.OC1OrderTrackingManagerFactory;
import app.checkout.support.OC2OrderTrackingManagerFactory;
import app.checkout.support.OrderRepository;
import app.checkout.support.PaymentResultFactory;
import app.checkout.support.PermissionsManagerFactory;
import app.checkout.support.PlaceholderResolver;
import app.checkout.support.PrepayChecker;
import app.checkout.support.ProgressDialogHelper;
import app.checkout.support.ServiceFactory;
import app.checkout.support.SessionManager;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.TopUpManagerFactory;
import app.data.CheckinRepository;
import app.feature.startup.BootPresenter;
import app.locations.di.CheckinInteractorFactory;
import app.locations.di.CheckinManagerFactory;
import app.locations.di.ProvidersModule;
import app.locations.di.CheckinRouterFactory;
import app.locations.di.CheckinScreenFactory;
import app.locations.di.CheckinViewFactory;
import app.locations.di.LocationDetailsPresenterFactory;
import app.locations.di.MainFragment;
import app.locations.di.MainFragmentInjector;
import app.localization.AppConfig;
import app.mobile.client.base.helpers.AppHelper;
import app.mobile.client.core.screens.main.MainPresenter;
import app.navigation.BackStackNavigator;
import app.navigation.BackStackNavigatorFactory;
import app.navigation.Navigator;
import app.navigation.NavigatorFactory;
import app.pdf.viewer.PdfViewerInjector;
import app.tenant.TenantApplicationInjector;
import app.ui.anim.CredentialValidator;
import app.ui.anim.OfflineCheckinHelper;
import app.ui.anim.OrderUtils;
import app.ui.anim.RxUtils;
import app.ui.base.BaseActivity;
import app.ui.base.BaseBindingFragment;
import app.ui.base.BaseFieldInjector;
import app.ui.base.BasePresenter;
import app.ui.base.ControllerFieldInjector;
import app.ui.base.ModelFieldInjector;
import app.ui.decorator.UiDecorator;
import app.ui.decorator.UiSettings2;
import app.award.stamp.StampAwardPresenterFactory;
import app.features.main.awards.stamp.AwardStampDialogFragment;
import com.elnono.tenants.tenantname.managers.StampEncryptionProvider;
import features.locations.dialog.LocationsDialogFragment;
import features.locations.dialog.LocationsDialogFragmentInjector;
import app.ui.dialog.UpdateAppDialog;
import app.ui.dialog.UpdateAppDialogInjector;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.CustomDialogFragmentInjector;
import app.ui.modules.CtaListenerFactory;
import app.ui.modules.ModuleViewFactory;
import app.version.VersionApiModule;
import app.version.VersionApiModuleFactory;
import app.version.VersionCheckerFactory;
import app.version.VersionService;
import auth.login.presenter.LoginFragment;
import auth.login.presenter.LoginPresenterFactory;
import client.session.SessionStore;
import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerAppCompatDialogFragment_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import login.reset.ResetStateFactory;
import onboarding.OnboardingFragment;
import onboarding.OnboardingFragmentInjector;
import onboarding.OnboardingPresenterFactory;
import passwordreset.PasswordResetFragment;
import passwordreset.PasswordResetPresenterImplFactory;

/**
 * The app's object graph, written by hand in place of Dagger's generated component. App-wide
 * objects are made once, on first use, through the project's factories; each activity built on
 * BaseActivity gets its own {@link ActivityScope} holding the objects tied to that activity
 * (navigation, dialogs, permissions, payments, the pre-order basket and use case, ...) and the
 * injectors of the fragments, dialogs and bottom sheets it shows. A fragment whose presenter works
 * under its activity's presenter (sign-up steps, pre-order screens, order-to-table venue pick) gets
 * that presenter from the activity, which is injected before its fragments.
 */
public final class AppComponent implements AndroidInjector<TenantApplication> {

    /** The name TenantApplication calls it by: {@code AppComponent.builder().create(app)}. */
    public static Factory builder() {
        // Each call returns a new Factory, and each create builds a wholly separate graph with its
        // own Bus, Gson and stores. The application should therefore create one component and keep
        // it.
        return new Factory();
    }

    public static final class Factory implements AndroidInjector.Factory<TenantApplication> {
        @Override
        public AppComponent create(TenantApplication application) {
            // Only the application is taken; every other object is made from it on demand.
            return new AppComponent(application);
        }
    }

    /**
     * No app-wide object receives an activity. Objects that need one live in ActivityScope, which
     * is dropped with its activity.
     */
    public final TenantApplication application;

    // App-wide objects. The application has no base context while this runs (it is built in the
    // application's constructor), so each is made on first use.
    public final Provider<Context> context;
    /**
     * One Otto Bus for the process. RxUtils, the repository, the trackers, every injected screen
     * and the deep-link handler all use this same instance. Otto's default constructor enforces
     * the main thread for it.
     */
    public final Provider<Bus> eventBus;
    /**
     * A Gson with default settings, shared by the stored-preference reader, the UI settings and
     * NFC tag parsing.
     */
    public final Provider<Gson> gson;
    public final Provider<AppResources> appResources;
    public final Provider<SharedPreferences> preferences;
    public final Provider<StorageHelper> storageHelper;
    public final Provider<SessionStore> sessionStore;
    public final Provider<RxUtils> rxUtils;
    /**
     * The backend repository. Its first get also builds storage, the session store, the bus and
     * RxUtils.
     */
    public final Provider<PepperRepository> pepperRepository;
    /**
     * Read by nearly every presenter, and by the payment objects to choose a provider.
     */
    public final Provider<TenantSettingsManager> tenantSettingsManager;
    public final Provider<CurrentSession> currentSession;
    public final Provider<AppConfig> appConfig;
    public final Provider<NotificationHelper> notificationHelper;
    public final Provider<OrderUtils> orderUtils;
    public final Provider<TabTrackingManager> tabTrackingManager;
    public final Provider<CheckInTrackingManager> checkInTrackingManager;
    public final Provider<OC1OrderTrackingManager> oc1OrderTrackingManager;
    public final Provider<OC2OrderTrackingManager> oc2OrderTrackingManager;
    public final Provider<FcmTokenManager> fcmTokenManager;
    public final Provider<VersionService> versionService;
    public final Provider<UiSettingsProvider> uiSettingsProvider;
    public final Provider<UiSettings2> uiSettings;
    public final Provider<UiDecorator> uiDecorator;
    public final Provider<AntiFraudManager> antiFraudManager;
    public final Provider<CredentialValidator> credentialValidator;
    public final Provider<SessionManager> sessionManager;
    public final Provider<OfflineCheckinHelper> offlineCheckinHelper;
    public final Provider<PrepayChecker> prepayChecker;
    public final Provider<PlaceholderResolver> placeholderResolver;
    /**
     * App-wide, so the home modules it caches outlive any one activity. Every MainFragment's
     * presenter and layout engine see the same last layout.
     */
    public final Provider<CheckinRepository> checkinRepository;
    public final Provider<CustomAddOnProvider> customAddOnProvider;
    public final Provider<TipCalculator> tipCalculator;
    /**
     * App-wide, so its cached Stripe client and card session are made once per process. Every
     * activity's Google Pay, pay-by-bank, 3DS and card-entry managers share them.
     */
    public final Provider<PaymentSdkHelper> paymentSdkHelper;
    public final Provider<CheckoutHelper> checkoutHelper;
    public final Provider<Markwon> markwon;
    public final Provider<LegalDocumentRepository> legalDocumentRepository;
    public final Provider<SignUpValidationManager> signUpValidationManager;
    /**
     * Shared by StartOrderPresenter and the deep-link handler. It holds only the application and
     * Gson, so sharing it keeps no activity alive.
     */
    public final Provider<NfcManager> nfcManager;
    public final Provider<DeepLinkHandler> deepLinkHandler;
    public final Provider<StampEncryptionProvider> stampEncryptionProvider;

    /** Activities and the push service, by class. */
    public DispatchingAndroidInjector<Object> androidInjector;

    /**
     * Nothing is built yet: each lambda runs on the first get of its provider. Providers passed as
     * arguments to a factory, rather than read inside a lambda, are captured by value at that
     * moment. They must therefore be assigned earlier in this constructor, or the factory receives
     * null. Lambdas read fields through this and may use any field.
     */
    public AppComponent(TenantApplication application) {
        this.application = application;
        // The application itself is returned on every get. It needs no single wrapper, since
        // nothing is built.
        context = () -> application;
        eventBus = single(Bus::new);
        gson = single(Gson::new);
        appResources = single(() -> new AppResources(application));
        preferences = single(() -> PreferenceManager.getDefaultSharedPreferences(application));
        // PreferencesGsonFactory receives the preferences and gson providers themselves, which is
        // why both are assigned before this call.
        storageHelper = single(PreferencesGsonFactory.create(preferences, gson));
        sessionStore = single(SessionStore::new);
        rxUtils = single(() -> new RxUtils(eventBus.get()));
        // The arguments are fetched in order, so a first get here also builds storage, the session
        // store, the bus and RxUtils.
        pepperRepository = single(() -> new PepperRepository(storageHelper.get(), sessionStore.get(),
                eventBus.get(), rxUtils.get()));
        // ConfigManagerFactory takes three providers. appResources, pepperRepository and
        // storageHelper are assigned above, so none is passed as null.
        tenantSettingsManager = single(ConfigManagerFactory.create(appResources, pepperRepository, storageHelper));
        currentSession = single(CurrentSession::new);
        appConfig = single(() -> new AppConfig(application));
        notificationHelper = single(() -> new NotificationHelper(application, appResources.get()));
        orderUtils = single(OrderUtils::new);
        // TabTrackingManager takes the application directly, along with six shared objects
        // including the tenant settings. All of them are built on its first get, which inject
        // triggers.
        tabTrackingManager = single(() -> new TabTrackingManager(application, appResources.get(),
                storageHelper.get(), notificationHelper.get(), eventBus.get(), orderUtils.get(),
                tenantSettingsManager.get()));
        checkInTrackingManager = single(CheckInTrackingManagerFactory.create(pepperRepository, storageHelper));
        // These tracking factories take providers, so the bus, order utils and storage providers
        // must be assigned above them.
        oc1OrderTrackingManager = single(OC1OrderTrackingManagerFactory.create(pepperRepository, storageHelper,
                eventBus, orderUtils));
        oc2OrderTrackingManager = single(OC2OrderTrackingManagerFactory.create(storageHelper, eventBus,
                tenantSettingsManager));
        fcmTokenManager = single(FcmTokenManagerFactory.create(storageHelper, pepperRepository));
        // The version API module is created once here and handed to its factory; the resulting
        // VersionService is cached.
        versionService = single(VersionApiModuleFactory.create(new VersionApiModule()));
        uiSettingsProvider = single(() -> new UiSettingsProvider(application, gson.get(), appResources.get()));
        // Not wrapped in single: every get asks uiSettingsProvider again, so each injection
        // receives whatever wrapped properties it holds at that moment. uiDecorator below is
        // single and keeps the value from its first build.
        uiSettings = () -> uiSettingsProvider.get().getWrappedProperties();
        uiDecorator = single(() -> new UiDecorator(application, uiSettings.get()));
        antiFraudManager = single(AntiFraudManagerFactory.create(context, appResources));
        // PhoneNumberUtil.getInstance() is the library's shared instance. The validator also gets
        // resources and the tenant settings.
        credentialValidator = single(() -> new CredentialValidator(appResources.get(),
                PhoneNumberUtil.getInstance(), tenantSettingsManager.get()));
        // SessionManager has no dependencies; it acts on the static SessionStore.
        sessionManager = single(SessionManager::new);
        offlineCheckinHelper = single(() -> new OfflineCheckinHelper(storageHelper.get(), appResources.get()));
        prepayChecker = single(() -> new PrepayChecker(tenantSettingsManager.get()));
        placeholderResolver = single(() -> new PlaceholderResolver(storageHelper.get()));
        checkinRepository = single(() -> new CheckinRepository(pepperRepository.get()));
        customAddOnProvider = single(CustomAddOnProvider::new);
        tipCalculator = single(TipCalculatorFactory.create(storageHelper, tenantSettingsManager));
        paymentSdkHelper = single(() -> new PaymentSdkHelper(application, tenantSettingsManager.get(),
                storageHelper.get()));
        checkoutHelper = single(() -> new CheckoutHelper(storageHelper.get()));
        // Built with the application and passed to the legal document repository, which reward
        // details also use as their markdown formatter.
        markwon = single(() -> Markwon.create(application));
        legalDocumentRepository = single(LegalDocumentRepositoryFactory.create(tenantSettingsManager, appResources,
                markwon));
        // App-wide, although only sign-up steps use it; it holds just the validator and resources.
        signUpValidationManager = single(() -> new SignUpValidationManager(credentialValidator.get(),
                appResources.get()));
        // Given the application rather than an activity, so its adapter lookups never depend on a
        // live screen.
        nfcManager = single(() -> new NfcManager(application, gson.get()));
        deepLinkHandler = single(() -> {
            DeepLinkHandler handler = new DeepLinkHandler(storageHelper.get(), eventBus.get(), nfcManager.get(),
                    appResources.get(), application);
            // It takes the deep-link events no screen took, which the bus hands out as DeadEvents.
            eventBus.get().register(handler);
            // The registration happens inside the single lambda, so it runs exactly once, however
            // many times the handler is fetched.
            return handler;
        });
        // The stamp award dialog's presenter in each activity scope receives this one instance.
        stampEncryptionProvider = single(() -> new StampEncryptionProvider(pepperRepository.get()));

        // Keyed by class. DispatchingAndroidInjector matches on the instance's exact runtime
        // class, so a subclass needs its own entry. Injecting a class with no entry throws
        // IllegalArgumentException.
        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        // The outer lambda runs once per activity instance being injected. Each instance therefore
        // gets a fresh ActivityScope and fresh scoped objects, including an instance recreated
        // after a configuration change.
        bind(injectors, BootActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            // A new presenter per injection; VersionCheckerFactory makes a new checker from the
            // version service and settings each time.
            return it -> injectBaseActivity(scope, it, new BootPresenter(
                    VersionCheckerFactory.newInstance(versionService.get(), tenantSettingsManager.get()),
                    tenantSettingsManager.get(), storageHelper.get()));
        });
        bind(injectors, WelcomeActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            // WelcomeActivity's presenter comes from ResetStateFactory and takes no dependencies.
            return it -> injectBaseActivity(scope, it, ResetStateFactory.newInstance());
        });
        bind(injectors, MainActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            // MainPresenter gets the scope's check-in manager, avatar manager and location
            // tracker. These are the same instances that MainFragment and the location screens in
            // this activity receive.
            return it -> injectBaseActivity(scope, it, new MainPresenter(storageHelper.get(),
                    pepperRepository.get(), currentSession.get(), scope.checkinManager(),
                    scope.avatarManager(), scope.locationTracker(), eventBus.get()));
        });
        // No ActivityScope here: the activity gets the app-level injector. Among fragments and
        // dialogs it can therefore inject only CustomDialogFragment, and nothing scoped to an
        // activity.
        bind(injectors, BrowserActivity.class, activity -> it -> {
            // this.androidInjector is read when the activity is injected, after the constructor
            // has assigned it at its end. Reading it while the map is being built would give null.
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(it, this.androidInjector);
            it.uiDecorator = uiDecorator.get();
        });
        bind(injectors, PDFViewerActivity.class, activity -> it -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(it, this.androidInjector);
            PdfViewerInjector.setDocument(it, rxUtils.get());
            PdfViewerInjector.setNavigator(it, uiDecorator.get());
        });
        // The app-level entry serves activities without a scope, such as the browser and PDF
        // viewer. Activities with a scope look dialogs up in their own map, which has its own
        // entry for this class.
        bind(injectors, CustomDialogFragment.class, dialog -> it -> {
            DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
            ModelFieldInjector.setComponentCache(it, uiDecorator.get());
            CustomDialogFragmentInjector.injectAccount(it, tenantSettingsManager.get());
            CustomDialogFragmentInjector.injectBitmapProvider(it, offlineCheckinHelper.get());
        });
        bind(injectors, SignUpActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            // The sign-up presenter is built from the scope's SignUpManager and progress helper.
            // The sign-up steps later read this same presenter back as SignUpPresenterBase.
            return it -> injectBaseActivity(scope, it, SignUpPresenter_Factory.newInstance(scope.signUpManager(),
                    appResources.get(), storageHelper.get(), pepperRepository.get(), credentialValidator.get(),
                    scope.progressDialogHelper(), antiFraudManager.get()));
        });
        bind(injectors, StartOrderActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> {
                // The presenter takes the app-wide NfcManager along with the scope's navigator,
                // progress helper and avatar manager. The decorator is set through the activity's
                // own setter after the base fields.
                injectBaseActivity(scope, it, new StartOrderPresenter(nfcManager.get(), pepperRepository.get(),
                        scope.progressDialogHelper(), scope.navigator(), appResources.get(), scope.avatarManager(),
                        tenantSettingsManager.get()));
                it.setDecorator(uiDecorator.get());
            };
        });
        bind(injectors, PreOrderActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            // This presenter takes no dependencies. The fully qualified name is needed because
            // another class with the same simple name is used in this file.
            return it -> injectBaseActivity(scope, it,
                    new app.shared.core.common.features.preorder.PreOrderPresenter());
        });
        bind(injectors, PreOrderOC2Activity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> {
                // The scope's single PreOrderUseCase goes to the presenter and the activity field.
                // Through the same scope it also goes to the menu, product, checkout, recent-items
                // and loading screens of this activity, so they all work on one order.
                injectBaseActivity(scope, it,
                        app.preorder.presenter.PreOrderPresenterFactory.newInstance(scope.preOrderUseCase()));
                PreOrderOC2Injector.injectPreOrderUseCase(it, scope.preOrderUseCase());
                PreOrderOC2Injector.injectCartUseCase(it, appResources.get());
                PreOrderOC2Injector.injectProductUseCase(it, tenantSettingsManager.get());
            };
        });
        bind(injectors, DeepLinkCatcherActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> {
                // The screen only hands the intent on and closes: its presenter does nothing.
                injectBaseActivity(scope, it, new BasePresenter<app.ui.base.MvpView>() { });
                // The same handler instance the constructor registered on the bus, so events it
                // handles and events it receives from the bus reach one object.
                it.deepLinkManager = deepLinkHandler.get();
            };
        });
        bind(injectors, BillMainActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> {
                // The bill presenter and the activity's loading field hold the same
                // ProgressDialogHelper instance.
                injectBaseActivity(scope, it, new BillMainPresenter(scope.billUseCase(), scope.progressDialogHelper()));
                it.uiLoadingManager = scope.progressDialogHelper();
            };
        });
        bind(injectors, PayByBankDeepLinkActivity.class, activity -> it -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(it, this.androidInjector);
            // Only the bus is set; this activity gets no scope and no presenter.
            it.bus = eventBus.get();
        });
        // A Service, not an activity: no scope exists, so only app-wide objects are assigned,
        // straight into its fields.
        bind(injectors, PepperFcmService.class, service -> it -> {
            it.notificationsManager = notificationHelper.get();
            it.pushManager = storageHelper.get();
            it.analyticsManager = pepperRepository.get();
            it.configDataManager = tenantSettingsManager.get();
            it.eventBus = eventBus.get();
            it.fcmTokenManager = fcmTokenManager.get();
        });
        // The second map, keyed by class name, is left empty; every entry is in the class map.
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, new HashMap<>());
    }

    @Override
    public void inject(TenantApplication instance) {
        // Called by the application with itself. Each get here builds its object if it isn't built
        // yet, so the trackers, app config and settings manager exist from this point rather than
        // from the first screen.
        DaggerApplication_MembersInjector.injectAndroidInjector(instance, androidInjector);
        TenantApplicationInjector.setAppLifecycle(instance, eventBus.get());
        TenantApplicationInjector.setEventTracker(instance, currentSession.get());
        TenantApplicationInjector.setRepositoryHolder(instance, storageHelper.get());
        TenantApplicationInjector.setTabTrackingManager(instance, tabTrackingManager.get());
        TenantApplicationInjector.setCheckInTrackingManager(instance, checkInTrackingManager.get());
        TenantApplicationInjector.setOc1OrderTrackingManager(instance, oc1OrderTrackingManager.get());
        TenantApplicationInjector.setOc2OrderTrackingManager(instance, oc2OrderTrackingManager.get());
        TenantApplicationInjector.setAppConfig(instance, appConfig.get());
        TenantApplicationInjector.setNetworkClient(instance, tenantSettingsManager.get());
    }

    /** The fields every BaseActivity has, its presenter, and the injectors of its fragments. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void injectBaseActivity(ActivityScope scope, BaseActivity activity, BasePresenter presenter) {
        // The scope's injector is set first, so fragments attached to the activity dispatch to
        // this scope's map. The navigators, event handler and logout manager are the scope's
        // cached ones, shared with every fragment later injected into the same activity. The
        // presenter set here is the one activityPresenter hands back to those fragments.
        DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(activity, scope.androidInjector);
        BaseFieldInjector.setAppLifecycle(activity, eventBus.get());
        BaseFieldInjector.setScreenCoordinator(activity, scope.backStackNavigator());
        BaseFieldInjector.setGlobalEventHandler(activity, scope.globalEventHandler());
        BaseFieldInjector.setSessionManager(activity, scope.logoutManager());
        BaseFieldInjector.setNavigationController(activity, scope.navigator());
        BaseFieldInjector.setPresenter(activity, presenter);
        BaseFieldInjector.setRepositoryHolder(activity, storageHelper.get());
        BaseFieldInjector.setFeatureFlags(activity, uiSettings.get());
        BaseFieldInjector.setComponentCache(activity, uiDecorator.get());
    }

    /** The fields every BaseBindingFragment has, and its presenter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void injectBindingFragment(ActivityScope scope, BaseBindingFragment fragment, BasePresenter presenter) {
        // The fragment gets the scope's injector, so child fragments and dialogs it shows resolve
        // in the same activity scope. The navigator and storage are the same instances the
        // activity holds.
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, scope.androidInjector);
        ControllerFieldInjector.setAppLifecycle(fragment, eventBus.get());
        ControllerFieldInjector.setNavigationController(fragment, scope.navigator());
        ControllerFieldInjector.setPresenter(fragment, presenter);
        ControllerFieldInjector.setPreferences(fragment, appResources.get());
        ControllerFieldInjector.setRepositoryHolder(fragment, storageHelper.get());
        ControllerFieldInjector.setComponentCache(fragment, uiDecorator.get());
    }

    /** The fields every BaseRoundedDialogFragment has. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void injectRoundedDialog(ActivityScope scope, BaseRoundedDialogFragment dialog) {
        // Rounded dialogs get no presenter or navigator; callers set anything else they need after
        // this call.
        DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(dialog, scope.androidInjector);
        ModelFieldInjector.setComponentCache(dialog, uiDecorator.get());
    }

    /** The fields every BaseBottomSheetFragment has. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void injectBottomSheet(ActivityScope scope, BaseBottomSheetFragment sheet) {
        // These bottom sheets get the scope's injector, the bus, storage and decorator, but no
        // presenter or navigator.
        ComponentFieldInjector.setAndroidInjector(sheet, scope.androidInjector);
        ComponentFieldInjector.setAppLifecycle(sheet, eventBus.get());
        ComponentFieldInjector.setPreferences(sheet, appResources.get());
        ComponentFieldInjector.setRepositoryHolder(sheet, storageHelper.get());
        ComponentFieldInjector.setComponentCache(sheet, uiDecorator.get());
    }

    /** The fields every BaseBottomSheetFragment2 has, and its presenter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void injectPresenterSheet(ActivityScope scope, BaseBottomSheetFragment2 sheet, BasePresenter presenter) {
        // For sheets that have a presenter; unlike injectBottomSheet, this also sets the scope's
        // navigator.
        ActivityFieldInjector.setAndroidInjector(sheet, scope.androidInjector);
        ActivityFieldInjector.setAppLifecycle(sheet, eventBus.get());
        ActivityFieldInjector.setNavigationController(sheet, scope.navigator());
        ActivityFieldInjector.setPresenter(sheet, presenter);
        ActivityFieldInjector.setPreferences(sheet, appResources.get());
        ActivityFieldInjector.setRepositoryHolder(sheet, storageHelper.get());
        ActivityFieldInjector.setComponentCache(sheet, uiDecorator.get());
    }

    /** The fields every BaseMvpDialogFragment has, and its presenter. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void injectMvpDialog(ActivityScope scope, BaseMvpDialogFragment dialog, BasePresenter presenter) {
        // Dialogs with a presenter get the same set of fields as injectBindingFragment, through
        // the dialog's own injector class.
        DaggerDialogFragment_MembersInjector.injectAndroidInjector(dialog, scope.androidInjector);
        PresenterFieldInjector.setAppLifecycle(dialog, eventBus.get());
        PresenterFieldInjector.setNavigationController(dialog, scope.navigator());
        PresenterFieldInjector.setPresenter(dialog, presenter);
        PresenterFieldInjector.setPreferences(dialog, appResources.get());
        PresenterFieldInjector.setRepositoryHolder(dialog, storageHelper.get());
        PresenterFieldInjector.setComponentCache(dialog, uiDecorator.get());
    }

    /**
     * The objects tied to one activity, each made on first use, and the injectors of the fragments
     * and dialogs shown in it.
     */
    public final class ActivityScope {
        /**
         * Cast from Object in the constructor, so only BaseActivity instances can have a scope;
         * anything else throws ClassCastException.
         */
        public final BaseActivity<?, ?, ?> activity;
        /**
         * Assigned at the end of the constructor. The bound lambdas read it when a fragment is
         * injected, which is after that.
         */
        public DispatchingAndroidInjector<Object> androidInjector;
        private BackStackNavigator backStackNavigator;
        private Navigator navigator;
        private GlobalEventHandler globalEventHandler;
        private PermissionsManager permissionsManager;
        private ProgressDialogHelper progressDialogHelper;
        private AvatarManager avatarManager;
        private LogoutManager logoutManager;
        private LocationTracker locationTracker;
        private CheckinManager checkinManager;
        private TopUpManager topUpManager;
        private AppReviewManager appReviewManager;
        private OrderRepository orderRepository;
        private ProvidersModule providersModule;
        private CtaListenerFactory ctaListenerFactory;
        private CartStore cartStore;
        private Basket basket;
        private ModifierService modifierService;
        private PreOrderUseCase preOrderUseCase;
        private BillUseCase billUseCase;
        private PaymentAuthenticator paymentAuthenticator;
        private GooglePayManager googlePayManager;
        private PayByBankManager payByBankManager;
        private ThreeDSAuthManager threeDSAuthManager;
        private PaymentMethodModule paymentMethodModule;
        private PaymentMethodManager paymentMethodManager;
        private GdprTextFormatter gdprTextFormatter;
        private DeviceIdProvider deviceIdProvider;
        private SignUpManager signUpManager;
        private BarcodeRepository barcodeRepository;
        private LocationUpdatesManager locationUpdatesManager;
        private OpenOrJoinPresenter openOrJoinPresenter;

        public ActivityScope(Object activity) {
            this.activity = (BaseActivity<?, ?, ?>) activity;
            // The map behind this activity's injector, with one entry per fragment, dialog and
            // sheet class the activity can show.
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
            bind(injectors, UpdateAppDialog.class, dialog -> it -> {
                DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                // Besides its injector, the update dialog needs only the tenant settings.
                UpdateAppDialogInjector.injectConfigManager(it, tenantSettingsManager.get());
            });
            // The same fields as the app-level entry, but with this scope's injector for anything
            // the dialog shows in turn.
            bind(injectors, CustomDialogFragment.class, dialog -> it -> {
                DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                ModelFieldInjector.setComponentCache(it, uiDecorator.get());
                CustomDialogFragmentInjector.injectAccount(it, tenantSettingsManager.get());
                CustomDialogFragmentInjector.injectBitmapProvider(it, offlineCheckinHelper.get());
            });
            bind(injectors, LocationsDialogFragment.class, dialog -> it -> {
                DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                ModelFieldInjector.setComponentCache(it, uiDecorator.get());
                LocationsDialogFragmentInjector.injectStorageHelper(it, storageHelper.get());
                LocationsDialogFragmentInjector.injectNavigationCallback(it, navigator());
            });
            bind(injectors, AwardStampDialogFragment.class, dialog -> it -> {
                DaggerDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                it.setNavigationCallback(navigator());
                it.setUiDecorator(uiDecorator.get());
                it.setEventBus(eventBus.get());
                it.setAnalytics(storageHelper.get());
                it.setResourceManager(appResources.get());
                it.setPresenter(StampAwardPresenterFactory.newInstance(pepperRepository.get(),
                        new StampEncryptionProvider(pepperRepository.get()), pepperRepository.get(), storageHelper.get()));
            });
            bind(injectors, OnboardingFragment.class, fragment -> it -> {
                // The onboarding presenter is made per injection with no dependencies. The
                // permissions manager is the scope's, shared with the avatar manager and the main
                // and locations screens.
                injectBindingFragment(this, it, OnboardingPresenterFactory.createPresenter());
                OnboardingFragmentInjector.setConfigDataManager(it, tenantSettingsManager.get());
                OnboardingFragmentInjector.setPermissionsManager(it, permissionsManager());
            });
            bind(injectors, LoginFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, LoginPresenterFactory.newPresenter(pepperRepository.get(),
                            storageHelper.get(), progressDialogHelper(), credentialValidator.get(),
                            appResources.get(), antiFraudManager.get())));
            bind(injectors, PasswordResetFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, PasswordResetPresenterImplFactory.newInstance(
                            pepperRepository.get(), storageHelper.get(), progressDialogHelper(),
                            credentialValidator.get(), antiFraudManager.get())));
            bind(injectors, MainFragment.class, fragment -> it -> {
                // The presenter comes first, then the layout pieces; the layout engine must exist
                // before the router, which takes it. Each injection builds a new engine, router
                // and interactor, while all three share the scope's ProvidersModule and CTA
                // listener factory and the app-wide CheckinRepository.
                injectBindingFragment(this, it, LocationDetailsPresenterFactory.newInstance(storageHelper.get(),
                        pepperRepository.get(), eventBus.get(), currentSession.get(), appResources.get(),
                        uiSettings.get(), checkinManager(), navigator(), checkinRepository.get(),
                        prepayChecker.get(), topUpManager(), orderRepository(), fcmTokenManager.get(),
                        tenantSettingsManager.get(), appReviewManager()));
                LayoutEngineProvider layoutEngineProvider = CheckinViewFactory.provideCheckinView(providersModule(),
                        storageHelper.get(), ctaListenerFactory(), uiSettings.get(), pepperRepository.get(),
                        checkinRepository.get(), eventBus.get(), tenantSettingsManager.get(), appResources.get());
                FragmentViewBinder fragmentBinder = CheckinRouterFactory.provideCheckinRouter(providersModule(),
                        layoutEngineProvider, uiSettings.get());
                ModuleViewFactory centerContent = CheckinInteractorFactory.provideCheckinInteractor(providersModule(),
                        uiSettings.get(), ctaListenerFactory(), customAddOnProvider.get(), storageHelper.get(),
                        uiDecorator.get(), appResources.get(), orderUtils.get(), eventBus.get(),
                        tenantSettingsManager.get());
                // The avatar manager is the scope's, the same one MainPresenter holds.
                MainFragmentInjector.injectAvatarManager(it, avatarManager());
                MainFragmentInjector.injectAccountState(it, tenantSettingsManager.get());
                MainFragmentInjector.injectFragmentBinder(it, fragmentBinder);
                MainFragmentInjector.injectCenterContent(it, centerContent);
                MainFragmentInjector.injectFeatureFlags(it, prepayChecker.get());
                MainFragmentInjector.injectPermissionsManager(it, permissionsManager());
            });
            bind(injectors, AccountFragment.class, fragment -> it -> {
                // MenuItemsBuilderFactory makes a new menu builder from the settings and resources
                // on every injection.
                injectBindingFragment(this, it, AccountSectionsPresenterFactory.newInstance(storageHelper.get(),
                        MenuItemsBuilderFactory.newInstance(tenantSettingsManager.get(), appResources.get())));
                AccountInjector.setAvatarManager(it, avatarManager());
            });
            bind(injectors, ActionDetailsFragment.class, fragment -> it -> {
                // Takes the application's Resources directly rather than AppResources.
                injectBindingFragment(this, it, ReceiptViewModelFactory.newInstance(pepperRepository.get(),
                        application.getResources()));
                ActionFeedFragmentInjector.injectConfigDataManager(it, tenantSettingsManager.get());
            });
            bind(injectors, LocationsFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, LocationsPresenter_Factory.newLocationsPresenter(storageHelper.get(),
                        pepperRepository.get(), appResources.get(), currentSession.get()));
                // The presenter and the fragment's own setter receive the same app-wide
                // CurrentSession.
                it.setCurrentSession(currentSession.get());
                it.setConfigDataManager(tenantSettingsManager.get());
                it.setPermissionsManager(permissionsManager());
            });
            bind(injectors, StartOrderToTableManualFragment.class, fragment -> it -> {
                // Fields are set one by one instead of through injectBindingFragment. The
                // presenter takes the host activity's presenter as OrderFlowNavigator, so that
                // presenter must implement it, or injection throws ClassCastException.
                DaggerFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                it.setUiDecorator(uiDecorator.get());
                it.setResourceManager(appResources.get());
                it.setPresenter(OrderLocationPresenterFactory.newInstance(pepperRepository.get(),
                        currentSession.get(), storageHelper.get(), tenantSettingsManager.get(),
                        progressDialogHelper(), this.<OrderFlowNavigator>activityPresenter()));
                LocationsFragmentInjector.setSettingsManager(it, tenantSettingsManager.get());
                // The location updates manager shares this scope's LocationTracker with
                // MainPresenter.
                LocationsFragmentInjector.setLocationUpdatesManager(it, locationUpdatesManager());
                LocationsFragmentInjector.setPermissionsManager(it, permissionsManager());
            });
            bind(injectors, LocationDetailsFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, new LocationDetailsPresenter(pepperRepository.get(),
                        storageHelper.get(), navigator(), appResources.get()));
                LocationDetailsFragmentInjector.injectConfigDataManager(it, tenantSettingsManager.get());
                LocationDetailsFragmentInjector.injectCtaListenerFactory(it, ctaListenerFactory());
                LocationDetailsFragmentInjector.injectStorageHelper(it, storageHelper.get());
                LocationDetailsFragmentInjector.injectTemplatedUiSettings(it, uiSettings.get());
            });
            // Each cast types the lambda as the interface named, which bind accepts as an
            // AndroidInjector factory; the injection is the same as for the plain entries. The
            // menu presenter shares the scope's PreOrderUseCase and receives the activity's
            // presenter as PreOrderPresenter.
            bind(injectors, PreOrderMenuCategoriesFragment.class, (OrderSubcomponent.OrderSubcomponentBuilder)
                    fragment -> (OrderSubcomponent) it -> injectBindingFragment(this, it,
                            app.menu.preorder.presenter.PreOrderPresenterFactory.newInstance(preOrderUseCase(),
                                    this.<app.preorder.presenter.PreOrderPresenter>activityPresenter())));
            bind(injectors, NativeFragment.class, fragment -> it -> {
                // NativeModuleFactory gives a presenter with no dependencies; the placeholder
                // resolver is app-wide.
                injectBindingFragment(this, it, NativeModuleFactory.provideInstance());
                NativeFragmentInjector.injectUrlWrapManager(it, placeholderResolver.get());
            });
            bind(injectors, ProductDetailsFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, ProductModifierPresenterFactory.newInstance(cartStore(), basket(),
                            modifierService(), storageHelper.get(), eventBus.get())));
            bind(injectors, FavouritesFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, FavouritesPresenterImpl_Factory.newInstance(cartStore(), basket(),
                        modifierService(), storageHelper.get()));
                // The same Basket instance goes both to the presenter and to the fragment.
                FavouritesFragmentInjector.injectBasketManager(it, basket());
            });
            bind(injectors, FiltersFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, FiltersPresenterFactory.newInstance(cartStore())));
            bind(injectors, PreOrderFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, PreOrderMenuPresenter_Factory.newInstance(pepperRepository.get(),
                        progressDialogHelper(), basket(), cartStore()));
                // The fragment also gets the CartStore that its presenter holds.
                PreOrderFragmentInjector.injectOrderStore(it, cartStore());
            });
            bind(injectors, PreOrderMainFragment.class, (CategorySubcomponent.CategorySubcomponentBuilder)
                    fragment -> (CategorySubcomponent) it -> {
                        // The menu presenter and the fragment's fields both hold the scope's
                        // PreOrderUseCase; the activity's presenter is read back as the OC2
                        // PreOrderPresenter.
                        injectBindingFragment(this, it, new app.preorder.menu.PreOrderMenuPresenter(preOrderUseCase(),
                                appResources.get(), this.<app.preorder.presenter.PreOrderPresenter>activityPresenter()));
                        it.configDataManager = tenantSettingsManager.get();
                        it.preOrderUseCase = preOrderUseCase();
                    });
            bind(injectors, ProductDetailsOc2Fragment.class, (ProductSubcomponent.ProductSubcomponentBuilder)
                    fragment -> (ProductSubcomponent) it -> {
                        injectBindingFragment(this, it, ProductDetailsPresenter_Factory.newInstance(preOrderUseCase(),
                                this.<app.preorder.presenter.PreOrderPresenter>activityPresenter()));
                        ProductDetailsInjector.injectPresenter(it, tenantSettingsManager.get());
                    });
            bind(injectors, PreOrderCheckoutFragment.class, (MenuSubcomponent.MenuSubcomponentBuilder)
                    fragment -> (MenuSubcomponent) it -> {
                        // The checkout presenter gets the Google Pay, pay-by-bank and payment
                        // method managers, built now if needed. The use case it shares holds the
                        // first two only as lazy references, but both resolve to the same scope
                        // instances.
                        injectBindingFragment(this, it,
                            app.checkout.order.presenter.PreOrderPresenterFactory.newInstance(
                                    tenantSettingsManager.get(), tipCalculator.get(), googlePayManager(),
                                    payByBankManager(), storageHelper.get(), paymentMethodManager(),
                                    checkoutHelper.get(), credentialValidator.get(), appResources.get(),
                                    progressDialogHelper(), preOrderUseCase(), rxUtils.get(), appReviewManager(),
                                    this.<app.preorder.presenter.PreOrderPresenter>activityPresenter()));
                        it.configDataManager = tenantSettingsManager.get();
                        it.checkoutHelper = checkoutHelper.get();
                    });
            bind(injectors, ViewBillFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, new ViewBillPresenterImpl(billUseCase(),
                            this.<BillListPresenter>activityPresenter())));
            bind(injectors, FenroTecByItemFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, new FenroTecPresenterImpl(billUseCase(), storageHelper.get(),
                            this.<BillListPresenter>activityPresenter())));
            bind(injectors, SplitByPercentFragment.class, sheet -> it ->
                    injectPresenterSheet(this, it, new SplitByPercentViewModelImpl(billUseCase(),
                            this.<BillListPresenter>activityPresenter())));
            bind(injectors, FenroTecFragment.class, fragment -> it -> {
                // Uses the same payment managers as the pre-order checkout, but over the bill use
                // case.
                injectBindingFragment(this, it, new BillCheckoutPresenter(tenantSettingsManager.get(),
                        tipCalculator.get(), googlePayManager(), payByBankManager(), storageHelper.get(),
                        paymentMethodManager(), checkoutHelper.get(), appResources.get(), credentialValidator.get(),
                        progressDialogHelper(), billUseCase(), this.<BillListPresenter>activityPresenter()));
                it.configDataManager = tenantSettingsManager.get();
                it.checkoutHelper = checkoutHelper.get();
            });
            bind(injectors, PreOrderLoadingFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, app.preorder.checkout.PreOrderPresenterFactory.newInstance(
                            preOrderUseCase(), appResources.get(), rxUtils.get(), progressDialogHelper(),
                            this.<app.preorder.presenter.PreOrderPresenter>activityPresenter())));
            bind(injectors, VoucherFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, RedeemVoucherPresenter_Factory.newInstance(pepperRepository.get(),
                            progressDialogHelper())));
            bind(injectors, RegisteredPaymentMethodFragment.class, fragment -> it -> {
                // Uses the scope's TopUpManager, the same one MainFragment's presenter and the
                // basket presenter hold.
                injectBindingFragment(this, it, TopUpDialogPresenterFactory.newInstance(pepperRepository.get(),
                        storageHelper.get(), topUpManager(), progressDialogHelper(), tenantSettingsManager.get(),
                        appResources.get(), paymentMethodManager()));
                DialogInjector.injectConfigDataManager(it, tenantSettingsManager.get());
                DialogInjector.injectSupportManager(it, prepayChecker.get());
            });
            bind(injectors, UserDetailsFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, UserDetailsPresenterFactory.newInstance(storageHelper.get(),
                            pepperRepository.get(), progressDialogHelper(), appResources.get(),
                            tenantSettingsManager.get(), navigator(), eventBus.get())));
            bind(injectors, GdprEnrollmentFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, GdprPresenterFactory.newInstance(pepperRepository.get(),
                        progressDialogHelper(), appResources.get()));
                // The GDPR text formatter is the scope's, shared with the sign-up form.
                GdprFragmentInjector.injectConfigDataManager(it, tenantSettingsManager.get());
                GdprFragmentInjector.injectTermsTextHelper(it, gdprTextFormatter());
            });
            bind(injectors, ResetFragment.class, (ResetFlowFactory.Builder) fragment -> (ResetFlowFactory) it -> {
                // The credential validator goes both to the presenter and to the fragment.
                injectBindingFragment(this, it, ResetPresenterFactory.newInstance(pepperRepository.get(),
                        progressDialogHelper(), credentialValidator.get(), appResources.get()));
                FragmentInjector.injectCredentialUtils(it, credentialValidator.get());
            });
            bind(injectors, SignUpFormFragment.class, fragment -> it -> {
                // The sign-up form, secondary credential and date-of-birth steps all read the host
                // activity's presenter as SignUpPresenterBase, so every step reports to one flow.
                injectBindingFragment(this, it, SignUpPresenterFactory.newInstance(credentialValidator.get(),
                        signUpValidationManager.get(), this.<SignUpPresenterBase>activityPresenter()));
                SignUpInjector.injectFirstDependency(it, tenantSettingsManager.get());
                SignUpInjector.injectSecondDependency(it, gdprTextFormatter());
            });
            bind(injectors, SecondaryCredentialFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, SignUpDependenciesFactory.newInstance(signUpValidationManager.get(),
                        credentialValidator.get(), this.<SignUpPresenterBase>activityPresenter()));
                CredentialUtilsInjector.injectCredentialUtils(it, credentialValidator.get());
            });
            bind(injectors, EnterDobFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, DobPresenter_Factory.newInstance(signUpValidationManager.get(),
                            this.<SignUpPresenterBase>activityPresenter())));
            bind(injectors, AboutFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, IdleTimeoutPresenter_Factory.newInstance());
                TimeoutInjector.setDialogs(it, tenantSettingsManager.get());
                TimeoutInjector.setNavigator(it, legalDocumentRepository.get());
            });
            bind(injectors, HistoryFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, new HistoryPresenter(pepperRepository.get()));
                // The progress helper goes into a plain field after the base injection.
                it.progressDialogHelper = progressDialogHelper();
            });
            bind(injectors, LegalDocumentFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, new LegalDocumentPresenter(legalDocumentRepository.get())));
            bind(injectors, BasketFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, new BasketPresenterImpl(basket(), pepperRepository.get(),
                            storageHelper.get(), tipCalculator.get(), topUpManager(), progressDialogHelper(),
                            prepayChecker.get(), navigator())));
            bind(injectors, RecentOrderItemsFragment.class, (CheckoutSubcomponent.CheckoutSubcomponentBuilder)
                    sheet -> (CheckoutSubcomponent) it -> {
                        // A presenter sheet whose presenter reads the scope's PreOrderUseCase.
                        injectPresenterSheet(this, it, new RecentOrderItemsPresenterImpl(preOrderUseCase()));
                        it.configDataManager = tenantSettingsManager.get();
                    });
            bind(injectors, RewardDetailsDialogFragment.class, dialog -> it -> {
                // A presenter dialog; the barcode repository is the scope's, shared with
                // BarcodeDialog.
                injectMvpDialog(this, it, new RewardDetailsPresenterImpl(pepperRepository.get(), appResources.get()));
                RewardDetailsInjector.setConfigDataManager(it, tenantSettingsManager.get());
                RewardDetailsInjector.setMarkdownFormatter(it, legalDocumentRepository.get());
                RewardDetailsInjector.setOfflineCheckinHelper(it, offlineCheckinHelper.get());
                RewardDetailsInjector.setBrightnessManager(it, barcodeRepository());
            });
            bind(injectors, TipFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, new TipPresenterImpl(pepperRepository.get(), storageHelper.get(),
                        tenantSettingsManager.get(), progressDialogHelper(), appResources.get()));
                // The tip calculator is app-wide, the same one the checkout presenters and the
                // default tip dialog use.
                TipManagerInjector.setTipManager(it, tipCalculator.get());
            });
            bind(injectors, OpenOrJoinFragment.class, fragment -> it ->
                    injectBindingFragment(this, it, openOrJoinPresenter()));
            // The join screen shows inside the open-or-join screen and shares its presenter.
            bind(injectors, JoinTabFragment.class, (OpenOrJoinSubcomponent.Builder)
                    fragment -> (OpenOrJoinSubcomponent) it -> injectBindingFragment(this, it,
                            JoinTabPresenterFactory.create(this::openOrJoinPresenter).get()));
            bind(injectors, ActiveOrderFragment.class, fragment -> it -> {
                injectBindingFragment(this, it, new ActiveOrderPresenterImpl(pepperRepository.get(), navigator()));
                ActiveOrderFragmentInjector.injectConfigDataManager(it, tenantSettingsManager.get());
                // A new ExternalLinksUtils is built on this scope's activity for every injection.
                ActiveOrderFragmentInjector.injectExternalLinksUtils(it, new ExternalLinksUtils(this.activity));
            });
            bind(injectors, AddSecondaryCredentialFragment.class, fragment -> it ->
                    injectPresenterSheet(this, it, ActivationPresenterFactory.provideInstance(pepperRepository.get(),
                            rxUtils.get(), appResources.get(), credentialValidator.get())));
            bind(injectors, AwardStampDialogFragment.class, fragment -> it ->
                    injectMvpDialog(this, it, StampAwardPresenterFactory.newInstance(pepperRepository.get(),
                            stampEncryptionProvider.get(), pepperRepository.get(), storageHelper.get())));
            bind(injectors, BarcodeDialog.class, dialog -> it -> {
                // Shares the scope's BarcodeRepository with the reward details dialog.
                injectRoundedDialog(this, it);
                BarcodeDialogInjector.setBarcodeRepository(it, barcodeRepository());
            });
            // These rounded dialogs need no fields beyond the base ones.
            bind(injectors, EnterFieldDialog.class, dialog -> it -> injectRoundedDialog(this, it));
            bind(injectors, PreorderBasketQuantityDialog.class, dialog -> it -> injectRoundedDialog(this, it));
            bind(injectors, LocationsFiltersDialog.class, dialog -> it -> injectRoundedDialog(this, it));
            bind(injectors, SetDefaultTipAmountDialog.class, dialog -> it -> {
                // The settings and tip calculator are set through setters after the base
                // injection.
                injectRoundedDialog(this, it);
                it.setConfigDataManager(tenantSettingsManager.get());
                it.setTipManager(tipCalculator.get());
            });
            bind(injectors, TimeSlotPickerFragment.class, (LocationSubcomponent.LocationSubcomponentBuilder)
                    dialog -> (LocationSubcomponent) it -> {
                        // Besides the base dialog fields, this dialog needs only the settings.
                        injectRoundedDialog(this, it);
                        it.setConfigDataManager(tenantSettingsManager.get());
                    });
            bind(injectors, LocationsDialogFragment.class, dialog -> it -> {
                injectRoundedDialog(this, it);
                LocationsDialogFragmentInjector.injectStorageHelper(it, storageHelper.get());
                LocationsDialogFragmentInjector.injectNavigationCallback(it, navigator());
            });
            // These bottom sheets need only the base fields, whether bound plainly or under a
            // builder cast.
            bind(injectors, EnterFieldBottomSheet.class, sheet -> it -> injectBottomSheet(this, it));
            bind(injectors, SimpleProductDialog.class, (DeliverySubcomponent.DeliverySubcomponentBuilder)
                    sheet -> (DeliverySubcomponent) it -> injectBottomSheet(this, it));
            bind(injectors, PreorderOC2BasketQuantityDialog.class, (ScreenSubcomponent.ScreenSubcomponentBuilder)
                    sheet -> (ScreenSubcomponent) it -> injectBottomSheet(this, it));
            bind(injectors, PaymentMethodPickerDialog.class, (RootSubcomponent.RootSubcomponentBuilder)
                    sheet -> (RootSubcomponent) it -> {
                        injectBottomSheet(this, it);
                        // The picker also gets the app-wide CheckoutHelper, the one the checkout
                        // fragments hold.
                        it.setCheckoutHelper(checkoutHelper.get());
                    });
            // Assigned once the map is complete. Every lambda above reads this field only when it
            // runs, by which time it is set.
            this.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, new HashMap<>());
        }

        public BackStackNavigator backStackNavigator() {
            if (backStackNavigator == null) {
                // The navigator is built on top of this instance, and the activity receives it
                // too, so both hold the same back-stack navigator.
                backStackNavigator = BackStackNavigatorFactory.newInstance(activity);
            }
            return backStackNavigator;
        }

        public Navigator navigator() {
            if (navigator == null) {
                // Calls backStackNavigator() first, building it if needed.
                navigator = NavigatorFactory.newInstance(activity, backStackNavigator());
            }
            return navigator;
        }

        public GlobalEventHandler globalEventHandler() {
            if (globalEventHandler == null) {
                // Built with the activity and the bus; the activity is its only receiver here.
                globalEventHandler = GlobalEventHandlerFactory.newInstance(activity, eventBus.get());
            }
            return globalEventHandler;
        }

        public PermissionsManager permissionsManager() {
            if (permissionsManager == null) {
                // One per activity, shared by the avatar manager and the onboarding, main and
                // locations screens.
                permissionsManager = PermissionsManagerFactory.newInstance(activity, eventBus.get());
            }
            return permissionsManager;
        }

        public ProgressDialogHelper progressDialogHelper() {
            if (progressDialogHelper == null) {
                // One progress helper per activity: the presenters, use cases and managers in this
                // scope all receive this instance.
                progressDialogHelper = ServiceFactory.newInstance(activity, uiDecorator.get());
            }
            return progressDialogHelper;
        }

        public AvatarManager avatarManager() {
            if (avatarManager == null) {
                // Building it also builds the permissions manager and progress helper if they
                // don't exist yet; a new AppHelper is made for it.
                avatarManager = new AvatarManager(activity, storageHelper.get(), permissionsManager(),
                        new AppHelper(), uiSettings.get(), eventBus.get(), pepperRepository.get(),
                        progressDialogHelper());
            }
            return avatarManager;
        }

        public LogoutManager logoutManager() {
            if (logoutManager == null) {
                // Calling this builds the avatar manager too. The logout manager also gets the
                // app-wide SessionManager and notification helper.
                logoutManager = AvatarScreenFactory.newInstance(sessionManager.get(), avatarManager(),
                        storageHelper.get(), application, notificationHelper.get());
            }
            return logoutManager;
        }

        public LocationTracker locationTracker() {
            if (locationTracker == null) {
                // Shared by MainPresenter and the location updates manager.
                locationTracker = new LocationTracker(activity);
            }
            return locationTracker;
        }

        public CheckinManager checkinManager() {
            if (checkinManager == null) {
                // Pulls in the scope's ProvidersModule, progress helper and navigator; the CTA
                // listener factory in turn depends on this manager.
                checkinManager = CheckinManagerFactory.provideCheckinManager(providersModule(), pepperRepository.get(),
                        currentSession.get(), progressDialogHelper(), navigator(), eventBus.get(),
                        storageHelper.get(), appResources.get(), tenantSettingsManager.get(),
                        offlineCheckinHelper.get());
            }
            return checkinManager;
        }

        public TopUpManager topUpManager() {
            if (topUpManager == null) {
                // Shared by MainFragment's presenter, the top-up presenter and the basket
                // presenter.
                topUpManager = TopUpManagerFactory.newInstance(activity, pepperRepository.get(),
                        progressDialogHelper(), storageHelper.get(), tenantSettingsManager.get());
            }
            return topUpManager;
        }

        public AppReviewManager appReviewManager() {
            if (appReviewManager == null) {
                // Shared by MainFragment's presenter and the pre-order checkout presenter.
                appReviewManager = ActivityManagerFactory.newInstance(activity, tenantSettingsManager.get());
            }
            return appReviewManager;
        }

        public OrderRepository orderRepository() {
            if (orderRepository == null) {
                // Made by PaymentResultFactory; MainFragment's presenter is its receiver.
                orderRepository = PaymentResultFactory.newInstance(pepperRepository.get(), storageHelper.get(),
                        progressDialogHelper());
            }
            return orderRepository;
        }

        public ProvidersModule providersModule() {
            if (providersModule == null) {
                // One module instance per scope, passed to every provide call that takes it.
                providersModule = new ProvidersModule();
            }
            return providersModule;
        }

        public CtaListenerFactory ctaListenerFactory() {
            if (ctaListenerFactory == null) {
                // Building it builds the check-in manager too, so a first call may construct a
                // chain of scoped objects.
                ctaListenerFactory = CheckinScreenFactory.provideCheckinScreen(providersModule(), pepperRepository.get(),
                        navigator(), progressDialogHelper(), storageHelper.get(), uiSettings.get(),
                        placeholderResolver.get(), checkinManager(), appResources.get(),
                        tenantSettingsManager.get(), offlineCheckinHelper.get(), prepayChecker.get());
            }
            return ctaListenerFactory;
        }

        /** The presenter of the activity this scope belongs to, as the type its fragments take it as. */
        @SuppressWarnings("unchecked")
        public <P> P activityPresenter() {
            // The cast is unchecked inside this method. The compiler checks it where the result is
            // used as the caller's type, so a mismatched presenter throws ClassCastException
            // there, during injection.
            return (P) activity.getPresenter();
        }

        public CartStore cartStore() {
            if (cartStore == null) {
                // No dependencies; shared by the product and menu screens and the modifier
                // service.
                cartStore = new CartStore();
            }
            return cartStore;
        }

        public Basket basket() {
            if (basket == null) {
                // The basket gets the bus; the product, favourites and basket screens share it.
                basket = new Basket(eventBus.get());
            }
            return basket;
        }

        public ModifierService modifierService() {
            if (modifierService == null) {
                // Uses the same CartStore as the screens, building it if needed.
                modifierService = new ModifierService(pepperRepository.get(), cartStore(), storageHelper.get());
            }
            return modifierService;
        }

        /** One bill per bill screen, shared by its steps. */
        public BillUseCase billUseCase() {
            if (billUseCase == null) {
                // The payment managers are passed as DoubleCheck.lazy over this scope's getters.
                // They are built only when the use case first calls get, and they are then the
                // same instances the checkout presenters receive.
                billUseCase = new BillUseCase(pepperRepository.get(), storageHelper.get(), tenantSettingsManager.get(),
                        rxUtils.get(), orderUtils.get(), DoubleCheck.lazy(this::googlePayManager),
                        DoubleCheck.lazy(this::payByBankManager), appResources.get(), progressDialogHelper(),
                        DoubleCheck.lazy(this::threeDSAuthManager));
            }
            return billUseCase;
        }

        public PreOrderUseCase preOrderUseCase() {
            if (preOrderUseCase == null) {
                // Uses the same lazy pattern as the bill use case; the tip calculator is a lazy
                // wrapper around the app-wide single provider.
                preOrderUseCase = new PreOrderUseCase(pepperRepository.get(), storageHelper.get(),
                        progressDialogHelper(), appResources.get(), tenantSettingsManager.get(),
                        DoubleCheck.lazy(tipCalculator), DoubleCheck.lazy(this::googlePayManager),
                        DoubleCheck.lazy(this::payByBankManager), rxUtils.get(),
                        DoubleCheck.lazy(this::threeDSAuthManager));
            }
            return preOrderUseCase;
        }

        public PaymentAuthenticator paymentAuthenticator() {
            if (paymentAuthenticator == null) {
                // Only the 3DS manager takes it.
                paymentAuthenticator = PaymentAuthenticatorFactory.newInstance(activity, appResources.get(),
                        tenantSettingsManager.get());
            }
            return paymentAuthenticator;
        }

        public GooglePayManager googlePayManager() {
            if (googlePayManager == null) {
                // The strategy resolver is built here once per manager, from the settings, the
                // app-wide PaymentSdkHelper and the application.
                googlePayManager = GooglePayManagerFactory.newInstance(tenantSettingsManager.get(), activity,
                        eventBus.get(), appResources.get(),
                        GooglePayStrategyResolverFactory.newInstance(tenantSettingsManager.get(),
                                paymentSdkHelper.get(), application),
                        pepperRepository.get());
            }
            return googlePayManager;
        }

        public PayByBankManager payByBankManager() {
            if (payByBankManager == null) {
                // Takes the app-wide PaymentSdkHelper, so the SDK objects it uses are the shared
                // ones.
                payByBankManager = new PayByBankManager(tenantSettingsManager.get(), activity, eventBus.get(),
                        appResources.get(), paymentSdkHelper.get());
            }
            return payByBankManager;
        }

        public ThreeDSAuthManager threeDSAuthManager() {
            if (threeDSAuthManager == null) {
                // A new ThreeDSAuthManagerFactory is made when this scope first asks. Building the
                // manager also builds the scope's PaymentAuthenticator.
                threeDSAuthManager = AuthManagerFactoryProvider.newInstance(new ThreeDSAuthManagerFactory(),
                        tenantSettingsManager.get(), paymentSdkHelper.get(), activity, eventBus.get(),
                        appResources.get(), pepperRepository.get(), paymentAuthenticator());
            }
            return threeDSAuthManager;
        }

        public PaymentMethodModule paymentMethodModule() {
            if (paymentMethodModule == null) {
                paymentMethodModule = new PaymentMethodModule();
            }
            return paymentMethodModule;
        }

        public PaymentMethodManager paymentMethodManager() {
            if (paymentMethodManager == null) {
                // The card obtainer and processor are lazy: neither is built until the manager
                // first asks for it, and each is then built once. Both use the scope's
                // PaymentMethodModule.
                paymentMethodManager = ManagerFactory.proxyProvidePaymentMethodManager(paymentMethodModule(),
                        DoubleCheck.lazy(() -> ObtainerFactory.proxyProvideCardObtainer(paymentMethodModule(),
                                tenantSettingsManager.get(), activity, paymentSdkHelper.get(), eventBus.get(),
                                progressDialogHelper(), pepperRepository.get(), uiDecorator.get(),
                                storageHelper.get())),
                        DoubleCheck.lazy(() -> ProcessorFactory.proxyProvidePaymentCardManager(paymentMethodModule(),
                                pepperRepository.get(), storageHelper.get(), progressDialogHelper())));
            }
            return paymentMethodManager;
        }

        public GdprTextFormatter gdprTextFormatter() {
            if (gdprTextFormatter == null) {
                // Built from the scope's navigator and resources; shared by the sign-up form and
                // the GDPR screen.
                gdprTextFormatter = GdprTextFormatterFactory.newInstance(navigator(), appResources.get());
            }
            return gdprTextFormatter;
        }

        public DeviceIdProvider deviceIdProvider() {
            if (deviceIdProvider == null) {
                // Only the sign-up manager takes it.
                deviceIdProvider = new DeviceIdProvider(activity, tenantSettingsManager.get(), storageHelper.get());
            }
            return deviceIdProvider;
        }

        public SignUpManager signUpManager() {
            if (signUpManager == null) {
                // Combines app-wide objects with the scope's device id provider and progress
                // helper.
                signUpManager = new SignUpManager(pepperRepository.get(), appResources.get(),
                        credentialValidator.get(), tenantSettingsManager.get(), deviceIdProvider(),
                        progressDialogHelper(), storageHelper.get(), signUpValidationManager.get());
            }
            return signUpManager;
        }

        public BarcodeRepository barcodeRepository() {
            if (barcodeRepository == null) {
                // Takes the activity itself; shared by BarcodeDialog and the reward details
                // dialog.
                barcodeRepository = new BarcodeRepository(activity);
            }
            return barcodeRepository;
        }

        /** One presenter for the open-or-join screen and the join screen shown inside it. */
        public OpenOrJoinPresenter openOrJoinPresenter() {
            if (openOrJoinPresenter == null) {
                openOrJoinPresenter = new OpenOrJoinPresenterImpl(pepperRepository.get(), storageHelper.get(),
                        progressDialogHelper(), appResources.get());
            }
            return openOrJoinPresenter;
        }

        public LocationUpdatesManager locationUpdatesManager() {
            if (locationUpdatesManager == null) {
                // Shares the scope's LocationTracker with MainPresenter, building it if needed.
                locationUpdatesManager = new LocationUpdatesManager(locationTracker(), currentSession.get());
            }
            return locationUpdatesManager;
        }
    }

    /** Makes an object once and hands the same one out after. */
    public static <T> Provider<T> single(Provider<T> provider) {
        // DoubleCheck calls the wrapped provider at most once, under a lock, and hands back that
        // result on every later get, including from another thread.
        return DoubleCheck.provider(provider);
    }

    /** One class's entry in an injector map: a factory making the injector for each instance. */
    public static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors, Class<T> type,
                                AndroidInjector.Factory<T> factory) {
        // The provider returns the same factory every time; the factory's create is what runs for
        // each instance. Because this is a HashMap put, a later bind for the same class replaces
        // the earlier one.
        injectors.put(type, () -> factory);
    }
}
