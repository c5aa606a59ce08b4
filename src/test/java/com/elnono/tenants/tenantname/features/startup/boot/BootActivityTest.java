/*
 * Checks Boot's routing after the version check: Welcome when nobody is logged in, Main for a
 * logged-in user. A failed check, forced by pointing the HTTP proxy at port 1, must show the error
 * prompt and the Retry button. Retrying with the proxy port at 8089 passes the check and opens
 * Welcome.
 */
package com.elnono.tenants.tenantname.features.startup.boot;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.AppRun;

/**
 * The start: the version check passes against the local server, then Boot opens Welcome or Main; a
 * failed check shows Boot's error state, and Retry checks again.
 */
@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    @After
    public void tearDown() {
        // Stops the app run after each test so the next start() begins afresh.
        AppRun.stop();
    }

    @Test
    public void bootOpensWelcomeWhenNobodyIsLoggedIn() throws Exception {
        AppRun.start();
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        assertEquals(WelcomeActivity.class.getName(), AppRun.nextStarted(boot).getComponent().getClassName());
    }

    @Test
    public void bootOpensMainForALoggedInUser() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(boot).getComponent().getClassName());
    }

    @Test
    public void failedVersionCheckShowsTheErrorAndRetryChecksAgain() throws Exception {
        AppRun.start();
        // Nothing listens on port 1, so the version host can't be reached.
        System.setProperty("http.proxyPort", "1");
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        // Settling lets the failed request finish so the error state is shown before it is read.
        AppRun.settle();
        assertEquals(boot.getString(R.string.error_loading_filed), ((TextView) boot.findViewById(R.id.errorPrompt)).getText().toString());
        assertEquals(View.VISIBLE, boot.findViewById(R.id.retryBtn).getVisibility());

        System.setProperty("http.proxyPort", "8089");
        // With the proxy port at 8089, the retried check passes and Boot moves on to Welcome.
        boot.findViewById(R.id.retryBtn).performClick();
        assertEquals(WelcomeActivity.class.getName(), AppRun.nextStarted(boot).getComponent().getClassName());
    }
}
