package com.elnono.tenants.tenantname.features.startup.boot;

import static org.junit.Assert.assertEquals;

import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.AppRun;

/** The start: the version check passes against the local server, then Boot opens Welcome or Main. */
@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    @After
    public void tearDown() {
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
}
