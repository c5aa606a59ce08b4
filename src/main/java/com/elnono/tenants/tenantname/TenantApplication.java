/*
 * Application entry point that builds the Dagger injector in its constructor and runs app-wide
 * startup in onCreate. DaggerApplication injects the public fields during super.onCreate, and each
 * injected field is then checked for null before use. Startup runs in this order: animation and
 * analytics setup, the RxJava error handler, loading localized strings, and Crashlytics
 * collection. It then sets the user agent, base URL and session id on SessionStore, initializes
 * mobile ads, registers the tab, check-in and order trackers, and finally initializes the image
 * loader.
 */
package com.elnono.tenants.tenantname;

import android.os.Build;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.managers.CheckInTrackingManager;
import com.elnono.tenants.tenantname.managers.OC1OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.OC2OrderTrackingManager;
import com.elnono.tenants.tenantname.managers.TabTrackingManager;
import com.uber.rxdogtag.RxDogTag;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import app.di.component.AppComponent;
import app.localization.AppConfig;
import app.api.repository.CurrentSession;
import app.api.repository.StorageHelper;
import app.checkout.support.TenantSettingsManager;
import app.checkout.support.AnalyticsManager;
import app.ui.anim.AnimationConfigurator;
import app.ui.anim.ImageLoader;
import com.squareup.otto.Bus;
import client.session.SessionStore;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import io.reactivex.plugins.RxJavaPlugins;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * This is the entry point for the app itself. From here google mobile ads are intialised, as well as
 * setting up our dependecy injection framework
 */
public final class TenantApplication extends DaggerApplication {

    /**
     * Holds the slug helper used to build the user agent. It is reached through the static
     * Companion field.
     */
    public static final class Companion {

        public Companion() {

        }

        /** Reduces the text to plain ASCII letters and digits. */
        public final String slugify(String data) {
            // Round-trips the text through UTF-8, turns lowercase "ü" and "é" into "u" and "e",
            // then removes every run of characters that are not ASCII letters or digits. For
            // example, "Café Bar" becomes "Cafe Bar" and then "CafeBar". Other accented letters
            // are dropped rather than converted, so "Año" gives "Ao" and "Über" gives "ber".
            Intrinsics.checkNotNullParameter(data, "data");
            Charset charset = StandardCharsets.UTF_8;
            String s = charset.decode(charset.encode(data)).toString();
            Intrinsics.checkNotNullExpressionValue(s, "charset.decode(charset.encode(data)).toString()");
            return new Regex("[^a-zA-Z0-9]+").replace(new Regex("é").replace(new Regex("ü").replace(s, "u"), "e"), "");
        }

        /**
         * Delegates to the no-argument constructor; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    /**
     * Public and non-final so Dagger can inject them. They are null until super.onCreate has run
     * the injection.
     */
    public Bus eventBus;

    public CurrentSession analyticsTracker;

    public StorageHelper storageHelper;

    public TabTrackingManager tabTrackingManager;

    public CheckInTrackingManager checkInTrackingManager;

    public OC1OrderTrackingManager oc1OrderTrackingManager;

    public OC2OrderTrackingManager oc2OrderTrackingManager;

    public AppConfig localizableStringsManager;

    public TenantSettingsManager configDataManager;

    public AndroidInjector<TenantApplication> injector;

    public static final Companion Companion = new Companion(null);

    public TenantApplication() {
        // Built before onCreate so that applicationInjector can return it when DaggerApplication
        // asks for it.
        AndroidInjector<TenantApplication> build = AppComponent.builder().create(this);
        Intrinsics.checkNotNullExpressionValue(build, "DaggerAppComponent.builder().create(this)");
        injector = build;
    }

    @Override
    public AndroidInjector<TenantApplication> applicationInjector() {
        return this.injector;
    }

    public final void enableLogging() {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    public final void installRxErrorHandler() {
        // RxDogTag adds the subscribe site to stack traces of RxJava errors. The global handler
        // then receives errors that RxJava cannot deliver to a subscriber.
        RxDogTag.install();
        RxJavaPlugins.setErrorHandler(UndeliverableErrorHandler.INSTANCE);
    }

    @Override
    public void onCreate() {
        // Must run first, because the injection done here fills every field checked below. A field
        // left null throws UninitializedPropertyAccessException at its check.
        super.onCreate();
        AnimationConfigurator.configure(this);
        AnalyticsManager.init(this);
        installRxErrorHandler();
        AppConfig localizableStringsManager = this.localizableStringsManager;
        if (localizableStringsManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localizableStringsManager");
        }
        localizableStringsManager.load();
        enableLogging();
        Companion companion = Companion;
        String string = getString(R.string.title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.title)");
        // For example, a title of "Café Bar" on SDK 33 gives the user agent "CafeBar/865
        // Android/33".
        SessionStore.setUserAgent(companion.slugify(string) + "/865 Android/" + Build.VERSION.SDK_INT);
        TenantSettingsManager configDataManager = this.configDataManager;
        if (configDataManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("configDataManager");
        }
        SessionStore.setBaseUrl(configDataManager.getBaseUrl());
        StorageHelper storageHelper = this.storageHelper;
        if (storageHelper == null) {
            Intrinsics.throwUninitializedPropertyAccessException("storageHelper");
        }
        SessionStore.setSessionId(storageHelper.getSessionId());
        MobileAds.initialize(this);
        TabTrackingManager tabTrackingManager = this.tabTrackingManager;
        if (tabTrackingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("tabTrackingManager");
        }
        tabTrackingManager.refreshReminder();
        CheckInTrackingManager checkInTrackingManager = this.checkInTrackingManager;
        if (checkInTrackingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("checkInTrackingManager");
        }
        checkInTrackingManager.register();
        OC1OrderTrackingManager oC1OrderTrackingManager = this.oc1OrderTrackingManager;
        if (oC1OrderTrackingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oc1OrderTrackingManager");
        }
        oC1OrderTrackingManager.register();
        OC2OrderTrackingManager oC2OrderTrackingManager = this.oc2OrderTrackingManager;
        if (oC2OrderTrackingManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("oc2OrderTrackingManager");
        }
        oC2OrderTrackingManager.register();
        ImageLoader.init(this);
    }
}
