/*
 * Robolectric tests that drive the app from a fresh start through sign-up and log-in into
 * MainActivity, then check home's texts and where its taps lead. Each test follows the same order:
 * AppRun.start, signUpAndLogIn, optionally seeding state through storageHelper or Backend.get(),
 * openMain, then clicking views found by the views helper. Each click is followed by AppRun.settle
 * before the resulting fragment or dialog is read. AppRun.stop in tearDown ends each test's run.
 */
package app.locations.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.ui.customViews.v4.CTAItemView;
import com.elnono.tenants.tenantname.ui.customViews.v4.StaticItemView;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifierOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.award.view.PseudoCurrencyAwardView;
import app.module.nativecontent.NativeFragment;
import app.order.active.ActiveOrderFragment;
import app.rewarddetails.RewardDetailsDialogFragment;
import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import client.session.backend.Backend;
import client.session.backend.Caller;

/**
 * Home as a logged-in user reaches it from Boot: the seed's modules with the nearby venue's song,
 * a banner's native page, and the pre-order tile while an order is on its way.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @After
    public void tearDown() {
        // JUnit runs this after every test in the class, including those whose assertions fail.
        AppRun.stop();
    }

    /**
     * The qualifier fixes a 360x640 dp screen, which the song-position check below depends on.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void showsTheModulesAndTheNearbyVenuesSongAtStart() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // The user stands at The Riverside, whose now-playing profile the local server serves.
        AppRun.standAt(app, 51.4591, -0.9654);

        MainActivity main = AppRun.openMain();
        // The collected texts double as the assertion message, so a failure prints everything home
        // actually showed.
        List<String> home = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(home.toString(), home.containsAll(Arrays.asList("Order ahead", "Sunday roasts are back",
                "Riverside Points", "Harbour Lights", "The Quayside Band", "Playing at The Riverside")));
        // On a 360x640 screen the song, in the last module, lies below the screen's bottom: the modules scroll to it.
        View playing = main.findViewById(R.id.secret_dj).findViewById(R.id.location);
        // With immediate set to true, the scrolling parents bring the rectangle into view without
        // animating; getGlobalVisibleRect is true only if part of the view is then on screen, so
        // the assertion fails if the modules cannot scroll that far.
        playing.requestRectangleOnScreen(new Rect(0, 0, playing.getWidth(), playing.getHeight()), true);
        assertTrue(playing.getGlobalVisibleRect(new Rect()));
    }

    @Test
    public void aBannersNativePageButtonShowsItsLink() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = AppRun.openMain();
        // Home lies under the toolbar; the pages opened from it start below it.
        View content = main.findViewById(R.id.refreshLayout);
        // getRule returns 0 when no BELOW rule is set, meaning home's content starts at the top of
        // its parent.
        assertEquals(0, ((RelativeLayout.LayoutParams) content.getLayoutParams()).getRule(RelativeLayout.BELOW));
        // The search is depth-first from the decor view, so the banner indexes follow layout order
        // as seeded.
        List<View> banners = views(main.getWindow().getDecorView(), StaticItemView.class);
        // "Quiz night" has no native content: it keeps home.
        banners.get(1).performClick();
        AppRun.settle();
        // The top fragment is still MainFragment, which shows that tapping a banner without native
        // content did not navigate.
        assertTrue(main.fragmentNavigationManager.getTopFragment() instanceof MainFragment);

        banners.get(0).performClick();
        AppRun.settle();
        NativeFragment page = (NativeFragment) main.fragmentNavigationManager.getTopFragment();
        // The same layout params now carry a BELOW rule for the toolbar, so the native page starts
        // under it.
        assertEquals(R.id.incToolbar, ((RelativeLayout.LayoutParams) content.getLayoutParams()).getRule(RelativeLayout.BELOW));
        assertEquals("Every Sunday from 12", ((TextView) page.requireView().findViewById(R.id.subtitle)).getText().toString());
        page.requireView().findViewById(R.id.button).performClick();
        AppRun.settle();
        // The dialog is found by its tag on the activity's fragment manager, not on the page's
        // child manager.
        CustomDialogFragment dialog = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals("https://tenant.example/menus/sunday",
                ((TextView) dialog.requireDialog().findViewById(R.id.description)).getText().toString());
    }

    @Test
    public void thePreorderTileOpensTheOrderOnItsWay() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // Two Americanos and a Flat White with oat milk ordered ahead at Station Coffee House, kept as the checkout keeps a placed order.
        app.storageHelper.savePreorder(Backend.get().orders().create(new Caller(null, app.storageHelper.getSessionId(), null, null),
                OrderScenario.PREORDER, "loc-station", Arrays.asList(OrderV4Item.createItem("cafe-hot", "c-americano", 2, null, null, null),
                        OrderV4Item.createItem("cafe-hot", "c-flat-white", 1, Arrays.asList(OrderV4ItemModifier.createOptionsModifier("m-milk", null,
                                Arrays.asList(OrderV4ItemModifierOption.create("o-oat")))), null, null)),
                null, 9.15, null, "gpay-token", null, null, null, null, null, null, null, null));
        // The pre-order is stored before openMain, so home is built with it already saved.
        MainActivity main = AppRun.openMain();
        View tile = views(main.getWindow().getDecorView(), CTAItemView.class).get(0);
        // The tile yields a single text, with the venue's items on a second line after a newline.
        assertEquals(Collections.singletonList("Your order\n2x Americano, Flat White"), AppRun.texts(tile));

        tile.performClick();
        AppRun.settle();
        View order = ((ActiveOrderFragment) main.fragmentNavigationManager.getTopFragment()).requireView();
        assertEquals("Station Coffee House", ((TextView) order.findViewById(R.id.locationTv)).getText().toString());
        RecyclerView items = order.findViewById(R.id.itemsList);
        // The RecyclerView gets a measure and layout pass at 1080 wide and up to 1920 tall so that
        // its rows are bound; without one it has no child rows and the texts would be empty.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        items.layout(0, 0, 1080, 1920);
        // Each row gives title, unit price and quantity, with the chosen option's text before the
        // title of the item it belongs to.
        assertEquals(Arrays.asList("Americano", "£2.80", "2", "Oat milk", "Flat White", "£3.55", "1"), AppRun.texts(items));
    }

    @Test
    public void theirPointsRewardIsDonatedToTheCause() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = AppRun.openMain();
        // This taps the first points award that home shows, which opens its details dialog.
        views(main.getWindow().getDecorView(), PseudoCurrencyAwardView.class).get(0).performClick();
        AppRun.settle();
        RewardDetailsDialogFragment details = AppRun.find(main, RewardDetailsDialogFragment.class);
        View donate = details.requireView().findViewById(R.id.firstBtn);
        donate.performClick();
        AppRun.settle();
        // The first press of the donate button shows the cause's name; later presses confirm the
        // donation.
        assertTrue(AppRun.texts(details.requireView()).contains("Thames River Trust"));
        // With no points yet the backend refuses, and its message shows as the dialog's errors do.
        donate.performClick();
        AppRun.settle();
        // The error is the details dialog's first child fragment, looked up by position rather
        // than by tag.
        CustomDialogFragment error = (CustomDialogFragment) details.getChildFragmentManager().getFragments().get(0);
        assertEquals("You have nothing on Riverside Points to donate",
                ((TextView) error.requireDialog().findViewById(R.id.description)).getText().toString());
        // The error is closed before the backend is given points and the donation is confirmed
        // again.
        error.requireDialog().findViewById(R.id.buttonOne).performClick();

        // Two Americanos paid for (£5.60) earn 56 points; confirming again gives them to the cause.
        Backend.get().orders().create(new Caller(null, app.storageHelper.getSessionId(), null, null),
                OrderScenario.PREORDER, "loc-station", Collections.singletonList(OrderV4Item.createItem("cafe-hot", "c-americano", 2, null, null, null)),
                null, 5.60, null, "gpay-token", null, null, null, null, null, null, null, null);
        donate.performClick();
        AppRun.settle();
        assertTrue(AppRun.texts(details.requireView()).contains("Your donation has been made."));
        // The £5.60 order earned 56 points, ten per pound, and the backend records all 56 as given
        // to the cause.
        assertEquals(56, Backend.get().donatedTo("cause-river-trust"));
    }

    /**
     * A pre-order depth-first walk that includes the root itself when it matches. It returns an
     * empty list when nothing matches, so callers' get(0) then throws IndexOutOfBoundsException.
     */
    private static List<View> views(View view, Class<? extends View> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }
}
