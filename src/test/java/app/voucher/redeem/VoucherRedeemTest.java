package app.voucher.redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.ssmctech.peppersdk.model.users.UpdateUserDetailsRequest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import client.session.SessionStore;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * A logged-in user opens the voucher screen from the account menu and redeems the PUDDING voucher;
 * home's rewards row then shows its award.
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
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        new SessionStore().updateUserDetails(consent, null).blockingGet();
        RxAndroidPlugins.reset();
        BootActivity boot = Robolectric.buildActivity(BootActivity.class).setup().get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, AppRun.nextStarted(boot)).setup().get();
        AppRun.settle();
        main.findViewById(R.id.retryBtn).performClick();
        AppRun.settle();
        List<String> home = texts(main.getWindow().getDecorView());
        assertTrue(home.toString(), home.contains("Riverside Points"));
        assertFalse(home.contains("Free dessert"));

        // Account (the avatar), then its Vouchers entry.
        main.findViewById(R.id.avatar).performClick();
        AppRun.settle();
        RecyclerView sections = main.findViewById(R.id.accountSectionsRv);
        sections.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        sections.layout(0, 0, 1080, 5000);
        for (int i = 0; i < sections.getChildCount(); i++) {
            if (texts(sections.getChildAt(i)).contains("Vouchers")) {
                sections.getChildAt(i).performClick();
            }
        }
        AppRun.settle();
        VoucherFragment voucher = (VoucherFragment) main.fragmentNavigationManager.getTopFragment();
        TextView code = voucher.requireView().findViewById(R.id.voucherCode);
        View submit = voucher.requireView().findViewById(R.id.submit);
        assertFalse(submit.isEnabled());
        code.setText("PUDDING");
        assertTrue(submit.isEnabled());
        submit.performClick();
        AppRun.settle();

        CustomDialogFragment dialog = (CustomDialogFragment) voucher.getChildFragmentManager().getFragments().get(0);
        assertEquals("Voucher redeemed", ((TextView) dialog.requireView().findViewById(R.id.dialogTitle)).getText().toString());
        assertEquals("", code.getText().toString());
        dialog.requireView().findViewById(R.id.buttonOne).performClick();
        AppRun.settle();

        home = texts(main.getWindow().getDecorView());
        assertTrue(home.toString(), home.contains("Free dessert"));
    }

    private static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
