/*
 * Starts the app under Robolectric and builds BootActivity. It then builds whatever activity Boot
 * started, using the intent Boot sent, and prints that screen's class name and the visible texts
 * in its view tree. AppRun.stop runs after the test whether it passes or fails.
 */
package app.testing;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's run command (`mvn -B -q test -Dtest=RunApp`; surefire doesn't pick it up by name
 * otherwise): starts the app as a phone does, follows Boot to the screen it opens and prints the
 * texts that screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void run() throws Exception {
        AppRun.start();
        Activity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        Intent next = AppRun.nextStarted(boot);
        // The class comes from the intent's component name, so the run follows whichever screen
        // Boot chose. Passing the same intent along gives that activity its extras.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        AppRun.settle();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // Returning here skips an invisible or gone view together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out; any TextView subclass, buttons included, is printed.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
