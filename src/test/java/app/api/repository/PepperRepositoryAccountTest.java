/*
 * Runs the app's PepperRepository against a reset Backend on trampolined schedulers, so each
 * blockingGet either returns its result or throws its error. One test checks that an account logs
 * in only after activation with the sent code and only with its registered password, and that the
 * user is then stored. The other wraps log-in in the AntiFraudManager transformer and counts
 * failures until log-in is locked.
 */
package app.api.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.elnono.tenants.tenantname.managers.AntiFraudManager;
import com.squareup.otto.ThreadEnforcer;
import com.ssmctech.peppersdk.model.error.RestError;
import com.ssmctech.peppersdk.model.users.Credential;
import com.ssmctech.peppersdk.model.users.UserLoginResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import app.checkout.support.AppResources;
import app.ui.anim.RxUtils;
import client.session.SessionStore;
import client.session.backend.Backend;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-up, activation and log-in through the app's repository on the stand-in backend: the account
 * works only with the code the backend sent and the password it was registered with, and the third
 * wrong password in a row locks log-in for a minute.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PepperRepositoryAccountTest {
    private PepperRepository repository;
    private StorageHelper storage;

    @Before
    public void setUp() {
        // Trampoline runs io and main-thread work at once on the calling thread, so nothing waits
        // on another thread.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Resets the backend so each test registers its accounts from scratch.
        Backend.reset();
        Application app = RuntimeEnvironment.getApplication();
        storage = new StorageHelper(app.getSharedPreferences("test", Context.MODE_PRIVATE), new Gson());
        // ThreadEnforcer.ANY lets the bus accept posts from whatever thread the repository uses.
        Bus bus = new Bus(ThreadEnforcer.ANY);
        repository = new PepperRepository(storage, new SessionStore(), bus, new RxUtils(bus));
    }

    @After
    public void tearDown() {
        // Puts the global scheduler hooks back so later tests run on real schedulers.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void signsUpActivatesWithTheSentCodeAndLogsIn() {
        register("ann@example.com");
        assertLoginFails("ann@example.com", "s3cret-Pass");
        activate("ann@example.com");

        assertLoginFails("ann@example.com", "wrong-pass");
        UserLoginResponse login = repository.loginWithCredentials("ann@example.com", "s3cret-Pass", null).blockingGet();
        assertNotNull(login.getUserId());
        // The logged-in user's id must also be the id of the user that StorageHelper now returns.
        assertEquals(login.getUserId(), storage.getUser().getId());
    }

    @Test
    public void thirdWrongPasswordLocksLoginForAMinute() {
        register("bob@example.com");
        activate("bob@example.com");
        Application app = RuntimeEnvironment.getApplication();
        AntiFraudManager antiFraud = new AntiFraudManager(app, new AppResources(app));

        loginError(antiFraud, "bob@example.com", "wrong");
        Throwable second = loginError(antiFraud, "bob@example.com", "wrong");
        assertTrue(second instanceof RestError);
        // After two failures checkNotBanned still completes; blockingAwait would throw if log-in
        // were locked.
        antiFraud.checkNotBanned().blockingAwait();

        Throwable third = loginError(antiFraud, "bob@example.com", "wrong");
        assertTrue(third instanceof AntiFraudManager.LoginRestrictedException);
        // blockingGet on the Completable returns its error, so a non-null result means
        // checkNotBanned now fails.
        assertNotNull(antiFraud.checkNotBanned().blockingGet());
        long lockMs = antiFraud.getBanLiftDate().getTime() - System.currentTimeMillis();
        // The lift time must lie less than a minute ahead, with up to five seconds allowed for the
        // time the test has taken since the lock.
        assertTrue(lockMs > 55_000 && lockMs <= 60_000);
    }

    /**
     * ignoreElement keeps only success or failure, and Completable.blockingGet returns the error,
     * or null when log-in succeeded.
     */
    private Throwable loginError(AntiFraudManager antiFraud, String user, String password) {
        return repository.loginWithCredentials(user, password, null)
                .compose(antiFraud.loginFailureTransformer())
                .ignoreElement()
                .blockingGet();
    }

    private void register(String address) {
        Credential email = new Credential();
        email.setId(address);
        email.setToken("s3cret-Pass");
        email.setProvider("EMAIL");
        // The password set on the credential here is the one the tests later log in with.
        repository.registerUser(Collections.singletonList(email), "loc-riverside", "Ann", false, false, "Lee", "1990-05-01T00:00:00.000Z", null)
                .blockingGet();
    }

    private void activate(String address) {
        // The activation code is read from the last message the backend sent to that address, as
        // the user would read it.
        String code = Backend.get().lastMessageTo(address).getCode();
        repository.activateUser(address, code, null).blockingGet();
    }

    private void assertLoginFails(String user, String password) {
        // Only a RestError counts as the expected failure. A successful log-in reaches the
        // AssertionError, and any other exception propagates.
        try {
            repository.loginWithCredentials(user, password, null).blockingGet();
        } catch (RestError expected) {
            return;
        }
        throw new AssertionError("logged in with " + password);
    }
}
