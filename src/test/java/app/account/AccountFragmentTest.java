package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.features.main.history.HistoryFragment;
import app.payment.registered.view.RegisteredPaymentMethodFragment;
import app.testing.AppRun;
import client.session.backend.Backend;
import client.session.backend.Caller;
import d.i.a.a.g.d.userdetails.UserDetailsFragment;
import tips.preferences.TipFragment;

/** The account hub, opened from home's avatar, lists its sections and each opens its screen; Preferences saves the marketing opt-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void sectionsOpenTheirScreensAndPreferencesSaveTheOptIn() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = Robolectric.buildActivity(MainActivity.class,
                AppRun.nextStarted(Robolectric.buildActivity(BootActivity.class).setup().get())).setup().get();
        AppRun.settle();
        main.findViewById(R.id.avatar).performClick();
        AppRun.settle();

        List<Class<?>> opened = new ArrayList<>();
        for (String section : Arrays.asList("History", "Payment methods", "Your details", "Preferences")) {
            row(main, section).performClick();
            AppRun.settle();
            opened.add(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
            if (!section.equals("Preferences")) {
                main.onBackPressed();
                AppRun.settle();
            }
        }
        assertEquals(Arrays.asList(HistoryFragment.class, RegisteredPaymentMethodFragment.class,
                UserDetailsFragment.class, TipFragment.class), opened);

        main.findViewById(R.id.receiveMarketingContainer).performClick();
        AppRun.settle();
        assertTrue(Backend.get().accounts().currentUser(new Caller(null, app.storageHelper.getSessionId(), null, null))
                .hasAgreedToReceiveMarketing());
    }

    /** The hub's row titled so, once the list is laid out. */
    private static View row(MainActivity main, String title) {
        RecyclerView sections = main.findViewById(R.id.accountSectionsRv);
        View root = main.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (title.contentEquals(((TextView) sections.getChildAt(i)).getText())) {
                return sections.getChildAt(i);
            }
        }
        throw new AssertionError("No section " + title);
    }
}
