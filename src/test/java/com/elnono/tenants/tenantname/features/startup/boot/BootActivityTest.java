package com.elnono.tenants.tenantname.features.startup.boot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import localserver.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class BootActivityTest {

    @Test
    public void bootOpensWelcomeWhenNobodyIsLoggedIn() throws Exception {
        LocalServer.start(8089);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "8089");
        ActivityController<BootActivity> controller = Robolectric.buildActivity(BootActivity.class).setup();
        for (int i = 0; i < 50 && shadowOf(controller.get()).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
