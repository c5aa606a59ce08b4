/*
 * Robolectric tests that start the app, sign a new user up and log in, then drive the account
 * screen through real clicks. They check the fragments each section opens, the text of the
 * documents, the avatar image, a receipt's total and the opt-in the backend holds. AppRun helpers
 * start the app, settle pending work between steps and stop the app after each test. Backend.get()
 * is used both to plant an order for the session and to read the user back.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.features.main.history.HistoryFragment;
import app.payment.registered.view.RegisteredPaymentMethodFragment;
import app.testing.AppRun;
import client.session.backend.Backend;
import client.session.backend.Caller;
import d.i.a.a.g.d.userdetails.UserDetailsFragment;
import tips.preferences.TipFragment;

/**
 * The account screen, opened from home's avatar: its sections open their screens and Preferences saves the
 * marketing opt-in; About and the legal documents it links to, and the user's avatar, come from the media hosts.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFragmentTest {

    @After
    public void tearDown() {
        // Every test calls AppRun.start itself, so each start is paired with this stop.
        AppRun.stop();
    }

    @Test
    public void aboutAndTheLegalDocumentsShowTheirText() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = openAccount();
        // Terms, privacy and the FAQ are opened from the About screen, and back returns to it
        // before the next document is tapped.
        assertTrue(open(main, R.id.about).contains("Order ahead, order to your table, pay your bill"));
        assertTrue(open(main, R.id.termsTv).contains("These terms apply when you use this app"));
        main.onBackPressed();
        assertTrue(open(main, R.id.privacyTv).contains("We keep your name, email address"));
        main.onBackPressed();
        assertTrue(open(main, R.id.faqTv).contains("How do I collect stamps?"));
    }

    @Test
    public void showsTheUploadedAvatarWhenTheScreenLoads() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        AppRun.addProfilePhoto(app);

        ImageView avatar = openAccount().findViewById(R.id.avatar);
        // Each round idles the main looper for 250 ms and then settles. There are at most ten
        // rounds, and the loop stops as soon as the image has become a bitmap.
        for (int i = 0; i < 10 && !(avatar.getDrawable() instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); // Picasso hands loaded images over 200 ms apart
            AppRun.settle();
        }
        // The photo the backend holds, not the placeholder (a layered drawable).
        assertTrue(String.valueOf(avatar.getDrawable()), avatar.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void aPurchasesReceiptShowsItsAmounts() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // Two Americanos ordered ahead at Station Coffee House, paid with Google Pay.
        Backend.get().orders().create(new Caller(null, app.storageHelper.getSessionId(), null, null), OrderScenario.PREORDER,
                "loc-station", Collections.singletonList(OrderV4Item.createItem("cafe-hot", "c-americano", 2, null, null, null)),
                null, 5.60, null, "gpay-token", null, null, null, null, null, null, null, null);
        // The order is created directly on the backend under the logged-in session's id, so
        // History lists it for this user. The 5.60 it is created with is the total asserted below.
        MainActivity main = openAccount();
        row(main, "History").performClick();
        AppRun.settle();
        // History opens on a list of actions, and the row titled Purchase opens the receipt for
        // the planted order.
        AppRun.rowTitled(main.findViewById(R.id.actionsListRv), R.id.actionTitle, "Purchase").performClick();
        AppRun.settle();
        // On a 360x800 screen the receipt's total and its Email button have room.
        TextView total = main.findViewById(R.id.total);
        assertEquals("£5.60", total.getText().toString());
        // A zero height would mean the view was squeezed out of the layout.
        assertTrue(total.getHeight() > 0 && main.findViewById(R.id.emailButton).getHeight() > 0);
    }

    /** Boot, then Main, then the account screen, as the home's avatar opens it. */
    private static MainActivity openAccount() throws InterruptedException {
        MainActivity main = AppRun.openMain();
        // Opening through the navigation callback skips the avatar tap that the opt-in test uses.
        main.navigationCallback.openAccount();
        AppRun.settle();
        return main;
    }

    /** Taps the view and returns the text of the document it opens, once loaded (at most five seconds). */
    private static String open(MainActivity main, int id) throws InterruptedException {
        AppRun.settle();
        main.findViewById(id).performClick();
        AppRun.settle();
        // Loops until the document view has text, at most ten settles. If the document never
        // loads, the empty text fails the caller's contains check.
        for (int i = 0; i < 10 && ((TextView) main.findViewById(R.id.markdownView)).length() == 0; i++) {
            AppRun.settle();
        }
        return ((TextView) main.findViewById(R.id.markdownView)).getText().toString();
    }

    @Test
    public void sectionsOpenTheirScreensAndPreferencesSaveTheOptIn() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = AppRun.openMain();
        main.findViewById(R.id.avatar).performClick();
        AppRun.settle();

        List<Class<?>> opened = new ArrayList<>();
        for (String section : Arrays.asList("History", "Payment methods", "Your details", "Preferences")) {
            row(main, section).performClick();
            AppRun.settle();
            // Records the class of whatever fragment now fills the container, so a row that opens
            // the wrong screen shows up in the list compared below.
            opened.add(main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
            // Preferences is left open so its marketing row can be tapped after the loop.
            if (!section.equals("Preferences")) {
                main.onBackPressed();
                AppRun.settle();
            }
        }
        assertEquals(Arrays.asList(HistoryFragment.class, RegisteredPaymentMethodFragment.class,
                UserDetailsFragment.class, TipFragment.class), opened);

        main.findViewById(R.id.receiveMarketingContainer).performClick();
        AppRun.settle();
        // The opt-in is read back from the backend, not the screen, so the assertion shows the
        // change was sent and saved.
        assertTrue(Backend.get().accounts().currentUser(new Caller(null, app.storageHelper.getSessionId(), null, null))
                .hasAgreedToReceiveMarketing());
    }

    /** The hub's row titled so, once the list is laid out. */
    private static View row(MainActivity main, String title) {
        RecyclerView sections = main.findViewById(R.id.accountSectionsRv);
        View root = main.getWindow().getDecorView();
        // Forces a 1080 by 1920 measure and layout so the RecyclerView has attached its rows. Only
        // attached rows are searched, so a row that does not fit is reported missing.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int i = 0; i < sections.getChildCount(); i++) {
            // contentEquals compares the row's CharSequence text exactly, with no trimming or case
            // folding.
            if (title.contentEquals(((TextView) sections.getChildAt(i)).getText())) {
                return sections.getChildAt(i);
            }
        }
        throw new AssertionError("No section " + title);
    }
}
