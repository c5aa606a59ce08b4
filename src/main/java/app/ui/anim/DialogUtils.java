/*
 * Static helpers for dialogs and windows. Every path that shows a dialog goes through showDialog,
 * which uses the dialog's simple class name as its fragment tag, so two dialogs of the same class
 * share a tag. Message dialogs are CustomDialogFragment instances of type DIALOG_MESSAGE. Keyboard
 * calls forward to ViewUtils, and the bar heights are read by name from the platform's own dimen
 * resources.
 */
package app.ui.anim;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.ui.base.optional.ViewUtils;
import app.ui.dialog.custom.CustomDialogFragment;
import app.ui.dialog.custom.DialogType;

/**
 * Showing and dismissing dialogs, message dialogs, the soft keyboard (ViewUtils does that work)
 * and the heights of the system bars.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    /**
     * Shows the dialog in the given manager, tagged with its class name.
     */
    public static void showDialog(DialogFragment dialog, FragmentManager fragmentManager) {
        // DialogFragment.show commits a transaction, which throws IllegalStateException once the
        // manager has saved its state; dismissAll avoids that on the dismiss side by allowing
        // state loss.
        dialog.show(fragmentManager, dialog.getClass().getSimpleName());
    }

    /**
     * An alias of showDialog with the same tagging.
     */
    public static void show(DialogFragment dialog, FragmentManager fragmentManager) {
        showDialog(dialog, fragmentManager);
    }

    /**
     * A message dialog with the default title and an OK button.
     */
    public static void showMessage(CharSequence message, FragmentManager fragmentManager) {
        showMessage(message, fragmentManager, null);
    }

    /**
     * As above; the OK button runs the listener (if any) before the dialog closes.
     */
    public static void showMessage(CharSequence message, FragmentManager fragmentManager, View.OnClickListener listener) {
        CustomDialogFragment dialog = CustomDialogFragment.newInstance(DialogType.DIALOG_MESSAGE, message);
        dialog.setFirstButtonListener(listener);
        showDialog(dialog, fragmentManager);
    }

    public static void showTitledMessage(CharSequence message, CharSequence title, FragmentManager fragmentManager) {
        // newInstance takes the title before the message, while this method takes the message
        // first.
        showDialog(CustomDialogFragment.newInstance(DialogType.DIALOG_MESSAGE, title, message), fragmentManager);
    }

    /**
     * The same as showTitledMessage, with the title first.
     */
    public static void showMessageDialog(CharSequence title, CharSequence message, FragmentManager fragmentManager) {
        showTitledMessage(message, title, fragmentManager);
    }

    /**
     * Dismisses every dialog the activity's fragment manager shows.
     */
    public static void dismissAll(FragmentActivity activity) {
        // getFragments lists only this manager's own fragments, so dialogs shown through a child
        // fragment manager stay open. dismissAllowingStateLoss lets this run even after the
        // activity's state is saved.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment) {
                ((DialogFragment) fragment).dismissAllowingStateLoss();
            }
        }
    }

    /**
     * A closed dialog takes its keyboard with it.
     */
    public static void onDialogClosed(Activity activity) {
        // The only work done when a dialog closes is hiding the keyboard.
        hideKeyboard(activity);
    }

    public static void hideKeyboard(Activity activity) {
        ViewUtils.hideKeyboard(activity);
    }

    public static void showKeyboard(View view) {
        ViewUtils.showKeyboard(view);
    }

    /**
     * The status bar's height in pixels, 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        // The lookup uses the name, the "dimen" type and the android package; an id of 0 means the
        // system has no such resource.
        return systemDimension(context, "status_bar_height");
    }

    /**
     * The status and navigation bars' heights together, in pixels.
     */
    public static int getSystemBarsHeight(Context context) {
        // Both values are read from resources, not measured on screen, so the sum reflects the
        // resource values rather than what is currently drawn.
        return getStatusBarHeight(context) + systemDimension(context, "navigation_bar_height");
    }

    private static int systemDimension(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "dimen", "android");
        // getDimensionPixelSize rounds to whole pixels; for example, 25dp at density 2.625 is
        // 65.625 and gives 66.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
