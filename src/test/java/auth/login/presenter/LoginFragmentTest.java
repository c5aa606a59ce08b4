package auth.login.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.features.welcome.WelcomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.AppRun;
import onboarding.OnboardingFragment;

/** Log in from Welcome: onboarding's sign-in, the login form, then Boot opens Main for the stored session. */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void logInFromWelcomeReachesMain() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUp(app, "ann@example.com", "s3cret-Pass");
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        Intent welcomeIntent = AppRun.nextStarted(boot);
        assertEquals(WelcomeActivity.class.getName(), welcomeIntent.getComponent().getClassName());

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class, welcomeIntent).setup().get();
        AppRun.settle();
        find(welcome, OnboardingFragment.class).requireView().findViewById(R.id.signIn).performClick();
        AppRun.settle();

        View login = find(welcome, LoginFragment.class).requireView();
        ((EditText) login.findViewById(R.id.credential)).setText("ann@example.com");
        ((EditText) login.findViewById(R.id.password)).setText("s3cret-Pass");
        login.findViewById(R.id.signIn).performClick();

        Intent bootIntent = AppRun.nextStarted(welcome);
        assertEquals(BootActivity.class.getName(), bootIntent.getComponent().getClassName());
        assertTrue(app.storageHelper.isLoggedIn());

        BootActivity again = Robolectric.buildActivity(BootActivity.class, bootIntent).setup().get();
        assertEquals(MainActivity.class.getName(), AppRun.nextStarted(again).getComponent().getClassName());
    }

    private static <T extends Fragment> T find(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return type.cast(fragment);
        }
        throw new AssertionError("no " + type.getSimpleName() + " on screen");
    }
}
