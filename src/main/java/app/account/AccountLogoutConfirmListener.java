/*
 * Stateless singleton click listener for the logout dialog's second button; it only logs that the
 * user cancelled the logout.
 */
package app.account;

import android.view.View;

import app.checkout.support.AnalyticsManager;

public final class AccountLogoutConfirmListener implements View.OnClickListener {

    public static final AccountLogoutConfirmListener INSTANCE = new AccountLogoutConfirmListener();

    public final void onClick(View view) {
        AnalyticsManager.getInstance().logUserLogoutCanceled();
    }
}
