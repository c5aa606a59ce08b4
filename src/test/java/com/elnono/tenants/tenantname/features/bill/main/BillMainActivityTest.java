/*
 * Three payment flows for a user prepared by signedUpWithACard, with the backend clock fixed at an
 * evening hour and a card on file. The tab test opens a tab from a venue page and checks that a
 * second tab is refused and leads back to the first. It then has the backend add items, pays
 * everything at checkout and reads the order back from Backend. The other two go through
 * startPayAtTable, which picks a venue and enters a table or check number, then split the bill by
 * item. Each screen that starts another is followed by building the next one from the intent
 * AppRun.nextStarted returns.
 */
package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.start_order.start.main.StartOrderActivity;
import com.ssmctech.peppersdk.model.cards.AddCardRequest;
import com.ssmctech.peppersdk.model.order.OrderV4;
import com.ssmctech.peppersdk.model.order.OrderV4Item;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Clock;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.Arrays;

import app.api.repository.PepperRepository;
import app.features.bill.split.FenroTecFragment;
import app.mobile.client.core.features.order.flow.contract.OrderMode;
import app.testing.AppRun;
import app.ui.anim.RxUtils;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.viewbill.ViewBillFragment;
import client.session.SessionStore;
import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ui.tabs.openorjoin.OpenOrJoinFragment;

/**
 * Open a tab at a venue (its reminder shows; a second tab elsewhere leads back to it) and pay the
 * whole bill from the bill screen's checkout; pay for some items of a table's bill with an award;
 * find a bill by its check number.
 */
@RunWith(RobolectricTestRunner.class)
public class BillMainActivityTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void openATabAndPayTheWholeBill() throws Exception {
        TenantApplication app = signedUpWithACard();
        // What a phone's start runs from the manifest: the process lifecycle that the tab reminder follows.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        // The venue page's "Open a tab" button opens the open-or-join screen; opening a tab starts the bill.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        // Each call removes one recorded start, so the loop drains the queue. The later
        // nextStarted on main then returns the bill intent, not the permission request.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The home screen's location-permission request.
        }
        // Opening the venue menu by its id goes straight to the venue page without tapping through
        // home.
        main.navigationCallback.openLocationMenu("loc-riverside");
        AppRun.settle();
        // findButton returns null when no matching button is shown, so a missing "Open a tab"
        // fails here with a NullPointerException.
        findButton(main.getWindow().getDecorView(), "Open a tab").performClick();
        AppRun.settle();
        OpenOrJoinFragment openOrJoin = (OpenOrJoinFragment) main.getSupportFragmentManager().findFragmentById(
                R.id.fragmentContainer);
        assertNotNull(openOrJoin);
        openOrJoin.requireView().findViewById(R.id.openTabContainer).performClick();
        Intent billIntent = AppRun.nextStarted(main);
        assertEquals(BillMainActivity.class.getName(), billIntent.getComponent().getClassName());
        // This order id identifies the tab for the rest of the test.
        String orderId = billIntent.getStringExtra("order_id");

        // A second tab elsewhere is refused with "You already have a tab", whose OK opens the one held.
        main.navigationCallback.openLocationMenu("loc-castle");
        AppRun.settle();
        findButton(main.getWindow().getDecorView(), "Open a tab").performClick();
        AppRun.settle();
        main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView()
                .findViewById(R.id.openTabContainer).performClick();
        AppRun.settle();
        // The refusal dialog is found by its tag. Its first button starts the bill screen again
        // with the id of the tab already held.
        CustomDialogFragment hasTab = (CustomDialogFragment) main.getSupportFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_USER_HAS_TAB_ERROR, hasTab.dialogType);
        hasTab.requireDialog().findViewById(R.id.buttonOne).performClick();
        assertEquals(orderId, AppRun.nextStarted(main).getStringExtra("order_id"));

        // The venue puts two colas and a curry on the tab.
        Caller ann = new Caller(null, app.storageHelper.getSessionId(), null, null);
        // The backend adds two order lines, two colas and one curry, so the order has two items to
        // pay.
        Backend.call(backend -> backend.orders().addItems(ann, orderId, Arrays.asList(
                new OrderV4Item(null, "p-cola", "cat-soft", null, 2, null, null, null, null, null, false),
                new OrderV4Item(null, "p-veg-curry", "cat-mains", null, 1, null, null, null, null, null, false)), null));

        BillMainActivity bill = Robolectric.buildActivity(BillMainActivity.class, billIntent).setup().get();
        AppRun.settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The reminder is read as the big text of the first posted notification.
        assertEquals(app.getString(R.string.notification_tab_reminder_body),
                shadowOf(shadowOf(notifications).getAllNotifications().get(0)).getBigText().toString());
        ViewBillFragment viewBill = (ViewBillFragment) bill.getSupportFragmentManager().findFragmentByTag("ViewBillFragment");
        assertNotNull(viewBill);
        assertEquals("The Riverside", ((TextView) bill.findViewById(R.id.locationNameTv)).getText().toString());
        // £18.90 covers the two colas and the curry together.
        assertEquals("Pay £18.90", ((Button) viewBill.requireView().findViewById(R.id.payBtn)).getText().toString());
        viewBill.requireView().findViewById(R.id.payBtn).performClick();
        AppRun.settle();
        Fragment checkout = bill.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(String.valueOf(checkout), checkout instanceof FenroTecFragment);
        // The tenant's default tip (12.5%) is added.
        assertEquals("Confirm and pay £21.26", ((Button) checkout.requireView().findViewById(R.id.payBtn)).getText().toString());
        // The shown total is £18.90 plus 12.5%, that is £21.2625 shown as £21.26. Paying it should
        // settle the whole tab.
        checkout.requireView().findViewById(R.id.payBtn).performClick();
        AppRun.settle();

        OrderV4 order = Backend.call(backend -> backend.orders().orderById(ann, orderId));
        // Both order lines remain after payment, each marked paid, and the balance is 0 within
        // 0.001.
        assertEquals(2, order.getOrderItems().size());
        for (OrderV4Item item : order.getOrderItems()) {
            assertTrue(item.isPaid());
        }
        assertEquals(0.0, order.getTotals().getBalance(), 0.001);
    }

    @Test
    public void payForTwoItemsOfTableFiveThenSeeWhatIsLeft() throws Exception {
        TenantApplication app = signedUpWithACard();
        // Table 5 at The Riverside holds a bill of £46.60.
        BillMainActivity bill = startPayAtTable(app, "The Riverside", R.id.tableNumberEt, "5");
        ViewBillFragment viewBill = (ViewBillFragment) bill.getSupportFragmentManager().findFragmentByTag("ViewBillFragment");
        assertEquals("Pay £46.60", ((Button) viewBill.requireView().findViewById(R.id.payBtn)).getText().toString());
        viewBill.requireView().findViewById(R.id.splitBtn).performClick();
        AppRun.settle();

        View byItem = bill.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        // rowTitled finds a row by its product name. Tapping Fish & Chips and Onion Rings claims
        // both, £19.50 together.
        AppRun.rowTitled(byItem.findViewById(R.id.mainItemsRv), R.id.productNameTv, "Fish & Chips").performClick();
        AppRun.settle();
        AppRun.rowTitled(byItem.findViewById(R.id.mainItemsRv), R.id.productNameTv, "Onion Rings").performClick();
        AppRun.settle();
        assertEquals("Pay £19.50", ((Button) byItem.findViewById(R.id.confirmBtn)).getText().toString());
        byItem.findViewById(R.id.confirmBtn).performClick();
        AppRun.settle();
        View checkout = bill.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        // £19.50 and the default tip of 12.5%; then less the welcome award's 10%.
        assertEquals("Confirm and pay £21.94", ((Button) checkout.findViewById(R.id.payBtn)).getText().toString());
        AppRun.rowTitled(checkout.findViewById(R.id.awardsPickerRv), R.id.awardNameTv, "Welcome: 10% off").performClick();
        AppRun.settle();
        // Worked through: £19.50 × 1.125 = £21.9375, shown as £21.94. Taking the award's 10% off
        // gives £19.74375, shown as £19.74.
        assertEquals("Confirm and pay £19.74", ((Button) checkout.findViewById(R.id.payBtn)).getText().toString());
        checkout.findViewById(R.id.payBtn).performClick();
        AppRun.settle();

        // Back on the bill after paying, what is left is £46.60 − £19.50 = £27.10.
        viewBill = (ViewBillFragment) bill.getSupportFragmentManager().findFragmentByTag("ViewBillFragment");
        assertEquals("Pay £27.10", ((Button) viewBill.requireView().findViewById(R.id.payBtn)).getText().toString());
    }

    @Test
    public void findABillByItsCheckNumberAlone() throws Exception {
        TenantApplication app = signedUpWithACard();
        // The Market Tavern finds bills by table or check number: check 2001 holds two IPAs and two
        // Fish & Chips.
        BillMainActivity bill = startPayAtTable(app, "The Market Tavern", R.id.checkNumberEt, "2001");
        ViewBillFragment viewBill = (ViewBillFragment) bill.getSupportFragmentManager().findFragmentByTag("ViewBillFragment");
        assertEquals("Pay £44.40", ((Button) viewBill.requireView().findViewById(R.id.payBtn)).getText().toString());
        // Split by item: claim all picks every item.
        viewBill.requireView().findViewById(R.id.splitBtn).performClick();
        AppRun.settle();
        View byItem = bill.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).requireView();
        // Claim all must be enabled. Once every item is claimed, the confirm amount equals the
        // whole bill of £44.40.
        assertTrue(byItem.findViewById(R.id.claimAllBtn).isEnabled());
        byItem.findViewById(R.id.claimAllBtn).performClick();
        AppRun.settle();
        assertEquals("Pay £44.40", ((Button) byItem.findViewById(R.id.confirmBtn)).getText().toString());
    }

    /** A signed-up user on a Wednesday evening, when the venues are open, with a card registered. */
    private static TenantApplication signedUpWithACard() throws Exception {
        TenantApplication app = AppRun.start();
        // The backend clock is fixed before signing up, so every later opening-hours check sees
        // the same moment.
        Backend.get().setClock(Clock.fixed(Instant.parse("2026-12-16T19:00:00Z"), ZoneOffset.UTC));
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // The card the provider's form would hand back, registered as PaymentCardManager does.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The repository is wired to the app's own storageHelper and eventBus, with a new
        // SessionStore.
        new PepperRepository(app.storageHelper, new SessionStore(), app.eventBus, new RxUtils(app.eventBus))
                .addCard(new AddCardRequest("4242", "VISA", "12/39", null, AddCardRequest.Provider.JUDO, "CARD",
                        null, null, null, "card-token-1"), null).blockingGet();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        return app;
    }

    /** What Navigator.openOrderStartPat starts: the user picks the venue, enters a number and gets the bill. */
    private static BillMainActivity startPayAtTable(TenantApplication app, String venue, int field, String number) throws Exception {
        // StartOrderActivity is built in PAT mode straight from the intent createIntent returns,
        // with null for its last two arguments.
        StartOrderActivity start = Robolectric.buildActivity(StartOrderActivity.class,
                StartOrderActivity.Companion.createIntent(app, OrderMode.PAT, null, null)).setup().get();
        AppRun.settle();
        // The manual-entry fragment is found by its tag. The venue is picked from its location
        // list by title before the number goes into the field whose id was passed in.
        View manual = start.getSupportFragmentManager().findFragmentByTag("StartOrderToTableManualFragment").requireView();
        AppRun.rowTitled(manual.findViewById(R.id.locationRv), R.id.titleTv, venue).performClick();
        AppRun.settle();
        ((TextView) manual.findViewById(field)).setText(number);
        manual.findViewById(R.id.doneBtn).performClick();
        // doneBtn must start BillMainActivity, and the bill screen is built from that intent.
        Intent billIntent = AppRun.nextStarted(start);
        assertEquals(BillMainActivity.class.getName(), billIntent.getComponent().getClassName());
        BillMainActivity bill = Robolectric.buildActivity(BillMainActivity.class, billIntent).setup().get();
        AppRun.settle();
        return bill;
    }

    /**
     * Searches depth-first from view in child order and returns the first Button whose text equals
     * text, or null if there is none.
     */
    private static Button findButton(View view, String text) {
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = findButton(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
