/*
 * Shared setup and waiting for the Robolectric tests: start resets the backend, starts the local
 * server on 8089 and sends all HTTP and HTTPS traffic through it, and stop clears the analytics
 * instance. Sign-up, login and the profile photo go through a new repository whose Rx schedulers
 * are swapped for trampoline, so each call finishes on the test thread; the schedulers are reset
 * afterwards so screens run their work as usual. Once Main is built from Boot's intent, settle and
 * nextStarted alternate short real sleeps with advancing the main looper, letting background
 * threads deliver results. find, texts and rowTitled read what is shown.
 */
package app.testing;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.ssmctech.peppersdk.model.users.Credential;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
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

/** What the job tests share: the stand-in servers, a signed-up user, waiting for the next screen and reading it. */
public final class AppRun {

    /**
     * Holds static helpers only, so it is never instantiated.
     */
    private AppRun() {
    }

    /** Fresh backend, the local server on 8089, and the code's other hosts reached through it as a proxy. */
    public static TenantApplication start() throws Exception {
        // The backend is reset before anything is served, so each test starts with no accounts,
        // orders or check-ins.
        Backend.reset();
        // Only a BindException is swallowed; any other failure starting the server fails the test.
        try {
            LocalServer.start(8089);
        } catch (java.net.BindException inUse) {
            // Another test run on this machine serves the same data on 8089.
        }
        // Both HTTP and HTTPS proxy properties point at the local server, so calls to every host
        // reach the same port.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8089");
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", "8089");
        // A phone is used by touch: in touch mode a tapped button or a new screen takes no focus.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        return (TenantApplication) RuntimeEnvironment.getApplication();
    }

    /** Call after each test: the next test's application initialises analytics once more. */
    public static void stop() {
        // Leaving the instance set would let the next test's application skip setting up
        // analytics.
        AnalyticsManager.instance = null;
    }

    /** Registers and activates an account with the code the backend sent, then logs in as the app does. */
    public static void signUpAndLogIn(TenantApplication app, String email, String password) {
        // The account must be activated before logging in, so sign-up always runs first.
        signUp(app, email, password);
        logIn(app, email, password);
    }

    /** Registers and activates an account with the code the backend sent, through the app's repository. */
    public static void signUp(TenantApplication app, String email, String password) {
        // repository installs trampoline schedulers, so registerUser runs on this thread and
        // blockingGet returns without any looper running.
        PepperRepository repository = repository(app);
        Credential credential = new Credential();
        credential.setId(email);
        credential.setToken(password);
        credential.setProvider("EMAIL");
        repository.registerUser(Collections.singletonList(credential), "Ann", "Lee", false, false, "test-device",
                "1990-05-01T00:00:00.000Z", null).blockingGet();
        // The activation code is read from the backend's last message to this address, which
        // registration has just sent.
        repository.activateUser(email, Backend.get().lastMessageTo(email).getCode(), null).blockingGet();
        // Resetting restores the usual schedulers; without it the screens' background work would
        // also run on the calling thread.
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
        // The session id is set in both the stored preferences and SessionStore, as later requests
        // may read it from either.
        SessionStore.setSessionId(login.getId());
        app.storageHelper.setTenantId(login.getTenantId());
        app.storageHelper.saveUser(login.getUser());
        // Resets the trampoline schedulers installed by repository, as after sign-up.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Uploads a profile photo for the logged-in user through the app's repository. */
    public static void addProfilePhoto(TenantApplication app) {
        // An 8×8 bitmap is enough for an upload; blockingGet waits for the backend to store it.
        repository(app).uploadUserAvatar(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null).blockingGet();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    /** Allows location and has the device's location provider report the given place. */
    public static void standAt(TenantApplication app, double latitude, double longitude) {
        // Both fine and coarse location are granted, so either permission check the app makes
        // passes.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FusedLocationProviderClient fused = LocationServices.getFusedLocationProviderClient(app);
        // Mock mode must be on before setMockLocation, or the provider does not report the given
        // place.
        fused.setMockMode(true);
        Location here = new Location("test");
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        fused.setMockLocation(here);
    }

    /**
     * Has the side effect of installing trampoline schedulers, which callers reset once their
     * blocking call has returned; each call builds a new repository on the app's storage and event
     * bus.
     */
    private static PepperRepository repository(TenantApplication app) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        return new PepperRepository(app.storageHelper, new SessionStore(), app.eventBus, new RxUtils(app.eventBus));
    }

    /** Runs the main looper until the activity starts another one (at most five seconds). */
    public static Intent nextStarted(Activity activity) throws InterruptedException {
        // At most 50 rounds of 100 ms real sleep plus 50 ms of main clock, about five seconds;
        // peek leaves the intent queued.
        for (int i = 0; i < 50 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
        // getNextStartedActivity removes the intent and returns null if nothing was started in
        // time.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Lets background work finish and its results reach the main thread, the main clock moving with it. */
    public static void settle() throws InterruptedException {
        // Ten rounds: each sleeps 50 ms for background threads and then advances the main looper
        // by 50 ms, so about half a second of both.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        }
    }

    /** Boot, then the Main it opens for a logged-in user, once Main's first work has settled. */
    public static MainActivity openMain() throws InterruptedException {
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // Main is built from the intent Boot started, so it receives whatever extras Boot passed.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, nextStarted(boot)).setup().get();
        settle();
        return main;
    }

    /** The activity's fragment of the given type. */
    public static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        // Only fragments of the activity's own manager are searched, not child fragments; the
        // first match is returned.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("No " + type.getSimpleName() + " shown");
    }

    /** The texts of the shown text views in the view's tree, parents before children. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown is false when the view or any ancestor is not visible, so text in hidden parts
        // of the tree is skipped.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Lays the list out and returns the row whose title reads so, once the list has loaded (at most five seconds). */
    public static View rowTitled(RecyclerView list, int titleId, String title) throws InterruptedException {
        // Up to ten settles, about five seconds, until the adapter exists and has items.
        for (int i = 0; i < 10 && (list.getAdapter() == null || list.getAdapter().getItemCount() == 0); i++) {
            settle();
        }
        // A 5000-pixel height lays out far more rows than one screen holds, so rows below the fold
        // can be found.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView text = row.findViewById(titleId);
            // Rows without the given title view are skipped rather than failing.
            if (text != null && title.contentEquals(text.getText())) {
                return row;
            }
        }
        // Reached when no laid-out row has the title, including when the list never loaded.
        throw new AssertionError("No row titled " + title);
    }
}
