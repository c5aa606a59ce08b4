/*
 * Runnable that shows one TextDialog; ProgressDialogHelper.showDialog posts it to its main-looper
 * Handler.
 */
package app.checkout.support;

import app.ui.dialog.TextDialog;

public final class ShowDialogTask implements Runnable {
    public final TextDialog dialog;

    @Override
    public final void run() {
        dialog.show();
    }

    public ShowDialogTask(TextDialog dialog) {
        this.dialog = dialog;
    }
}
