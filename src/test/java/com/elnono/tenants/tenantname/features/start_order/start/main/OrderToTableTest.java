/*
 * Tests order to table through two entry points: the manual picker of venue and table, and an NFC
 * table tag caught as a deep link. Both pass the start-order screen and its OTT confirmation
 * dialog and end in the OC2 menu, whose intent carries the table. The manual test goes on to pay
 * and reads the backend's ORDER_TO_TABLE orders. tapFirstButton checks the dialog type before
 * pressing its first button.
 */
package com.elnono.tenants.tenantname.features.start_order.start.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.deeplinks.DeepLinkCatcherActivity;
import com.elnono.tenants.tenantname.features.preorder_oc2.main.PreOrderOC2Activity;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;

import java.util.List;

import app.mobile.client.core.features.order.flow.contract.OrderMode;
import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import client.session.backend.Backend;
import client.session.backend.Caller;

/**
 * Order to a table: the user picks a nearby venue and enters a table, the OC2 menu opens for that
 * table, a product goes into the basket and the checkout pays; the backend then holds the order.
 * A venue's table tag opens the menu for its table.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderToTableTest {

    @After
    public void tearDown() {
        // Stops the app run so each test starts without the previous one's state.
        AppRun.stop();
    }

    @Test
    public void ordersAnAmericanoToTableTwelve() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);

        // What Navigator.openOrderStartOtt starts. Station Coffee House is open around the clock.
        StartOrderActivity start = Robolectric.buildActivity(StartOrderActivity.class,
                StartOrderActivity.Companion.createIntent(app, OrderMode.OTT, null, null)).setup().get();
        AppRun.settle();
        View manual = start.getSupportFragmentManager().findFragmentByTag("StartOrderToTableManualFragment").requireView();
        // The venue row is clicked before the table number is typed, and done is pressed only
        // after both are set.
        AppRun.rowTitled(manual.findViewById(R.id.locationRv), R.id.titleTv, "Station Coffee House").performClick();
        ((TextView) manual.findViewById(R.id.tableNumberEt)).setText("12");
        AppRun.settle();
        manual.findViewById(R.id.doneBtn).performClick();
        AppRun.settle();
        // Pressing done raises the confirmation dialog, and its first button confirms the start of
        // the order.
        tapFirstButton(start.getSupportFragmentManager(), DialogType.DIALOG_CONFIRM_OTT_START);

        Intent menuIntent = AppRun.nextStarted(start);
        assertEquals(PreOrderOC2Activity.class.getName(), menuIntent.getComponent().getClassName());
        PreOrderOC2Activity menu = Robolectric.buildActivity(PreOrderOC2Activity.class, menuIntent).setup().get();
        AppRun.settle();
        AppRun.rowTitled(menu.findViewById(R.id.menuItemsList), R.id.title, "Americano").performClick();
        AppRun.settle();
        // An Americano has nothing to choose: it opens the quick add.
        menu.getSupportFragmentManager().findFragmentByTag("SimpleProductOC2Dialog").requireView().findViewById(R.id.addToBasket).performClick();
        AppRun.settle();
        ((View) menu.findViewById(R.id.viewBasketButton).getParent()).performClick();
        AppRun.settle();

        // The checkout shows the table typed on the start screen, carried through the menu intent.
        assertEquals("Table 12", ((TextView) menu.findViewById(R.id.tableNumberTv)).getText().toString());
        menu.findViewById(R.id.payBtn).performClick();
        AppRun.settle();
        Fragment checkout = menu.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        tapFirstButton(checkout.getChildFragmentManager(), DialogType.DIALOG_CONFIRM_OTT);
        AppRun.settle();
        assertEquals(DialogType.DIALOG_OTT_SUCCESS_GPAY,
                ((CustomDialogFragment) checkout.getChildFragmentManager().findFragmentByTag("CustomDialogFragment")).dialogType);

        List<OrderV4> open = Backend.get().orders().openOrders(
                new Caller(null, app.storageHelper.getSessionId(), null, null), false,
                new OrderScenario[]{OrderScenario.ORDER_TO_TABLE}, null);
        assertEquals(1, open.size());
        OrderV4 order = open.get(0);
        assertEquals("loc-station", order.getLocationId());
        // The backend stores the table as the order's delivery location, as the string "12".
        assertEquals("12", order.getDeliveryLocation());
        assertEquals(1, order.getItems().size());
        assertEquals("Americano", order.getItems().get(0).getTitle());
        assertEquals(1, order.getItems().get(0).getQuantity());

        // Opened again for the table, the menu offers the order under "Recent orders" in its categories sheet.
        PreOrderOC2Activity again = Robolectric.buildActivity(PreOrderOC2Activity.class, menuIntent).setup().get();
        AppRun.settle();
        AppRun.rowTitled(again.findViewById(R.id.categoriesRecyclerView), R.id.titleTv, "Recent orders");
    }

    @Test
    public void aTableTagOpensTheMenuForItsTable() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // The NFC feature is switched on both in the package manager and in the default adapter
        // before the tag is delivered.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);

        // The phone reads Station Coffee House's order-to-table tag on table 7.
        NdefMessage tag = new NdefMessage(NdefRecord.createUri("tenantapp://ott"), NdefRecord.createMime("application/json",
                "{\"locationId\":\"loc-station\",\"locationName\":\"Station Coffee House\",\"deliveryLocation\":\"7\"}"
                        .getBytes(StandardCharsets.UTF_8)));
        Robolectric.buildActivity(DeepLinkCatcherActivity.class, new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED)
                .putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {tag})).setup();
        Intent started;
        // Started activities are drained in order until the start-order screen is found, skipping
        // Main, which the link starts first.
        do {
            // The link starts Main, with the start-order screen over it.
            started = shadowOf(app).getNextStartedActivity();
        } while (!StartOrderActivity.class.getName().equals(started.getComponent().getClassName()));
        StartOrderActivity start = Robolectric.buildActivity(StartOrderActivity.class, started).setup().get();
        AppRun.settle();
        tapFirstButton(start.getSupportFragmentManager(), DialogType.DIALOG_CONFIRM_OTT_START);

        Intent menuIntent = AppRun.nextStarted(start);
        assertEquals(PreOrderOC2Activity.class.getName(), menuIntent.getComponent().getClassName());
        // The tag's deliveryLocation "7" reaches the menu as the "tableId" extra.
        assertEquals("7", menuIntent.getStringExtra("tableId"));
    }

    /**
     * Finds the dialog by its shared tag, asserts it is the expected type so that the wrong dialog
     * is never confirmed, then clicks buttonOne.
     */
    private static void tapFirstButton(FragmentManager fragments, DialogType type) {
        CustomDialogFragment dialog = (CustomDialogFragment) fragments.findFragmentByTag("CustomDialogFragment");
        assertEquals(type, dialog.dialogType);
        dialog.getDialog().findViewById(R.id.buttonOne).performClick();
    }
}
