/*
 * A click listener that closes the CustomDialogFragment it was given; showSignInDialog attaches it
 * to that dialog's second button.
 */
package app.navigation;

import android.view.View;

import app.ui.dialog.custom.CustomDialogFragment;

final class DialogDismissListener implements View.OnClickListener {
  private final CustomDialogFragment dialog;

  @Override
  public final void onClick(View it) {
    this.dialog.dismiss();
  }

  public DialogDismissListener(CustomDialogFragment dialog) {
    this.dialog = dialog;
  }
}
