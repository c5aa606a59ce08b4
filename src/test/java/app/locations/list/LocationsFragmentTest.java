package app.locations.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.ssmctech.peppersdk.model.checkin.Checkin;
import com.ssmctech.peppersdk.model.view.ItemType;
import com.ssmctech.peppersdk.model.view.ModuleItem;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.repository.PepperRepository;
import app.locations.di.MainFragment;
import app.testing.AppRun;
import app.ui.anim.RxUtils;
import app.ui.dialog.custom.CustomDialogFragment;
import client.session.SessionStore;
import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** Venues: the venue list nearest first, a venue's details, sharing it and a check-in there; home's check-in far from all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h800dp")
public class LocationsFragmentTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void listsVenuesNearestFirstAndChecksInAtOne() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        addProfilePhoto(app);
        // The device stands by The Riverside (51.4591, -0.9654), with location allowed.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FusedLocationProviderClient fused = LocationServices.getFusedLocationProviderClient(app);
        fused.setMockMode(true);
        Location here = new Location("test");
        here.setLatitude(51.4592);
        here.setLongitude(-0.9655);
        fused.setMockLocation(here);

        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted(boot)).setup().get();
        AppRun.settle();

        // What the home's venue tiles do (CtaListenerFactory.getPrimaryListener).
        main.navigationCallback.openPromoFragment();
        AppRun.settle();
        RecyclerView list = main.findViewById(R.id.locationsList);
        for (int i = 0; i < 20 && list.getChildCount() < 5; i++) {
            AppRun.settle();
        }
        assertEquals(Arrays.asList("Closest", "The Riverside", "Other venues", "Station Coffee House", "The Market Tavern"),
                rowTitles(list));
        assertEquals("Nearby", ((TextView) list.getChildAt(1).findViewById(R.id.distanceTv)).getText().toString());

        list.getChildAt(1).performClick();
        AppRun.settle();
        // The venue's page shows its banner, from the platform's media host.
        ImageView banner = main.findViewById(R.id.imageView);
        for (int i = 0; i < 10 && !(banner.getDrawable() instanceof BitmapDrawable); i++) {
            ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS); // Picasso hands loaded images over 200 ms apart
            AppRun.settle();
        }
        assertTrue(banner.getDrawable() instanceof BitmapDrawable);
        // The share icon offers the venue's name and address.
        main.findViewById(R.id.share).performClick();
        Intent shared = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("The Riverside\n12 Thames Walk, Reading RG1 8DQ", shared.getStringExtra(Intent.EXTRA_TEXT));
        Button checkIn = buttonTitled(main.findViewById(R.id.buttons), "Check in");
        checkIn.performClick();
        AppRun.settle();

        List<Checkin> held = Backend.get().venues()
                .checkins(new Caller(null, app.storageHelper.getSessionId(), null, null)).getCheckins();
        assertEquals(1, held.size());
        assertEquals("loc-riverside", held.get(0).getLocationId());
        assertEquals("Check out", checkIn.getText().toString());
    }

    @Test
    public void checkInTileFarFromEveryVenueSaysNoneIsNear() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        addProfilePhoto(app);
        // The device stands in central London, far from every venue.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        FusedLocationProviderClient fused = LocationServices.getFusedLocationProviderClient(app);
        fused.setMockMode(true);
        Location here = new Location("test");
        here.setLatitude(51.5074);
        here.setLongitude(-0.1278);
        fused.setMockLocation(here);
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted(boot)).setup().get();
        AppRun.settle();

        // What home's "Check in" tile does.
        MainFragment home = (MainFragment) main.fragmentNavigationManager.getTopFragment();
        home.centerContent.actions.createItemListener(new ModuleItem("Check in", ItemType.CHECKIN, null)).onClick(null);
        AppRun.settle();
        CustomDialogFragment dialog = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals("There are no venues near you.", dialog.bodyText.toString());
    }

    /** The user has a profile photo, which a check-in asks for. */
    private static void addProfilePhoto(TenantApplication app) {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        new PepperRepository(app.storageHelper, new SessionStore(), app.eventBus, new RxUtils(app.eventBus))
                .uploadUserAvatar(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888), null).blockingGet();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    private static List<String> rowTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = row.findViewById(R.id.titleTv);
            titles.add((title != null ? title : (TextView) row).getText().toString());
        }
        return titles;
    }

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
