package com.elnono.tenants.tenantname.features.preorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.ssmctech.peppersdk.model.cards.AddCardRequest;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.preorder.basket.BasketFragment;
import app.testing.AppRun;
import app.ui.anim.PriceFormatter;
import app.ui.dialog.RewardsDialog;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The classic (OC1) pre-order, for a tenant that enables it: home's "Order ahead" tile, a venue, an
 * Americano into the basket, checkout; the backend then holds the order.
 */
@RunWith(RobolectricTestRunner.class)
public class PreOrderClassicTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void placesAnAmericanoAtStationCoffeeHouse() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // The tenant turns the classic flow on; Ann has a card registered, which the basket asks for.
        Backend.get().setTenantSetting("oc1", true);
        Caller ann = new Caller(null, app.storageHelper.getSessionId(), null, null);
        Backend.get().payments().addCard(ann, new AddCardRequest("3436", "VISA", "12/40", null, AddCardRequest.Provider.JUDO,
                null, null, null, null, "judo-card-token"));
        AppRun.logIn(app, "ann@example.com", "s3cret-Pass");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);

        MainActivity main = AppRun.openMain();
        tap(main.getWindow().getDecorView(), "Order ahead");
        AppRun.settle();
        tap(main.findViewById(R.id.locationsList), "Station Coffee House");
        Intent menuIntent = AppRun.nextStarted(main);
        assertEquals(PreOrderActivity.class.getName(), menuIntent.getComponent().getClassName());

        PreOrderActivity menu = Robolectric.buildActivity(PreOrderActivity.class, menuIntent).setup().get();
        AppRun.settle();
        tap(menu.findViewById(R.id.menuItemsList), "Americano");
        AppRun.settle();
        menu.findViewById(R.id.addToBasket).performClick();
        AppRun.settle();
        // A Flat White's details price the oat milk chosen on it, as its basket line does.
        tap(menu.findViewById(R.id.menuItemsList), "Flat White");
        AppRun.settle();
        tap(menu.findViewById(R.id.customiseCardContents), "Oat milk");
        assertEquals("Add 1 to basket · £3.55", ((TextView) menu.findViewById(R.id.addToBasket)).getText().toString());
        menu.findViewById(R.id.addToBasket).performClick();
        AppRun.settle();
        menu.findViewById(R.id.incViewBasketButton).performClick();
        AppRun.settle();
        // On a phone's screen the basket lists its two lines.
        View screen = menu.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertEquals(2, ((ViewGroup) menu.findViewById(R.id.itemsList)).getChildCount());
        // Ann picks no reward, then redeems her welcome reward in the basket.
        for (String pick : new String[]{"No reward", "Welcome: 10% off"}) {
            menu.findViewById(R.id.rewardsButton).performClick();
            AppRun.settle();
            RewardsDialog rewards = AppRun.find(menu, RewardsDialog.class);
            AppRun.rowTitled(rewards.requireDialog().findViewById(R.id.rewardsList), R.id.title, pick).performClick();
            rewards.requireDialog().findViewById(R.id.confirmButton).performClick();
            AppRun.settle();
        }
        // A top-up the backend doesn't answer in time gets its own message (this tenant pays as it goes, so the
        // presenter is called as the prepay top-up dialog's button calls it).
        BasketFragment basket = (BasketFragment) menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        Backend.get().setTimingOut(true);
        basket.getPresenter().onTopUpRequested();
        AppRun.settle();
        CustomDialogFragment timeout = (CustomDialogFragment) basket.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_TOP_UP_TIME_OUT, timeout.dialogType);
        timeout.dismiss();
        Backend.get().setTimingOut(false);
        AppRun.settle();
        String shownTotal = ((TextView) menu.findViewById(R.id.totalAmount)).getText().toString();
        menu.findViewById(R.id.checkoutButton).performClick();
        AppRun.settle();
        CustomDialogFragment confirm = (CustomDialogFragment) basket.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_CONFIRM_PREORDER, confirm.dialogType);
        assertEquals("Place your order at Station Coffee House? It will be ready in 15–30 minutes.", confirm.bodyText.toString());
        confirm.requireDialog().findViewById(R.id.buttonOne).performClick();
        AppRun.settle();

        List<OrderV4> open = Backend.get().orders().openOrders(ann, false, new OrderScenario[]{OrderScenario.PREORDER}, null);
        assertEquals(1, open.size());
        assertEquals("loc-station", open.get(0).getLocationId());
        assertEquals("Americano", open.get(0).getItems().get(0).getTitle());
        assertEquals(6.35, open.get(0).getTotals().getCost(), 0.001);
        assertEquals(PriceFormatter.format(menu.getResources(), open.get(0).getTotals().getTotal()), shownTotal);
        CustomDialogFragment placed = (CustomDialogFragment) basket.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals("Your order #" + open.get(0).getId() + " has been placed.",
                ((TextView) placed.requireDialog().findViewById(R.id.description)).getText().toString());

        // The order is tracked by polling: a poll the backend doesn't answer skips only that poll, so once the
        // order is cancelled the next poll clears it.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        Backend.get().setTimingOut(true);
        app.oc1OrderTrackingManager.startPolling();
        clock.triggerActions();
        AppRun.settle();
        Backend.get().setTimingOut(false);
        Backend.get().orders().cancel(ann, open.get(0).getId(), null);
        clock.advanceTimeBy(30, TimeUnit.SECONDS);
        AppRun.settle();
        RxJavaPlugins.reset();
        assertNull(app.storageHelper.getCurrentOrderId());
    }

    /** Lays the screen part out until a text reads so (lists load for at most five seconds), then taps its row. */
    private static void tap(View part, String text) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            part.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
            part.layout(0, 0, 1080, 5000);
            TextView found = reading(part, text);
            if (found != null) {
                ((View) found.getParent()).performClick();
                return;
            }
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("Nothing reads " + text);
    }

    private static TextView reading(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            TextView found = reading(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
