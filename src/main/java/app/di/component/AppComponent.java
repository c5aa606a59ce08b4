package app.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;


import com.elnono.tenants.tenantname.TenantApplication;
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

import app.api.addon.CustomAddOnProvider;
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
import app.locations.di.CheckinModule;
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
 * (navigation, dialogs, permissions, ...) and the injectors of the fragments and dialogs it shows.
 */
public final class AppComponent implements AndroidInjector<TenantApplication> {

    /** The name TenantApplication calls it by: {@code AppComponent.builder().create(app)}. */
    public static Factory builder() {
        return new Factory();
    }

    public static final class Factory implements AndroidInjector.Factory<TenantApplication> {
        @Override
        public AppComponent create(TenantApplication application) {
            return new AppComponent(application);
        }
    }

    public final TenantApplication application;

    // App-wide objects. The application has no base context while this runs (it is built in the
    // application's constructor), so each is made on first use.
    public final Provider<Context> context;
    public final Provider<Bus> eventBus;
    public final Provider<Gson> gson;
    public final Provider<AppResources> appResources;
    public final Provider<SharedPreferences> preferences;
    public final Provider<StorageHelper> storageHelper;
    public final Provider<SessionStore> sessionStore;
    public final Provider<RxUtils> rxUtils;
    public final Provider<PepperRepository> pepperRepository;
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
    public final Provider<CheckinRepository> checkinRepository;
    public final Provider<CustomAddOnProvider> customAddOnProvider;

    /** Activities and the push service, by class. */
    public final DispatchingAndroidInjector<Object> androidInjector;

    public AppComponent(TenantApplication application) {
        this.application = application;
        context = () -> application;
        eventBus = single(Bus::new);
        gson = single(Gson::new);
        appResources = single(() -> new AppResources(application));
        preferences = single(() -> PreferenceManager.getDefaultSharedPreferences(application));
        storageHelper = single(PreferencesGsonFactory.create(preferences, gson));
        sessionStore = single(SessionStore::new);
        rxUtils = single(() -> new RxUtils(eventBus.get()));
        pepperRepository = single(() -> new PepperRepository(storageHelper.get(), sessionStore.get(),
                eventBus.get(), rxUtils.get()));
        tenantSettingsManager = single(ConfigManagerFactory.create(appResources, pepperRepository, storageHelper));
        currentSession = single(CurrentSession::new);
        appConfig = single(() -> new AppConfig(application));
        notificationHelper = single(() -> new NotificationHelper(application, appResources.get()));
        orderUtils = single(OrderUtils::new);
        tabTrackingManager = single(() -> new TabTrackingManager(application, appResources.get(),
                storageHelper.get(), notificationHelper.get(), eventBus.get(), orderUtils.get(),
                tenantSettingsManager.get()));
        checkInTrackingManager = single(CheckInTrackingManagerFactory.create(pepperRepository, storageHelper));
        oc1OrderTrackingManager = single(OC1OrderTrackingManagerFactory.create(pepperRepository, storageHelper,
                eventBus, orderUtils));
        oc2OrderTrackingManager = single(OC2OrderTrackingManagerFactory.create(storageHelper, eventBus,
                tenantSettingsManager));
        fcmTokenManager = single(FcmTokenManagerFactory.create(storageHelper, pepperRepository));
        versionService = single(VersionApiModuleFactory.create(new VersionApiModule()));
        uiSettingsProvider = single(() -> new UiSettingsProvider(application, gson.get(), appResources.get()));
        uiSettings = () -> uiSettingsProvider.get().getWrappedProperties();
        uiDecorator = single(() -> new UiDecorator(application, uiSettings.get()));
        antiFraudManager = single(AntiFraudManagerFactory.create(context, appResources));
        credentialValidator = single(() -> new CredentialValidator(appResources.get(),
                PhoneNumberUtil.getInstance(), tenantSettingsManager.get()));
        sessionManager = single(SessionManager::new);
        offlineCheckinHelper = single(() -> new OfflineCheckinHelper(storageHelper.get(), appResources.get()));
        prepayChecker = single(() -> new PrepayChecker(tenantSettingsManager.get()));
        placeholderResolver = single(() -> new PlaceholderResolver(storageHelper.get()));
        checkinRepository = single(() -> new CheckinRepository(pepperRepository.get()));
        customAddOnProvider = single(CustomAddOnProvider::new);

        Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
        bind(injectors, BootActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> injectBaseActivity(scope, it, new BootPresenter(
                    VersionCheckerFactory.newInstance(versionService.get(), tenantSettingsManager.get()),
                    tenantSettingsManager.get(), storageHelper.get()));
        });
        bind(injectors, WelcomeActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> injectBaseActivity(scope, it, ResetStateFactory.newInstance());
        });
        bind(injectors, MainActivity.class, activity -> {
            ActivityScope scope = new ActivityScope(activity);
            return it -> injectBaseActivity(scope, it, new MainPresenter(storageHelper.get(),
                    pepperRepository.get(), currentSession.get(), scope.checkinManager(),
                    scope.avatarManager(), scope.locationTracker(), eventBus.get()));
        });
        bind(injectors, BrowserActivity.class, activity -> it -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(it, this.androidInjector);
            it.uiDecorator = uiDecorator.get();
        });
        bind(injectors, PDFViewerActivity.class, activity -> it -> {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector(it, this.androidInjector);
            PdfViewerInjector.setDocument(it, rxUtils.get());
            PdfViewerInjector.setNavigator(it, uiDecorator.get());
        });
        bind(injectors, PepperFcmService.class, service -> it -> {
            it.notificationsManager = notificationHelper.get();
            it.pushManager = storageHelper.get();
            it.analyticsManager = pepperRepository.get();
            it.configDataManager = tenantSettingsManager.get();
            it.eventBus = eventBus.get();
            it.fcmTokenManager = fcmTokenManager.get();
        });
        androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, new HashMap<>());
    }

    @Override
    public void inject(TenantApplication instance) {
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
        DaggerFragment_MembersInjector.injectAndroidInjector(fragment, scope.androidInjector);
        ControllerFieldInjector.setAppLifecycle(fragment, eventBus.get());
        ControllerFieldInjector.setNavigationController(fragment, scope.navigator());
        ControllerFieldInjector.setPresenter(fragment, presenter);
        ControllerFieldInjector.setPreferences(fragment, appResources.get());
        ControllerFieldInjector.setRepositoryHolder(fragment, storageHelper.get());
        ControllerFieldInjector.setComponentCache(fragment, uiDecorator.get());
    }

    /**
     * The objects tied to one activity, each made on first use, and the injectors of the fragments
     * and dialogs shown in it.
     */
    public final class ActivityScope {
        public final BaseActivity<?, ?, ?> activity;
        public final DispatchingAndroidInjector<Object> androidInjector;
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
        private CheckinModule checkinModule;
        private CtaListenerFactory ctaListenerFactory;

        public ActivityScope(Object activity) {
            this.activity = (BaseActivity<?, ?, ?>) activity;
            Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors = new HashMap<>();
            bind(injectors, UpdateAppDialog.class, dialog -> it -> {
                DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                UpdateAppDialogInjector.injectConfigManager(it, tenantSettingsManager.get());
            });
            bind(injectors, CustomDialogFragment.class, dialog -> it -> {
                DaggerAppCompatDialogFragment_MembersInjector.injectAndroidInjector(it, this.androidInjector);
                ModelFieldInjector.setComponentCache(it, uiDecorator.get());
                CustomDialogFragmentInjector.injectAccount(it, tenantSettingsManager.get());
                CustomDialogFragmentInjector.injectBitmapProvider(it, offlineCheckinHelper.get());
            });
            bind(injectors, OnboardingFragment.class, fragment -> it -> {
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
                injectBindingFragment(this, it, LocationDetailsPresenterFactory.newInstance(storageHelper.get(),
                        pepperRepository.get(), eventBus.get(), currentSession.get(), appResources.get(),
                        uiSettings.get(), checkinManager(), navigator(), checkinRepository.get(),
                        prepayChecker.get(), topUpManager(), orderRepository(), fcmTokenManager.get(),
                        tenantSettingsManager.get(), appReviewManager()));
                LayoutEngineProvider layoutEngineProvider = CheckinViewFactory.provideCheckinView(checkinModule(),
                        storageHelper.get(), ctaListenerFactory(), uiSettings.get(), pepperRepository.get(),
                        checkinRepository.get(), eventBus.get(), tenantSettingsManager.get(), appResources.get());
                FragmentViewBinder fragmentBinder = CheckinRouterFactory.provideCheckinRouter(checkinModule(),
                        layoutEngineProvider, uiSettings.get());
                ModuleViewFactory centerContent = CheckinInteractorFactory.provideCheckinInteractor(checkinModule(),
                        uiSettings.get(), ctaListenerFactory(), customAddOnProvider.get(), storageHelper.get(),
                        uiDecorator.get(), appResources.get(), orderUtils.get(), eventBus.get(),
                        tenantSettingsManager.get());
                MainFragmentInjector.injectAvatarManager(it, avatarManager());
                MainFragmentInjector.injectAccountState(it, tenantSettingsManager.get());
                MainFragmentInjector.injectFragmentBinder(it, fragmentBinder);
                MainFragmentInjector.injectCenterContent(it, centerContent);
                MainFragmentInjector.injectFeatureFlags(it, prepayChecker.get());
                MainFragmentInjector.injectPermissionsManager(it, permissionsManager());
            });
            this.androidInjector = DispatchingAndroidInjector_Factory.newInstance(injectors, new HashMap<>());
        }

        public BackStackNavigator backStackNavigator() {
            if (backStackNavigator == null) {
                backStackNavigator = BackStackNavigatorFactory.newInstance(activity);
            }
            return backStackNavigator;
        }

        public Navigator navigator() {
            if (navigator == null) {
                navigator = NavigatorFactory.newInstance(activity, backStackNavigator());
            }
            return navigator;
        }

        public GlobalEventHandler globalEventHandler() {
            if (globalEventHandler == null) {
                globalEventHandler = GlobalEventHandlerFactory.newInstance(activity, eventBus.get());
            }
            return globalEventHandler;
        }

        public PermissionsManager permissionsManager() {
            if (permissionsManager == null) {
                permissionsManager = PermissionsManagerFactory.newInstance(activity, eventBus.get());
            }
            return permissionsManager;
        }

        public ProgressDialogHelper progressDialogHelper() {
            if (progressDialogHelper == null) {
                progressDialogHelper = ServiceFactory.newInstance(activity, uiDecorator.get());
            }
            return progressDialogHelper;
        }

        public AvatarManager avatarManager() {
            if (avatarManager == null) {
                avatarManager = new AvatarManager(activity, storageHelper.get(), permissionsManager(),
                        new AppHelper(), uiSettings.get(), eventBus.get(), pepperRepository.get(),
                        progressDialogHelper());
            }
            return avatarManager;
        }

        public LogoutManager logoutManager() {
            if (logoutManager == null) {
                logoutManager = AvatarScreenFactory.newInstance(sessionManager.get(), avatarManager(),
                        storageHelper.get(), application, notificationHelper.get());
            }
            return logoutManager;
        }

        public LocationTracker locationTracker() {
            if (locationTracker == null) {
                locationTracker = new LocationTracker(activity);
            }
            return locationTracker;
        }

        public CheckinManager checkinManager() {
            if (checkinManager == null) {
                checkinManager = CheckinManagerFactory.provideCheckinManager(checkinModule(), pepperRepository.get(),
                        currentSession.get(), progressDialogHelper(), navigator(), eventBus.get(),
                        storageHelper.get(), appResources.get(), tenantSettingsManager.get(),
                        offlineCheckinHelper.get());
            }
            return checkinManager;
        }

        public TopUpManager topUpManager() {
            if (topUpManager == null) {
                topUpManager = TopUpManagerFactory.newInstance(activity, pepperRepository.get(),
                        progressDialogHelper(), storageHelper.get(), tenantSettingsManager.get());
            }
            return topUpManager;
        }

        public AppReviewManager appReviewManager() {
            if (appReviewManager == null) {
                appReviewManager = ActivityManagerFactory.newInstance(activity, tenantSettingsManager.get());
            }
            return appReviewManager;
        }

        public OrderRepository orderRepository() {
            if (orderRepository == null) {
                orderRepository = PaymentResultFactory.newInstance(pepperRepository.get(), storageHelper.get(),
                        progressDialogHelper());
            }
            return orderRepository;
        }

        public CheckinModule checkinModule() {
            if (checkinModule == null) {
                checkinModule = new CheckinModule();
            }
            return checkinModule;
        }

        public CtaListenerFactory ctaListenerFactory() {
            if (ctaListenerFactory == null) {
                ctaListenerFactory = CheckinScreenFactory.provideCheckinScreen(checkinModule(), pepperRepository.get(),
                        navigator(), progressDialogHelper(), storageHelper.get(), uiSettings.get(),
                        placeholderResolver.get(), checkinManager(), appResources.get(),
                        tenantSettingsManager.get(), offlineCheckinHelper.get(), prepayChecker.get());
            }
            return ctaListenerFactory;
        }
    }

    /** Makes an object once and hands the same one out after. */
    public static <T> Provider<T> single(Provider<T> provider) {
        return DoubleCheck.provider(provider);
    }

    /** One class's entry in an injector map: a factory making the injector for each instance. */
    public static <T> void bind(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectors, Class<T> type,
                                AndroidInjector.Factory<T> factory) {
        injectors.put(type, () -> factory);
    }
}
