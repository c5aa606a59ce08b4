package com.elnono.tenants.tenantname.features.preorder_oc2.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.ssmctech.peppersdk.model.locations.Location;
import com.ssmctech.peppersdk.model.order.OrderScenario;
import com.ssmctech.peppersdk.model.order.OrderV4;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import client.session.SessionStore;
import client.session.backend.Backend;
import client.session.backend.Caller;

import java.util.List;

/** Pre-order (OC2): a logged-in user opens a venue's menu, adds a product, checks out and places the order. */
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

    /** The first row of the list whose texts include the given one. */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (dump(list.getChildAt(i)).contains("'" + text + "'")) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void placesAPreOrderPricedFromTheMenu() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted(boot)).setup().get();
        AppRun.settle();

        // The venue's "Order ahead" opens the OC2 pre-order (Station Coffee House is open around the clock).
        Location station = new SessionStore().getLocation("loc-station").blockingGet();
        main.navigationCallback.openPreOrder(station, null, null);
        Intent preorderIntent = AppRun.nextStarted(main);
        assertEquals(PreOrderOC2Activity.class.getName(), preorderIntent.getComponent().getClassName());
        PreOrderOC2Activity preorder = Robolectric.buildActivity(PreOrderOC2Activity.class, preorderIntent).setup().get();
        AppRun.settle();

        // The menu: tap Americano, then "Add 1 to basket" on its details.
        RecyclerView menu = preorder.findViewById(R.id.menuItemsList);
        View americano = rowWithText(menu, "Americano");
        assertNotNull(dump(menu), americano);
        americano.performClick();
        AppRun.settle();
        preorder.findViewById(R.id.addToBasket).performClick();
        AppRun.settle();

        // Back on the menu, the basket button opens the checkout, which prices the basket with the default tip.
        preorder.findViewById(R.id.incViewBasketButton).performClick();
        AppRun.settle();
        TextView payButton = preorder.findViewById(R.id.payBtn);
        assertTrue(dump(preorder.findViewById(R.id.itemsRv)), dump(preorder.findViewById(R.id.itemsRv)).contains("Americano"));
        assertEquals("Confirm and pay £3.15", payButton.getText().toString());

        // Pay, then confirm the pre-order (Google Pay is the method the checkout picked).
        payButton.performClick();
        AppRun.settle();
        Fragment checkout = preorder.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
        CustomDialogFragment confirm = (CustomDialogFragment) checkout.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_CONFIRM_PREORDER, confirm.dialogType);
        confirm.requireView().findViewById(R.id.buttonOne).performClick();
        AppRun.settle();
        CustomDialogFragment result = (CustomDialogFragment) checkout.getChildFragmentManager().findFragmentByTag("CustomDialogFragment");
        assertEquals(DialogType.DIALOG_PREORDER_SUCCESS_GPAY, result.dialogType);

        // The backend holds the order for the venue: one Americano at the menu's £2.80, plus the £0.35 tip.
        List<OrderV4> orders = Backend.get().orders().openOrders(new Caller(null, app.storageHelper.getSessionId(), null, null),
                false, new OrderScenario[]{OrderScenario.PREORDER}, null);
        assertEquals(1, orders.size());
        OrderV4 order = orders.get(0);
        assertEquals("loc-station", order.getLocationId());
        assertEquals(1, order.getItems().size());
        assertEquals("c-americano", order.getItems().get(0).getProductId());
        assertEquals(1, order.getItems().get(0).getQuantity());
        assertEquals(2.80, order.getItems().get(0).getPrice(), 0.001);
        assertEquals(2.80, order.getTotals().getCost(), 0.001);
        assertTrue(result.bodyText.toString(), result.bodyText.toString().contains("#" + order.getCheckId()));
        assertEquals(3.15, order.getTotals().getTotal(), 0.001);
        assertEquals(0.0, order.getTotals().getBalance(), 0.001);
    }
}
