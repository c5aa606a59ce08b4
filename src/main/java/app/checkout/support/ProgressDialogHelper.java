/*
 * Builds TextDialog progress dialogs for a BaseActivity from string resource ids, with a title, a
 * message, a cancelable flag and an optional cancel listener. The createDialogFromRes family only
 * builds the dialog. The createDialogWithTitle family goes through showDialog, which also posts a
 * ShowDialogTask to a Handler on the activity's main looper. The $default helpers fill skipped
 * arguments from a bit mask, and resolveText turns resource ids into strings, reusing the generic
 * title loaded once in the constructor.
 */
package app.checkout.support;

import android.content.DialogInterface;
import android.os.Handler;

import com.elnono.tenants.brakspear.R;

import app.ui.base.BaseActivity;
import app.ui.decorator.UiDecorator;
import app.ui.dialog.TextDialog;

public final class ProgressDialogHelper {

    public static final Companion Companion = new Companion();

    public final BaseActivity<?, ?, ?> activity;
    public final UiDecorator decorator;

    public static final class Companion {
        public Companion() {
        }

    }

    public ProgressDialogHelper(BaseActivity<?, ?, ?> activity, UiDecorator decorator) {
        this.activity = activity;
        this.decorator = decorator;
        String string = activity.getString(R.string.progress_abstract_title);
        this.title = string;
        this.handler = new Handler(activity.getMainLooper());
    }

    public final String title;
    public final Handler handler;

    public final TextDialog dialogForResource(int titleRes) {
        // Mask 14 sets bits 2, 4 and 8, so the 0 and false passed here are replaced: the message
        // becomes the generic progress title, the dialog is cancelable, and it has no listener.
        return createDialogFromRes$default(this, titleRes, 0, false, null, 14, null);
    }

    public final TextDialog createDialogFromRes(int titleRes, int messageRes, boolean cancelable, DialogInterface.OnCancelListener onLoadingCanceled) {
        return buildDialog(resolveText(messageRes),
                resolveText(titleRes),
                cancelable,
                onLoadingCanceled);
    }

    public final TextDialog buildDialog(String message, String title, boolean cancelable, DialogInterface.OnCancelListener onLoadingCanceled) {
        TextDialog dialog = new TextDialog(this.activity, this.decorator, cancelable, onLoadingCanceled);
        dialog.setTitle(title);
        dialog.setMessage(message);
        return dialog;
    }

    // 0 or null gives an empty text; the generic title is cached
    public final String resolveText(Integer res) {
        String string;
        if (res != null && res != 0) {
            if (res == R.string.progress_abstract_title) {
                string = this.title;
            } else {
                string = this.activity.getString(res);
            }
        } else {
            string = "";
        }
        return string;
    }

    public static TextDialog createDialogFromRes$default(ProgressDialogHelper progressDialogHelper, int i2, int i3, boolean z, DialogInterface.OnCancelListener onCancelListener, int i4, Object obj) {
        // Bit 2 defaults the message, bit 4 sets cancelable to true, and bit 8 clears the
        // listener; the first resource id is always taken as passed.
        if ((i4 & 2) != 0) {
            i3 = R.string.progress_abstract_title;
        }
        if ((i4 & 4) != 0) {
            z = true;
        }
        if ((i4 & 8) != 0) {
            onCancelListener = null;
        }
        return progressDialogHelper.createDialogFromRes(i2, i3, z, onCancelListener);
    }

    public final TextDialog createCancelableDialog(int titleRes, DialogInterface.OnCancelListener onLoadingCanceled) {
        return createDialogWithTitle(titleRes, R.string.progress_abstract_title, true, onLoadingCanceled);
    }

    public final TextDialog createDialogWithTitle(Integer titleRes, int messageRes, boolean cancelable, DialogInterface.OnCancelListener onLoadingCanceled) {
        return showDialog(resolveText(messageRes), resolveText(titleRes), cancelable, onLoadingCanceled);
    }

    public static TextDialog createDialogWithTitle$default(ProgressDialogHelper progressDialogHelper, Integer num, int i2, boolean z, DialogInterface.OnCancelListener onCancelListener, int i3, Object obj) {
        if ((i3 & 2) != 0) {
            i2 = R.string.progress_abstract_title;
        }
        if ((i3 & 4) != 0) {
            z = true;
        }
        if ((i3 & 8) != 0) {
            onCancelListener = null;
        }
        return progressDialogHelper.createDialogWithTitle(num, i2, z, onCancelListener);
    }

    public final TextDialog createDialogForMessage(Integer messageRes) {
        // The argument is used as the title, and mask 14 gives the generic message, a cancelable
        // dialog and no listener; this dialog is also shown.
        return createDialogWithTitle$default(this, messageRes, 0, false, null, 14, null);
    }

    public final TextDialog createDialogFor(Integer titleRes, boolean cancelable) {
        // Mask 8 only clears the listener; the generic message and the given cancelable flag pass
        // through unchanged.
        return createDialogWithTitle$default(this, titleRes, R.string.progress_abstract_title, cancelable, null, 8, null);
    }

    public static TextDialog createDialogFor$default(ProgressDialogHelper progressDialogHelper, Integer num, boolean z, int i2, Object obj) {
        // Bit 2 makes the dialog cancelable when the caller skips that argument.
        if ((i2 & 2) != 0) {
            z = true;
        }
        return progressDialogHelper.createDialogFor(num, z);
    }

    public final TextDialog showDialog(String message, String title, boolean cancelable, DialogInterface.OnCancelListener onLoadingCanceled) {
        TextDialog createDialog = this.buildDialog(message, title, cancelable, onLoadingCanceled);
        // The dialog is returned before it is shown; the show runs later on the activity's main
        // looper, in posting order.
        this.handler.post(new ShowDialogTask(createDialog));
        return createDialog;
    }
}
