/*
 * Checks the venues list, a venue's page and home's check-in tile against the data served through
 * AppRun, with the device location set by AppRun.standAt before Main opens. The first test opens
 * the list as home's venue tiles do, waits until the header and venue rows are laid out, opens the
 * nearest venue, reads its banner and share intent, checks in, then asks the backend for the
 * session's check-ins. The second test calls home's item listener directly from a place far from
 * every venue and reads the dialog it shows. The class-wide screen size decides how many rows the
 * list lays out, which the wait for five rows depends on.
 */
package app.locations.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.view.ItemType;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.locations.di.MainFragment;
import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import client.session.backend.Backend;
import client.session.backend.Caller;

/** Venues: the venue list nearest first, a venue's details, sharing it and a check-in there; home's check-in far from all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LocationsFragmentTest {

    @After
    public void tearDown() {
        // Clears the analytics instance so the next test's application can set it up again.
        AppRun.stop();
    }

    @Test
    public void listsVenuesNearestFirstAndChecksInAtOne() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        AppRun.addProfilePhoto(app);
        // The device stands by The Riverside (51.4591, -0.9654), with location allowed.
        AppRun.standAt(app, 51.4592, -0.9655);

        MainActivity main = AppRun.openMain();

        // What the home's venue tiles do (CtaListenerFactory.getPrimaryListener).
        main.navigationCallback.openPromoFragment();
        AppRun.settle();
        RecyclerView list = main.findViewById(R.id.locationsList);
        // Up to 20 settles of about half a second each, stopping once the two headers and three
        // venue rows are present.
        for (int i = 0; i < 20 && list.getChildCount() < 5; i++) {
            AppRun.settle();
        }
        // Header rows have no titleTv, so rowTitles reads the row itself as the text view.
        assertEquals(Arrays.asList("Closest", "The Riverside", "Other venues", "Station Coffee House", "The Market Tavern"),
                rowTitles(list));
        // Child 1 is the first venue row, right under the "Closest" header.
        assertEquals("Nearby", ((TextView) list.getChildAt(1).findViewById(R.id.distanceTv)).getText().toString());

        list.getChildAt(1).performClick();
        AppRun.settle();
        // The venue's page shows its banner, from the platform's media host.
        ImageView banner = main.findViewById(R.id.imageView);
        // Up to 10 rounds, each moving the main clock by 250 ms plus one settle, until the loaded
        // bitmap is set on the image view.
        for (int i = 0; i < 10 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); // Picasso hands loaded images over 200 ms apart
            AppRun.settle();
        }
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        // The share icon offers the venue's name and address.
        main.findViewById(R.id.share).performClick();
        // The share goes through a chooser, which wraps the actual share intent in EXTRA_INTENT;
        // getNextStartedActivity also removes it from the queue.
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("The Riverside\n12 Thames Walk, Reading RG1 8DQ", shared.getStringExtra(Intent.EXTRA_TEXT));
        // buttonTitled throws an AssertionError if no button in the row reads "Check in".
        Button checkIn = buttonTitled(main.findViewById(R.id.buttons), "Check in");
        checkIn.performClick();
        AppRun.settle();

        // The check-in is confirmed on the backend under the logged-in session, not only on
        // screen.
        List<Checkin> held = Backend.get().venues()
                .checkins(new Caller(null, app.storageHelper.getSessionId(), null, null)).getCheckins();
        assertEquals(1, held.size());
        assertEquals("loc-riverside", held.get(0).getLocationId());
        // The same button object is relabelled after a check-in.
        assertEquals("Check out", checkIn.getText().toString());
    }

    @Test
    public void checkInTileFarFromEveryVenueSaysNoneIsNear() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        AppRun.addProfilePhoto(app);
        // The device stands in central London, far from every venue.
        AppRun.standAt(app, 51.5074, -0.1278);
        MainActivity main = AppRun.openMain();

        // What home's "Check in" tile does.
        MainFragment home = (MainFragment) main.fragmentNavigationManager.getTopFragment();
        // The listener is invoked directly with a null view, as no tile view is clicked.
        home.centerContent.actions.createItemListener(new ModuleItem("Check in", ItemType.CHECKIN, null)).onClick(null);
        AppRun.settle();
        CustomDialogFragment dialog = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
        // The dialog's body text is read from its bodyText field rather than from its views.
        assertEquals("There are no venues near you.", dialog.bodyText.toString());
    }

    /**
     * For a row with no titleTv the row itself is cast to TextView, so a row that is neither
     * throws ClassCastException.
     */
    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.titleTv);
            titles.add((title != null ? title : (TextView) row).getText().toString());
        }
        return titles;
    }

    /**
     * Every child of the group is cast to Button; contentEquals compares the title with the label
     * whatever CharSequence type getText returns.
     */
    private static Button buttonTitled(ViewGroup buttons, String title) {
        for (int i = 0; i < buttons.getChildCount(); i++) {
            Button button = (Button) buttons.getChildAt(i);
            if (title.contentEquals(button.getText())) {
                return button;
            }
        }
        throw new AssertionError("No button " + title);
    }
}
