package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elnono.tenants.tenantname.TenantApplication;
import com.ssmctech.peppersdk.model.users.Credential;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.api.repository.PepperRepository;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;
import app.checkout.support.AnalyticsManager;
import app.ui.anim.RxUtils;
import client.session.SessionStore;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import client.session.backend.Backend;
import localserver.LocalServer;

/** What the job tests share: the stand-in servers, a signed-up user and waiting for the next screen. */
public final class AppRun {

    private AppRun() {
    }

    /** Fresh backend, the local server on 8089, and the code's other hosts reached through it as a proxy. */
    public static TenantApplication start() throws Exception {
        Backend.reset();
        try {
            LocalServer.start(8089);
        } catch (java.net.BindException inUse) {
            // Another test run on this machine serves the same data on 8089.
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8089");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "8089");
        return (TenantApplication) RuntimeEnvironment.getApplication();
    }

    /** Call after each test: the next test's application initialises analytics once more. */
    public static void stop() {
        AnalyticsManager.instance = null;
    }

    /** Registers and activates an account with the code the backend sent, then logs in as the app does. */
    public static void signUpAndLogIn(TenantApplication app, String email, String password) {
        signUp(app, email, password);
        logIn(app, email, password);
    }

    /** Registers and activates an account with the code the backend sent, through the app's repository. */
    public static void signUp(TenantApplication app, String email, String password) {
        PepperRepository repository = repository(app);
        Credential credential = new Credential();
        credential.setId(email);
        credential.setToken(password);
        credential.setProvider("EMAIL");
        repository.registerUser(Collections.singletonList(credential), "Ann", "Lee", false, false, "test-device",
                "1990-05-01T00:00:00.000Z", null).blockingGet();
        repository.activateUser(email, Backend.get().lastMessageTo(email).getCode(), null).blockingGet();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Logs an activated account in and keeps what the login screen keeps. */
    public static void logIn(TenantApplication app, String email, String password) {
        UserLoginResponse login = repository(app).loginWithCredentials(email, password, null).blockingGet();
        // What the login screen keeps of a login (LoginPresenterImpl.saveLoginResponse).
        app.storageHelper.setLoggedIn(true);
        app.storageHelper.setSessionId(login.getId());
        app.storageHelper.setUserId(login.getUserId());
        SessionStore.setSessionId(login.getId());
        app.storageHelper.setTenantId(login.getTenantId());
        app.storageHelper.saveUser(login.getUser());
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static PepperRepository repository(TenantApplication app) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        return new PepperRepository(app.storageHelper, new SessionStore(), app.eventBus, new RxUtils(app.eventBus));
    }

    /** Runs the main looper until the activity starts another one (at most five seconds). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets background work finish and its results reach the main thread, the main clock moving with it. */
    public static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }
}
