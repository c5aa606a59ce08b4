package com.elnono.tenants.tenantname.features.bill.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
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
import app.testing.AppRun;
import app.ui.anim.RxUtils;
import app.viewbill.ViewBillFragment;
import client.session.SessionStore;
import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import ui.tabs.openorjoin.OpenOrJoinFragment;

/** Open a tab at a venue, then pay the whole bill from the bill screen's checkout. */
@RunWith(RobolectricTestRunner.class)
public class BillMainActivityTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void openATabAndPayTheWholeBill() throws Exception {
        TenantApplication app = AppRun.start();
        // A Wednesday evening, when The Riverside is open.
        Backend.get().setClock(Clock.fixed(Instant.parse("2026-12-16T19:00:00Z"), ZoneOffset.UTC));
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // The card the provider's form would hand back, registered as PaymentCardManager does.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        new PepperRepository(app.storageHelper, new SessionStore(), app.eventBus, new RxUtils(app.eventBus))
                .addCard(new AddCardRequest("4242", "VISA", "12/39", null, AddCardRequest.Provider.JUDO, "CARD",
                        null, null, null, "card-token-1"), null).blockingGet();
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();

        // The venue page's "Open a tab" button opens the open-or-join screen; opening a tab starts the bill.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppRun.settle();
        while (shadowOf(main).getNextStartedActivity() != null) {
            // The home screen's location-permission request.
        }
        main.navigationCallback.openLocationMenu("loc-riverside");
        AppRun.settle();
        findButton(main.getWindow().getDecorView(), "Open a tab").performClick();
        AppRun.settle();
        OpenOrJoinFragment openOrJoin = (OpenOrJoinFragment) main.getSupportFragmentManager().findFragmentById(
                R.id.fragmentContainer);
        assertNotNull(openOrJoin);
        openOrJoin.requireView().findViewById(R.id.openTabContainer).performClick();
        Intent billIntent = AppRun.nextStarted(main);
        assertEquals(BillMainActivity.class.getName(), billIntent.getComponent().getClassName());
        String orderId = billIntent.getStringExtra("order_id");

        // The venue puts two colas and a curry on the tab.
        Caller ann = new Caller(null, app.storageHelper.getSessionId(), null, null);
        Backend.call(backend -> backend.orders().addItems(ann, orderId, Arrays.asList(
                new OrderV4Item(null, "p-cola", "cat-soft", null, 2, null, null, null, null, null, false),
                new OrderV4Item(null, "p-veg-curry", "cat-mains", null, 1, null, null, null, null, null, false)), null));

        BillMainActivity bill = Robolectric.buildActivity(BillMainActivity.class, billIntent).setup().get();
        AppRun.settle();
        ViewBillFragment viewBill = (ViewBillFragment) bill.getSupportFragmentManager().findFragmentByTag("ViewBillFragment");
        assertNotNull(viewBill);
        assertEquals("The Riverside", ((TextView) bill.findViewById(R.id.locationNameTv)).getText().toString());
        assertEquals("Pay £18.90", ((Button) viewBill.requireView().findViewById(R.id.payBtn)).getText().toString());
        viewBill.requireView().findViewById(R.id.payBtn).performClick();
        AppRun.settle();
        Fragment checkout = bill.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        assertTrue(String.valueOf(checkout), checkout instanceof FenroTecFragment);
        // The tenant's default tip (12.5%) is added.
        assertEquals("Confirm and pay £21.26", ((Button) checkout.requireView().findViewById(R.id.payBtn)).getText().toString());
        checkout.requireView().findViewById(R.id.payBtn).performClick();
        AppRun.settle();

        OrderV4 order = Backend.call(backend -> backend.orders().orderById(ann, orderId));
        assertEquals(2, order.getOrderItems().size());
        for (OrderV4Item item : order.getOrderItems()) {
            assertTrue(item.isPaid());
        }
        assertEquals(0.0, order.getTotals().getBalance(), 0.001);
    }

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
