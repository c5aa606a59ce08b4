/*
 * Drives a signed-up user through MainActivity. One test redeems a voucher code from the account
 * menu, then checks the award on home and the receipt text in the redemption's email. The other
 * presses a coffee stamp card with a simulated three-finger stamp until it is full, switches the
 * dialog to redeeming with a real tap and checks that the card empties. Direct SessionStore calls
 * swap the main-thread scheduler for trampoline around blockingGet and reset it straight after.
 * Card points are always read back from Backend through coffeeCard, never from the screen.
 */
package app.voucher.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.ssmctech.peppersdk.model.awards.Award;
import com.ssmctech.peppersdk.model.events.Action;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import client.session.SessionStore;
import client.session.backend.Backend;
import client.session.backend.Caller;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A logged-in user opens the voucher screen from the account menu and redeems the PUDDING voucher;
 * home's rewards row then shows its award and the history its receipt.
 */
@RunWith(RobolectricTestRunner.class)
public class VoucherRedeemTest {

    @After
    public void tearDown() {
        AppRun.stop();
    }

    @Test
    public void redeemedVoucherShowsItsRewardOnHome() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        // The user has agreed to share data, so refreshing home does not open the consent screen.
        UpdateUserDetailsRequest consent = new UpdateUserDetailsRequest();
        consent.setHasAgreedToShareData(true);
        // With the main-thread scheduler set to trampoline, work SessionStore hands to the main
        // thread runs inline. blockingGet can then return instead of waiting on a looper that this
        // same thread would have to run.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        new SessionStore().updateUserDetails(consent, null).blockingGet();
        // Resetting at once keeps the screens that follow on the normal main-thread scheduler.
        RxAndroidPlugins.reset();
        MainActivity main = AppRun.openMain();
        // The retry button reloads home so it picks up the consent just stored. Before redeeming,
        // home shows the points card but not the dessert award.
        main.findViewById(R.id.retryBtn).performClick();
        AppRun.settle();
        List<String> home = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(home.toString(), home.contains("Riverside Points"));
        assertFalse(home.contains("Free dessert"));

        // Account (the avatar), then its Vouchers entry.
        main.findViewById(R.id.avatar).performClick();
        AppRun.settle();
        RecyclerView sections = main.findViewById(R.id.accountSectionsRv);
        // A RecyclerView creates its rows only during a layout pass, so without measuring and
        // laying it out here the loop would see no children. A height of up to 5000 pixels leaves
        // room for every section.
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        sections.layout(0, 0, 1080, 5000);
        // Every row whose texts include "Vouchers" is clicked; the loop does not stop at the first
        // match.
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (AppRun.texts(sections.getChildAt(i)).contains("Vouchers")) {
                sections.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
        VoucherFragment voucher = (VoucherFragment) main.fragmentNavigationManager.getTopFragment();
        TextView code = voucher.requireView().findViewById(R.id.voucherCode);
        View submit = voucher.requireView().findViewById(R.id.submit);
        // Submit stays disabled while the code field is empty and enables once text is typed.
        assertFalse(submit.isEnabled());
        code.setText("PUDDING");
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRun.settle();

        // The result dialog is the voucher screen's first child fragment. A successful redemption
        // also empties the code field.
        CustomDialogFragment dialog = (CustomDialogFragment) voucher.getChildFragmentManager().getFragments().get(0);
        assertEquals("Voucher redeemed", ((TextView) dialog.requireView().findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("", code.getText().toString());
        dialog.requireView().findViewById(R.id.buttonOne).performClick();
        AppRun.settle();

        home = AppRun.texts(main.getWindow().getDecorView());
        assertTrue(home.toString(), home.contains("Free dessert"));

        // The redemption in the history: its receipt names the venue that issues the voucher and the VAT number.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The newest action, at index 0, is taken to be the redemption just made.
        Action redemption = new SessionStore().getActions(null, null, true).blockingGet().getActions().get(0);
        RxAndroidPlugins.reset();
        main.navigationCallback.openAction(redemption);
        AppRun.settle();
        main.findViewById(R.id.emailButton).performClick();
        // The intent the email button starts carries the email intent itself in EXTRA_INTENT, and
        // that inner intent holds the receipt text.
        Intent email = AppRun.nextStarted(main).getParcelableExtra(Intent.EXTRA_INTENT);
        String receipt = email.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(receipt, receipt.startsWith("Thanks for visiting Riverside Inns, The Market Tavern\n"));
        assertTrue(receipt, receipt.endsWith("VAT #GB 123 4567 89"));
    }

    @Test
    public void aFullCardIsRedeemedWithTheStampAfterSwitchingMode() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = AppRun.openMain();
        // The Caller carries the logged-in user's session id, so coffeeCard reads that user's
        // awards.
        Caller ann = new Caller(null, app.storageHelper.getSessionId(), null, null);
        main.navigationCallback.showAwardSummary(coffeeCard(ann));
        AppRun.settle();
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("AwardStampDialogFragment");
        // A stamp pressed with several fingers adds one stamp; seven more fill the card.
        press(dialog.requireView().findViewById(R.id.stampView));
        assertEquals(1, coffeeCard(ann).getPoints());
        for (int i = 1; i < 8; i++) {
            press(dialog.requireView().findViewById(R.id.stampView));
        }
        assertEquals(8, coffeeCard(ann).getPoints());

        // On a phone's screen the switch button shows below the stamp area; a tap there moves to redeeming.
        View screen = dialog.requireDialog().getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        screen.layout(0, 0, screen.getMeasuredWidth(), screen.getMeasuredHeight());
        View button = screen.findViewById(R.id.switchModeButton);
        int[] at = new int[2];
        button.getLocationInWindow(at);
        // Touches go through the decor view at the button's centre, found from its window position
        // plus half its size. They therefore reach whatever view lies at that point, rather than
        // calling performClick on the button directly.
        float x = at[0] + button.getWidth() / 2f, y = at[1] + button.getHeight() / 2f;
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.settle();
        press(screen.findViewById(R.id.stampView));
        // In redeem mode the same press spends the full card's eight points, leaving 0.
        assertEquals(0, coffeeCard(ann).getPoints());
    }

    /** Station Coffee House's till stamp touches at three points; they come down and lift one by one. */
    private static void press(View stampView) throws InterruptedException {
        // Pointer p always has id p and takes its coordinates from row p.
        float[][] stamp = {{100, 100}, {150, 150}, {200, 100}};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_DOWN,
                MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_POINTER_UP, MotionEvent.ACTION_UP};
        // Pointers listed in each event: fingers land one per event up to three, then lift in
        // reverse order. Each POINTER_UP event still lists the finger that is lifting.
        int[] touching = {1, 2, 3, 3, 2, 1};
        for (int i = 0; i < actions.length; i++) {
            MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[touching[i]];
            MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[touching[i]];
            for (int p = 0; p < touching[i]; p++) {
                ids[p] = new MotionEvent.PointerProperties();
                ids[p].id = p;
                at[p] = new MotionEvent.PointerCoords();
                at[p].x = stamp[p][0];
                at[p].y = stamp[p][1];
            }
            // The pointer index sits above ACTION_POINTER_INDEX_SHIFT and always names the last
            // listed pointer. In event 2, two pointers give index 1, the finger landing; in event
            // 4, three give index 2, the finger lifting. With one pointer the index is 0, so DOWN
            // and UP are unchanged.
            int action = actions[i] | ((touching[i] - 1) << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
            // Down time 0 with event time i keeps the six events in order as one gesture. The
            // remaining arguments set no meta or button state, precision 1, and zero for device,
            // edge flags, source and flags.
            stampView.dispatchTouchEvent(MotionEvent.obtain(0, i, action, touching[i], ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        AppRun.settle();
    }

    private static Award coffeeCard(Caller caller) {
        // Scans the caller's awards fresh from Backend for the id award-coffee-card and fails the
        // test if none matches.
        for (Award award : Backend.get().loyalty().awards(caller).getAwards()) {
            if ("award-coffee-card".equals(award.get_id())) {
                return award;
            }
        }
        throw new AssertionError("No coffee card");
    }
}
