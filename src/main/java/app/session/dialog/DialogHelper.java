/*
 * One static helper builds the times-up CustomDialogFragment, wires its two buttons to the
 * optional callbacks and shows it through DialogUtils, which tags the dialog with its class name.
 */
package app.session.dialog;

import androidx.fragment.app.FragmentManager;

import app.ui.anim.DialogUtils;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

/**
 * Dialogs of the session's idle timeout.
 */
public final class DialogHelper {

    /**
     * Static helpers only; the class is never instantiated.
     */
    private DialogHelper() {
    }

    /**
     * The "time's up" dialog: OK runs onOk, Close runs onClose; either may be null, and then the
     * button only closes the dialog. Back presses and outside touches don't close it.
     */
    public static void showTimesUpDialog(FragmentManager fragmentManager, Runnable onOk, Runnable onClose) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_TIMES_UP);
        if (onOk != null) {
            dialog.setFirstButtonListener(view -> onOk.run());
        }
        if (onClose != null) {
            dialog.setSecondButtonListener(view -> onClose.run());
        }
        // Set before the dialog is shown, so the setting is in force from the moment it appears.
        dialog.setCancelable(false);
        DialogUtils.showDialog(dialog, fragmentManager);
    }
}
