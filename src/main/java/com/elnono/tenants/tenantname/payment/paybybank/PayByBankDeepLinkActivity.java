/*
 * Turns a bank-app deep link into a bus event and closes itself. Links whose URI contains the
 * pay-by-bank deep link scheme are posted as an IntentEvent on the Otto bus, and a 100 ms timer is
 * armed to finish the activity. If the bus reports that post as a DeadEvent and a bank result URL
 * is stored, the timer is cancelled and an error dialog is shown instead. The activity is
 * registered on the bus from creation to destruction.
 */
package com.elnono.tenants.tenantname.payment.paybybank;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;

import app.api.AppEvents.IntentEvent;
import com.app.platform.core.payment.paybybank.PayByBankHelper;
import app.util.format.AppNameFormatter;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;
import app.ui.anim.DialogUtils;
import com.elnono.tenants.brakspear.R;
import com.squareup.otto.Bus;
import com.squareup.otto.DeadEvent;
import com.squareup.otto.Subscribe;

import javax.inject.Inject;

import dagger.android.support.DaggerAppCompatActivity;

public final class PayByBankDeepLinkActivity extends DaggerAppCompatActivity {
    @Inject
    public Bus bus;
    /**
     * Set when a matching link is posted and cleared only by the dead-event error path; the
     * timeout finishes the activity only while it is still set.
     */
    public boolean awaitingBankResult;
    public final Handler timeoutHandler = new Handler();
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (awaitingBankResult) finish(); // finish with no success nor failure
        }
    };

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering before handling the launch intent lets this activity receive the DeadEvent
        // from its own first post.
        bus.register(this);
        handleDeepLink();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // The new intent is passed in directly because getIntent() keeps returning the original
        // launch intent unless setIntent is called.
        handleDeepLink(intent);
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        bus.unregister(this);
    }

    private void handleDeepLink() {
        handleDeepLink(getIntent());
    }

    public final void handleDeepLink(Intent intent) {
        if (intent == null) return;
        Uri uri = intent.getData();
        if (uri == null) return;

        String uriStr = uri.toString();
        // This is a substring match, so the scheme may appear anywhere in the URI string.
        if (uriStr.contains(PayByBankHelper.INSTANCE.getDeepLinkScheme(getResources()))) {
            awaitingBankResult = true;
            timeoutHandler.postDelayed(timeoutRunnable, 100);
            bus.post(new IntentEvent(intent)); // publish intent
        }
    }

    @Subscribe
    public final void onDeadEvent(@NonNull DeadEvent event) {
        // Otto wraps events that had no subscriber in a DeadEvent; only an unhandled IntentEvent
        // with a stored bank result URL switches to the error dialog.
        if (event.event instanceof IntentEvent) {
            String uri = PayByBankHelper.INSTANCE.getBankResultUrl(this);
            if (uri != null) {
                awaitingBankResult = false;
                timeoutHandler.removeCallbacks(timeoutRunnable);
                showError(uri);
            }
        }
    }

    public final void showError(@NonNull String message) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(
                DialogType.DIALOG_REST_ERROR,
                getString(R.string.error_pay_by_bank_error, AppNameFormatter.INSTANCE.format(message))
        );

        //set listeners
        dialog.setCancelable(false);
        // The dialog is not cancelable, so this button is the only way to dismiss it, and it
        // closes the activity.
        dialog.setFirstButtonListener(view -> finish());

        //add to fragment manager
        DialogUtils.show(dialog, getSupportFragmentManager());
    }

}
