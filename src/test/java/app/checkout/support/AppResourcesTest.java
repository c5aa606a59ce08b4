/*
 * Looks names up through AppResources on the Robolectric application: one name that exists and
 * others that do not.
 */
package app.checkout.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A missing string name gives null. A missing boolean gives the caller's default through
 * getBooleanByNameOrDefault and false through getBooleanByName.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppResourcesTest {

    @Test
    public void looksResourcesUpByNameAndFallsBackWhenNoneHasIt() {
        AppResources resources = new AppResources(RuntimeEnvironment.getApplication());

        assertEquals("Tenant", resources.getStringByName("app_displayName"));
        assertNull(resources.getStringByName("no_such_string"));
        assertTrue(resources.getBooleanByNameOrDefault("no_such_bool", true));
        assertFalse(resources.getBooleanByName("no_such_bool"));
    }
}
