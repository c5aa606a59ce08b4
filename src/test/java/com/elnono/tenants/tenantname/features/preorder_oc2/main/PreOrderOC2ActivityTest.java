package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.robinhood.ticker.TickerView;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifier;
import com.ssmctech.peppersdk.model.order.OrderV4ItemModifierOption;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.recentorder.items.RecentOrderAdapter;
import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import client.session.SessionStore;
import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;

import java.util.Arrays;
import java.util.List;

/** Pre-order (OC2): a logged-in user opens a venue's menu, adds products, checks out and places the order. */
@RunWith(RobolectricTestRunner.class)
public class PreOrderOC2ActivityTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    /** The texts of a view and its children, nested in brackets. */
    static String dump(View v) {
        if (v instanceof TextView) return "'" + ((TextView) v).getText() + "'";
        if (v instanceof ViewGroup) { StringBuilder b = new StringBuilder("["); for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) b.append(dump(((ViewGroup) v).getChildAt(i))).append(' '); return b.append(']').toString(); }
        return v.getClass().getSimpleName();
    }

    /** The innermost list row under the view whose texts include the given one. */
    private static View row(View v, String text) {
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = row(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return v.getParent() instanceof RecyclerView && dump(v).contains("'" + text + "'") ? v : null;
    }

    /** Opens Main and the OC2 pre-order of Station Coffee House (open around the clock) for the logged-in user. */
    private static PreOrderOC2Activity openStationMenu() throws Exception {
        return openMenu("loc-station");
    }

    /** Opens Main and the venue's OC2 pre-order for the logged-in user. */
    private static PreOrderOC2Activity openMenu(String venueId) throws Exception {
        MainActivity main = AppRun.openMain();
        // The venue's "Order ahead"; the stand-in answers through the main looper, run here at once as AppRun runs the repository.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Location station = new SessionStore().getLocation(venueId).blockingGet();
        RxAndroidPlugins.reset();
        main.navigationCallback.openPreOrder(station, null, null);
        AppRun.settle();
        if (!station.getOpeningHours().isOpenNow()) {
            // Out of its hours the venue's menu opens after its closed warning.
            AppRun.find(main, CustomDialogFragment.class).requireDialog().findViewById(R.id.buttonTwo).performClick();
        }
        Intent preorderIntent = AppRun.nextStarted(main);
        assertEquals(PreOrderOC2Activity.class.getName(), preorderIntent.getComponent().getClassName());
        PreOrderOC2Activity preorder = Robolectric.buildActivity(PreOrderOC2Activity.class, preorderIntent).setup().get();
        AppRun.settle();
        return preorder;
    }

    @Test
    @Config(qualifiers = "w360dp-h800dp")
    public void placesAPreOrderPricedFromTheMenu() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        PreOrderOC2Activity preorder = openStationMenu();

        // The pickup time opens the slot picker, whose title, Apply and day and time lists have room on the screen; Apply keeps the slot.
        preorder.findViewById(R.id.pickupTimeTv).performClick();
        AppRun.settle();
        View picker = preorder.getSupportFragmentManager().findFragmentByTag("TimeSlotPickerFragment").requireView();
        for (int part : new int[]{R.id.titleTv, R.id.applyBtn, R.id.daysRV, R.id.timeRV}) assertTrue(picker.findViewById(part).getHeight() > 0);
        picker.findViewById(R.id.applyBtn).performClick();
        AppRun.settle();

        // A Flat White opens its details: oat milk and an extra shot price it £3.20 + £0.35 + £0.50.
        row(preorder.findViewById(R.id.menuItemsList), "Flat White").performClick();
        AppRun.settle();
        View details = preorder.findViewById(R.id.customisationsRv);
        row(details, "Oat milk").performClick();
        row(details, "Extra shot").findViewById(R.id.plusButton).performClick();
        AppRun.settle();
        TextView addToBasket = preorder.findViewById(R.id.addToBasket);
        assertEquals("Add 1 to basket · £4.05", addToBasket.getText().toString());
        addToBasket.performClick();
        AppRun.settle();

        // An Americano has nothing to choose: quick add; the basket button then shows both lines' price.
        row(preorder.findViewById(R.id.menuItemsList), "Americano").performClick();
        AppRun.settle();
        TextView quickAdd = preorder.getSupportFragmentManager().findFragmentByTag("SimpleProductOC2Dialog").requireView().findViewById(R.id.addToBasket);
        assertEquals("Add 1 to basket · £2.80", quickAdd.getText().toString());
        quickAdd.performClick();
        AppRun.settle();
        View basket = preorder.findViewById(R.id.incViewBasketButton);
        assertEquals("2", ((TickerView) basket.findViewById(R.id.itemCount)).getText());
        assertEquals("£6.85", ((TickerView) basket.findViewById(R.id.totalValue)).getText());

        // The basket button opens the checkout, which prices the basket with the default tip; the welcome
        // reward takes 10% off (£0.69) and the tip follows.
        basket.performClick();
        AppRun.settle();
        TextView payButton = preorder.findViewById(R.id.payBtn);
        assertTrue(dump(preorder.findViewById(R.id.itemsRv)), dump(preorder.findViewById(R.id.itemsRv)).contains("Americano"));
        // The Flat White's row prices it with its options.
        assertTrue(dump(row(preorder.findViewById(R.id.itemsRv), "Flat White")).contains("'£4.05'"));
        assertEquals("Confirm and pay £7.71", payButton.getText().toString());
        row(preorder.findViewById(R.id.awardsPickerRv), "Welcome: 10% off").performClick();
        AppRun.settle();
        assertEquals("Confirm and pay £6.93", payButton.getText().toString());
        // The own-amount field shows the tip (£0.77); deleting it and typing 1, 5, 0 makes the tip £1.50.
        View customTip = preorder.findViewById(R.id.customTipEt);
        for (int key : new int[]{KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_DEL, KeyEvent.KEYCODE_1, KeyEvent.KEYCODE_5, KeyEvent.KEYCODE_0}) customTip.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
        AppRun.settle();
        assertEquals("Confirm and pay £7.66", payButton.getText().toString());

        // Pay, then confirm the pre-order (Google Pay is the method the checkout picked).
        payButton.performClick();
        AppRun.settle();
        Fragment checkout = preorder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        CustomDialogFragment confirm = (CustomDialogFragment) checkout.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_CONFIRM_PREORDER, confirm.dialogType);
        assertTrue(confirm.bodyText.toString(), confirm.bodyText.toString().matches("Place your order at Station Coffee House\\? \\(.+[AP]M, Ready in 5–15 minutes\\)"));
        confirm.requireView().findViewById(R.id.buttonOne).performClick();
        AppRun.settle();
        CustomDialogFragment result = (CustomDialogFragment) checkout.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_PREORDER_SUCCESS_GPAY, result.dialogType);

        // The backend holds the order for the venue, priced from the menu with the options, less the reward, plus the typed tip.
        List<OrderV4> orders = Backend.get().orders().openOrders(new Caller(null, app.storageHelper.getSessionId(), null, null),
                false, new OrderScenario[]{OrderScenario.PREORDER}, null);
        assertEquals(1, orders.size());
        OrderV4 order = orders.get(0);
        assertEquals("loc-station", order.getLocationId());
        assertEquals(2, order.getItems().size());
        assertEquals(6.85, order.getTotals().getCost(), 0.001);
        assertTrue(result.bodyText.toString(), result.bodyText.toString().contains("#" + order.getCheckId()));
        assertEquals(7.66, order.getTotals().getTotal(), 0.001);
    }

    @Test
    public void reordersEveryItemOfARecentOrder() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // An earlier pre-order at the venue: two Americanos, a croissant and a Flat White with oat milk, paid with Google Pay.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        List<OrderV4Item> items = Arrays.asList(OrderV4Item.createItem("cafe-hot", "c-americano", 2, null, null, null),
                OrderV4Item.createItem("cafe-bakery", "c-croissant", 1, null, null, null),
                OrderV4Item.createItem("cafe-hot", "c-flat-white", 1, Arrays.asList(OrderV4ItemModifier.createOptionsModifier("m-milk", null,
                        Arrays.asList(OrderV4ItemModifierOption.create("o-oat")))), null, null));
        OrderV4 priced = new SessionStore().createOrderWithScenario("local-tenant", "loc-station", items, null, null, null,
                OrderScenario.PREORDER).blockingGet();
        new SessionStore().createOrder(OrderScenario.PREORDER, "loc-station", items, null, priced.getTotals().getTotal(), null,
                "gpay-token", null, null, null, null, null, null, null, null, null).blockingGet();
        RxAndroidPlugins.reset();

        // The menu lists it first, at what the backend charged (the oat milk included); its add button puts the items
        // with nothing to choose back in the basket.
        PreOrderOC2Activity preorder = openStationMenu();
        for (int i = 0; i < 10 && row(preorder.findViewById(R.id.menuItemsList), "£11.95") == null; i++) AppRun.settle();
        View recent = row(preorder.findViewById(R.id.menuItemsList), "Americano");
        assertEquals(11.95, priced.getTotals().getCost(), 0.001);
        assertTrue(dump(recent), dump(recent).contains("'£11.95'"));
        recent.findViewById(R.id.addToBasketBtn).performClick();
        AppRun.settle();
        View basket = preorder.findViewById(R.id.incViewBasketButton);
        assertEquals("3", ((TickerView) basket.findViewById(R.id.itemCount)).getText());
        assertEquals("£8.40", ((TickerView) basket.findViewById(R.id.totalValue)).getText());

        // Its sheet lists the Flat White as ordered; adding from it puts the oat milk one in the basket at its price.
        recent.performClick();
        AppRun.settle();
        View sheet = preorder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getChildFragmentManager()
                .findFragmentByTag("RecentOrderItemsFragment").requireView();
        assertTrue(dump(sheet), dump(sheet).contains("'£3.55' 'Oat milk' 'Flat White'"));
        // Unticking a row changes that row's content; it stays the same row.
        Pair<?, ?> row = ((RecentOrderAdapter) ((RecyclerView) sheet.findViewById(R.id.itemsRv)).getAdapter()).getCurrentList().get(0);
        Pair unticked = new Pair<>(row.getFirst(), false);
        assertTrue(RecentOrderAdapter.diffCallback.areItemsTheSame((Pair) row, unticked));
        assertFalse(RecentOrderAdapter.diffCallback.areContentsTheSame((Pair) row, unticked));
        TextView again = sheet.findViewById(R.id.addToBasket);
        assertEquals("Add 4 items to basket · £11.95", again.getText().toString());
        again.performClick();
        AppRun.settle();
        assertEquals("£20.35", ((TickerView) basket.findViewById(R.id.totalValue)).getText());
    }

    @Test
    public void namesTheMenusCategoryGroups() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // The Riverside's menu groups its categories as Food and Drinks; its tiles head the menu.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        PreOrderOC2Activity preorder = openMenu("loc-riverside");
        String tiles = dump(preorder.getWindow().getDecorView());
        assertTrue(tiles, tiles.contains("'Food'") && tiles.contains("'Drinks'"));
    }
}
