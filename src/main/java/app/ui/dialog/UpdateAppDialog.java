/*
 * Asks the user to update the app, in a blocking or optional form chosen by the mustUpdate
 * argument when onCreateDialog runs. Both forms send the user to the store listing for this
 * package, and the blocking form can only be left by closing the app. The dismiss listener is held
 * on the instance, not in the arguments, and is told of dismissal when set.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.elnono.tenants.brakspear.R;

import app.checkout.support.TenantSettingsManager;
import app.util.format.AppNameFormatter;

import dagger.android.support.DaggerAppCompatDialogFragment;

import javax.inject.Inject;

public class UpdateAppDialog extends DaggerAppCompatDialogFragment {

    @Inject
    public TenantSettingsManager configManager;
    public DismissListener dismissListener;

    public static UpdateAppDialog newInstance(boolean mustUpdate, DismissListener dismissListener) {
        UpdateAppDialog dialog = new UpdateAppDialog();
        Bundle args = new Bundle();
        args.putBoolean("mustUpdate", mustUpdate);
        dialog.setArguments(args);
        // The listener is not in the arguments, so a dialog recreated from saved state has none;
        // onDismiss allows for null.
        dialog.setDismissListener(dismissListener);
        return dialog;
    }

    public final void openStore() {
        String appPackageName = getContext().getPackageName();
        try {
            // Tries the store app's market URI first and falls back to the web listing if no
            // activity handles it.
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    private void onExitClicked(DialogInterface dialog, int which) {
        // The must-update dialog's other button finishes the activity and ends the process.
        getActivity().finish();
        System.exit(0);
    }

    private void bindMustUpdateButtons(AlertDialog alertDialog, DialogInterface dialog) {
        // Bound in the show listener because AlertDialog has its buttons only once shown.
        // Replacing the click listener keeps the dialog open after opening the store, instead of
        // the default dismiss.
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(this::onMustUpdateClicked);
    }

    private void bindShouldUpdateButtons(AlertDialog alertDialog, DialogInterface dialog) {
        Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        positiveButton.setOnClickListener(this::onUpdateClicked);
    }

    private void onMustUpdateClicked(View v) {
        openStore();
    }

    private void onUpdateClicked(View v) {
        openStore();
    }

    public final void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public final Dialog createMustUpdateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this.getContext())
                .setMessage(getString(R.string.must_update_version, AppNameFormatter.format(configManager.getAppDisplayName())))
                .setPositiveButton(R.string.update, null)
                .setNegativeButton(R.string.later, this::onExitClicked)
                .create();
        alertDialog.setOnShowListener(dialogInterface -> bindMustUpdateButtons(alertDialog, dialogInterface));

        return alertDialog;
    }

    public final Dialog createShouldUpdateDialog() {
        AlertDialog alertDialog = new AlertDialog.Builder(this.getContext())
                .setMessage(getString(R.string.should_update_version, AppNameFormatter.format(configManager.getAppDisplayName())))
                .setNeutralButton(R.string.later, null)
                .setPositiveButton(R.string.update, null)
                .create();
        // The neutral button keeps its null listener, so it just dismisses; only the update button
        // is rewired.
        alertDialog.setOnShowListener(dialogInterface -> bindShouldUpdateButtons(alertDialog, dialogInterface));

        return alertDialog;
    }

    public final boolean isMustUpdate() {
        // A missing arguments key defaults to the optional form.
        return getArguments().getBoolean("mustUpdate", false);
    }

    public Dialog onCreateDialog(Bundle savedInstance) {
        return isMustUpdate() ? createMustUpdateDialog() : createShouldUpdateDialog();
    }

    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismissed(dialog);
        }
        // The listener runs before the base class handles the dismissal.
        super.onDismiss(dialog);
    }

    public interface DismissListener {
        void onDismissed(DialogInterface dialogInterface);
    }

}
