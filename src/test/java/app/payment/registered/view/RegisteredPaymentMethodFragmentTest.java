/*
 * Runs the payment-method screen end to end: a logged-in user reaches it from Main's settings
 * navigation, adds a card and sees it listed, and has the backend record the card and the top-ups.
 * One test goes through the card-entry activity and returns its result to Main by hand; another
 * replaces the tenant's payment-provider string by reflection, so the screen uses a card dialog
 * instead. The last test feeds push messages to the messaging service, picks the resulting
 * notification and follows its tap intent through Boot into Main. The local texts helper joins
 * every text view's text with a trailing bar, so assertions match whole fields by the bars around
 * them.
 */
package app.payment.registered.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.elnono.tenants.brakspear.R;
import com.elnono.tenants.tenantname.TenantApplication;
import com.elnono.tenants.tenantname.features.main.MainActivity;
import com.elnono.tenants.tenantname.features.startup.boot.BootActivity;
import com.elnono.tenants.tenantname.services.fcm.PepperFcmService;
import com.google.firebase.messaging.RemoteMessage;
import com.ssmctech.peppersdk.model.users.User;
import com.talrono.judokit.android.JudoActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import app.checkout.support.AppResources;
import app.checkout.support.TenantSettingsManager;
import app.testing.AppRun;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import client.session.backend.Backend;
import client.session.backend.Caller;

/**
 * A logged-in user opens the payment-method screen, adds a card through the tenant's card entry
 * (talrono), sees it listed, and tops the balance up with it; a card from a provider that hands the
 * app a token alone is listed with its brand and last four; push messages become notifications.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisteredPaymentMethodFragmentTest {

    @After
    public void tearDown() {
        // Clears the analytics instance so the next test's application can set it up again.
        AppRun.stop();
    }

    @Test
    public void registersACardAndTopsUpTheBalance() throws Exception {
        TenantApplication app = AppRun.start();
        MainActivity main = openPaymentMethodScreen(app);
        RegisteredPaymentMethodFragment screen = AppRun.find(main, RegisteredPaymentMethodFragment.class);
        screen.requireView().findViewById(R.id.addPaymentMethod).performClick();

        // Waits up to about five seconds for the screen to start the card entry, and removes that
        // intent from the queue.
        Intent toCardEntry = AppRun.nextStarted(main);
        assertEquals(JudoActivity.class.getName(), toCardEntry.getComponent().getClassName());
        // Building the card entry from the same intent gives it the extras the screen passed.
        JudoActivity cardEntry = Robolectric.buildActivity(JudoActivity.class, toCardEntry).setup().get();
        View form = cardEntry.getWindow().getDecorView();
        ((EditText) form.findViewWithTag("card_number")).setText("4976 0000 0000 3436");
        ((EditText) form.findViewWithTag("expiry_date")).setText("12/30");
        ((EditText) form.findViewWithTag("cvv")).setText("452");
        form.findViewWithTag("save").performClick();
        // Robolectric does not return activity results by itself; receiveResult matches the
        // original intent to its request and delivers the card entry's result code and data to
        // Main.
        shadowOf(main).receiveResult(toCardEntry, shadowOf(cardEntry).getResultCode(), shadowOf(cardEntry).getResultIntent());
        AppRun.settle();

        // The card is checked on the backend's copy of the user, read under the stored session.
        User held = Backend.get().accounts().currentUser(new Caller(null, app.storageHelper.getSessionId(), null, null));
        assertEquals("3436", held.getCard().getLast4());
        assertEquals("VISA", held.getCard().getType());
        View shown = screen.requireView();
        assertEquals(View.VISIBLE, shown.findViewById(R.id.registeredPaymentMethodContainer).getVisibility());
        // The local texts adds a bar after each text, hidden views included, so the bars around
        // "12/30" rule out a partial match.
        String listed = texts(shown.findViewById(R.id.cardLayout));
        assertTrue(listed, listed.contains("VISA|•••• •••• •••• 3436|") && listed.contains("|12/30|"));

        // This tenant pays as it goes (PAYG): the screen offers no auto top-up switch, and the
        // top-up-now button lives in dialogs reached only through it, so the presenter is called.
        assertEquals(View.GONE, shown.findViewById(R.id.autoTopupSwitch).getVisibility());
        screen.presenter.onTopUpNowClicked();
        AppRun.settle();

        held = Backend.get().accounts().currentUser(new Caller(null, app.storageHelper.getSessionId(), null, null));
        // The user is new, so the balance equals the single top-up of 10.0 shown as £10.00 below.
        assertEquals(10.0, held.getBalance(), 0.001);
        CustomDialogFragment dialog = AppRun.find(main, CustomDialogFragment.class);
        assertEquals(DialogType.DIALOG_TOP_UP_SUCCESS, dialog.dialogType);
        assertTrue(texts(dialog.requireView()).contains("£10.00 has been added to your balance."));

        // A top-up that the backend doesn't answer in time gets its own message.
        dialog.dismiss();
        // From here on the backend stops answering in time, so the next top-up takes the time-out
        // path.
        Backend.get().setTimingOut(true);
        screen.presenter.onTopUpNowClicked();
        AppRun.settle();
        // find returns the first CustomDialogFragment still in the activity's manager, here the
        // time-out dialog.
        assertEquals(DialogType.DIALOG_TOP_UP_TIME_OUT, AppRun.find(main, CustomDialogFragment.class).dialogType);
    }

    @Test
    public void aCardRegisteredByItsTokenAloneShowsItsBrandAndLastFour() throws Exception {
        TenantApplication app = AppRun.start();
        // A tenant whose provider is torbetix: its card form hands the app a session token, nothing more.
        AppResources torbetix = new AppResources(app) {
            @Override
            public String getString(int id) {
                // Only the payments_provider string is replaced; every other id is read as before.
                return id == R.string.payments_provider ? "TORBETIX" : super.getString(id);
            }
        };
        // The resource manager is swapped on the settings manager before the screen opens, so the
        // provider read when adding a card is TORBETIX.
        Field resources = TenantSettingsManager.class.getField("resourceManager");
        resources.setAccessible(true);
        resources.set(app.configDataManager, torbetix);
        MainActivity main = openPaymentMethodScreen(app);
        RegisteredPaymentMethodFragment screen = AppRun.find(main, RegisteredPaymentMethodFragment.class);
        screen.requireView().findViewById(R.id.addPaymentMethod).performClick();
        AppRun.settle();

        View form = ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("GetTorbetixCardFragment"))
                .requireDialog().getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.cardNumberEt)).setText("5555 5555 5555 4444");
        ((EditText) form.findViewById(R.id.expEt)).setText("12/30");
        ((EditText) form.findViewById(R.id.cvvEt)).setText("123");
        // Lets work posted by the text changes run before the add button is clicked.
        AppRun.settle();
        form.findViewById(R.id.addCardBtn).performClick();
        AppRun.settle();

        // The backend learnt the card from torbetix.
        String listed = texts(screen.requireView().findViewById(R.id.cardLayout));
        // The brand and last four shown are the ones the backend learnt for this card.
        assertTrue(listed, listed.contains("MASTERCARD|•••• •••• •••• 4444|") && listed.contains("|12/30|"));
    }

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheAppOnIt() throws Exception {
        TenantApplication app = AppRun.start();
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");

        // No screen of the app is showing, so each message becomes a system notification.
        for (String message : new String[] {"Your table is ready", "Happy hour starts at six"}) {
            // Each message gets its own bundle with the message text and the type the service
            // reads, and its own newly created service.
            Bundle push = new Bundle();
            push.putString("message", message);
            push.putString("pepper-type", "message");
            Robolectric.buildService(PepperFcmService.class).create().get().onMessageReceived(new RemoteMessage(push));
        }
        AppRun.settle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = null;
        // The last notification whose content text matches wins; if none matches, notification
        // stays null and the next line throws.
        for (Notification each : shadowOf(notifications).getAllNotifications()) {
            if ("Your table is ready".contentEquals(shadowOf(each).getContentText())) {
                notification = each;
            }
        }
        // The notification's title is the app's display name, not the message.
        assertEquals(app.getString(R.string.app_displayName), shadowOf(notification).getContentTitle().toString());

        // Tapping the first starts the app, which opens Main showing that message.
        Intent tapped = shadowOf(notification.contentIntent).getSavedIntent();
        // Boot is built with the tapped notification's intent, then nextStarted waits for the Main
        // it starts.
        Intent toMain = AppRun.nextStarted(Robolectric.buildActivity(BootActivity.class, tapped).setup().get());
        assertEquals(MainActivity.class.getName(), toMain.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        AppRun.settle();
        CustomDialogFragment dialog = AppRun.find(main, CustomDialogFragment.class);
        assertEquals(DialogType.DIALOG_MESSAGE, dialog.dialogType);
        // The bars around the text make sure a whole text view reads the first message.
        assertTrue(texts(dialog.requireDialog().getWindow().getDecorView()).contains("|Your table is ready|"));
    }

    /** A signed-up user goes from Boot to Main and opens the payment-method screen. */
    private static MainActivity openPaymentMethodScreen(TenantApplication app) throws Exception {
        AppRun.signUpAndLogIn(app, "ann@example.com", "s3cret-Pass");
        MainActivity main = AppRun.openMain();
        // getNextStartedActivity removes each intent it returns, so the empty loop drains the
        // queue; later waits then see only new starts.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // what Main asked for at its start (the location permission)
        }
        // Opens the settings screen, which is the payment-method screen here.
        main.navigationCallback.openSetting(false);
        AppRun.settle();
        return main;
    }

    /**
     * A text view returns only its own text plus a bar; a group joins its children's results depth
     * first; any other view gives an empty string; visibility is not checked.
     */
    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
